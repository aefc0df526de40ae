package lorrira.tasks;

import java.util.Comparator;

import net.runelite.api.TileObject;

public class TileComparator implements Comparator<TileObject> {
    final BogHandler owner;
    private static int[] constants;
    static {
        initConstants();
    }

    public TileComparator(BogHandler owner) {
        this.owner = owner;
    }

    public int compareTiles(TileObject tile, TileObject otherTile) {
        return Integer.valueOf(-tile.getWorldY() * constants[0] + tile.getWorldX()).compareTo(Integer.valueOf(-otherTile.getWorldY() * constants[0] + otherTile.getWorldX()));
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 10;
    }

    @Override
    public int compare(TileObject tile, TileObject otherTile) {
        return compareTiles(tile, otherTile);
    }
}
