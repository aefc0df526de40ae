package lorrira.tasks;

import java.util.Comparator;

import net.runelite.api.TileObject;

public class TileComparator implements Comparator {
    final BogHandler owner;
    private static int[] constants;
    static {
        CLINIT();
    }

    public TileComparator(BogHandler obj) {
        owner = obj;
    }

    public int compareTiles(TileObject tile, TileObject otherTile) {
        return Integer.valueOf(-tile.getWorldY() * constants[0] + tile.getWorldX()).compareTo(Integer.valueOf(-otherTile.getWorldY() * constants[0] + otherTile.getWorldX()));
    }

    private static void CLINIT() {
        constants = new int[1];
        constants[0] = 10;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareTiles((TileObject) obj, (TileObject) obj2);
    }
}
