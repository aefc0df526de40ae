package lorrira.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.util.Random;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Starting route")
public class StartingRouteTask extends Task {
    private static int[] ints;
    private static final int DUNG_WORLD_MAP_GROUP = 21561365;

    private static void initInts()
    {
        ints = new int[7];
        ints[0] = (1 << 3) | (1 << 1);
        ints[1] = (1 << 4) | (1 << 2);
        ints[2] = 21561365;
        ints[3] = 1;
        ints[4] = 57;
        ints[5] = -1;
        ints[6] = 0;
    }

    static {
        initInts();
    }

    private final LorriRaPlugin plugin;
    private final Client client;

    private int energyThreshold;

    private final Random random = new Random();

    @Inject
    public StartingRouteTask(
            final LorriRaPlugin plugin,
            final Client client
    ) {
        energyThreshold = random.nextInt(ints[0]) + ints[1];
        this.plugin = plugin;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (plugin.isActive()) {
            Widget mapWidget = client.getWidget(DUNG_WORLD_MAP_GROUP);
            if (mapWidget != null) {
                mapWidget.interact(1, 57, -1, mapWidget.getId());
                return true;
            }
        }

        Player player = Players.getLocal();
        if (player == null) {
            return false;
        }

        if (plugin.getStartArea().contains(player) || plugin.getEndArea().contains(player)) {
            return false;
        }

        if (!player.isMoving() && !player.isAnimating()) {
            return false;
        }

        if (!Movement.isRunEnabled() && Movement.getRunEnergy() > energyThreshold) {
            Movement.toggleRun();
            energyThreshold = random.nextInt(ints[0]) + ints[1];
            return true;
        }

        return false;
    }
}
