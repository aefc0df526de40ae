package lorrira.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.ArrayDeque;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Handling bog")
public class BogHandler extends TrekkingTask {
    private static final int LOG_ID = 13838;
    private List<TileObject> path = new ArrayDeque<>();

    @Inject
    protected BogHandler(LorriRaPlugin plugin) {
        super(plugin, new int[]{7});
    }

    static { initStrings(); }

    @Override
    public boolean executeStep() {

        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            String text = Dialog.getText();

            if (isPositive(text.length())) {
                if (isNonZero(text.contains(strings[0]) ? 1 : 0) || isNonZero(text.contains(strings[1]) ? 1 : 0) || isNonZero(text.contains(strings[2]) ? 1 : 0))
                    return false;
            }
        }

        Player local = Players.getLocal();
        if (isNull(local)) {
            return false;
        } else {
            TileObject nearestLog = findNearestTileObject();
            if (isNull(nearestLog)) {
                return false;
            }

            // If log is within 5 tiles, interact with it
            if (lessOrEqual(local.distanceTo(nearestLog), 5)) {
                path.clear();
                nearestLog.interact(strings[3]);
                return true;
            }

            // Interact with object after player
            if (isZero(path.isEmpty() ? 1 : 0)) {
                TileObject tileAfterPlayer = findTileAfterPlayer(path);
                if (isNotNull(tileAfterPlayer)) {
                    tileAfterPlayer.interact(strings[4]);
                    return true;
                }
            }

            if (isNonZero(path.isEmpty() ? 1 : 0)) {
                List<TileObject> logs = TileObjects.getAll(t -> {
                    if (isNonZero(t.getName().equals(strings[6]) ? 1 : 0)) {
                        if (isNonZero(t.hasAction(strings[7]) ? 1 : 0)) {
                            return true;
                        }
                    }

                    return false;
                });

                logs.sort(new TileComparator(this));


                if (greaterOrEqual(logs.size(), 50)) {
                    int[][] grid = buildGrid(logs);

                    grid = GridSolver.solve(grid); // Calculate the grid pathing

                    path = orderPath(grid, logs);

                    if(greaterThan(nearestLog.getWorldY(), Players.getLocal().getWorldY())) {
                        Collections.reverse(path);
                    }
                }
            }
        }


        return false;
    }

    /**
     * Order the path in the grid starting from top with first clickable tile working down to the bottom,
     * or as far as the way goes.
     * Tiles are indexed as row * 10 + column.
     */
    public List<TileObject> orderPath(int[][] grid, List<TileObject> objects) {
        List<Integer> orderedPath = new ArrayList<>();

        // Find the first clickable tile in the first row
        int current = 0;
        int x = 0;
        while (lessThan(x, grid[0].length)) {
            if (equalsInt(grid[0][x], 1)) {
                current = x;
                orderedPath.add(current);
                break;
            }

            x++;
        }

        while (lessThan(current, 40)) {
            int row = current / 10;
            int col = current % 10;

            // Check down
            if (lessThan(row + 1, 5) && equalsInt(grid[row + 1][col], 1) && isZero(orderedPath.contains((row + 1) * 10 + col) ? 1 : 0)) {
                orderedPath.add((row + 1) * 10 + col);
                current = (row + 1) * 10 + col;
                continue;
            }
            // Check up
            else if (isNonNegative(row - 1) && equalsInt(grid[row - 1][col], 1) && isZero(orderedPath.contains((row - 1) * 10 + col) ? 1 : 0)) {
                orderedPath.add((row - 1) * 10 + col);
                current = (row - 1) * 10 + col;
                continue;
            }
            // Check left
            else if (isNonNegative(col - 1) && equalsInt(grid[row][col - 1], 1) && isZero(orderedPath.contains(row * 10 + col - 1) ? 1 : 0)) {
                orderedPath.add(row * 10 + col - 1);
                current = row * 10 + col - 1;
                continue;
            }
            // Check right
            else if (lessThan(col + 1, 10) && equalsInt(grid[row][col + 1], 1) && isZero(orderedPath.contains(row * 10 + col + 1) ? 1 : 0)) {
                orderedPath.add(row * 10 + col + 1);
                current = row * 10 + col + 1;
                continue;
            }
            break; // No way on from here
        }

        List<TileObject> orderedTileObjects = new ArrayList<>();
        x = 0;
        while (lessThan(x, orderedPath.size())) {
            orderedTileObjects.add(objects.get(orderedPath.get(x)));
            x++;
        }

        System.out.println(strings[5]);
        return orderedTileObjects;
    }

    /**
     * Builds grid of logs to calculate path.
     */
    public int[][] buildGrid(List<TileObject> logs) {
        // Initialize a 2D grid
        int[][] grid = new int[10][10];

        // Fill the grid
        int i = 0;
        while (lessThan(i, logs.size())) {
            TileObject log = logs.get(i);
            if (isNotNull(log) && equalsInt(log.getId(), LOG_ID)) {
                int row = i / 10;
                int col = i % 10;
                grid[row + 1][col] = 1;
            }
            i++;
        }

        // Mark the first and seventh rows as reachable
        int j = 0;
        while (lessThan(j, grid[0].length)) {
            grid[0][j] = 1;
            grid[6][j] = 1;
            j++;
        }

        for (int u = 0; u < 3; u++) { // Last column of rows 7 to 9
            grid[u + 7][9] = 1;
        }
        return grid;
    }


    /**
     * Returns the path tile after the one the player stands on, or the first tile of the path.
     */
    public TileObject findTileAfterPlayer(List<TileObject> pathTiles) {
        for (int i = 0; i < pathTiles.size(); i++) {
            TileObject p = pathTiles.get(i);
            if (isNotNull(p) && isNonZero(
                    p.getWorldLocation()
                            .equals(
                                    Players.getLocal()
                                            .getWorldLocation()) ? 1 : 0) && lessThan(i + 1, pathTiles.size())) {

                return pathTiles.get(i + 1);
            }
        }

        return pathTiles.get(0);
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean greaterThan(int a, int b) {
        return a > b;
    }

    private static boolean equalsInt(int a, int b) {
        return a == b;
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    private static boolean lessOrEqual(int a, int b) {
        return a <= b;
    }

    private static boolean greaterOrEqual(int a, int b) {
        return a >= b;
    }

    private static boolean isPositive(int a) {
        return a > 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    private static void initStrings() {
        strings = new String[8];
        strings[0] = decryptDesWithKey("", "");
        strings[1] = decryptDesWithKey("", "");
        strings[2] = decryptDesWithKey("", "");
        strings[3] = decryptWithDigestKey("", "");
        strings[4] = xorDecode("", "");
        strings[5] = xorDecode("", "");
        strings[6] = decryptWithDigestKey("", "");
        strings[7] = xorDecode("", "");

    }

    private static String xorDecode(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : input.toCharArray()) {
            output.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(output);
    }

    private static String decryptDesWithKey(String encoded, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            digest.update(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(digest.digest(), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptWithDigestKey(String encoded, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            digest.update(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(digest.digest(), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String[] strings;
}
