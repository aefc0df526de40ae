package lorrira.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import gg.normetro.lorriRa.TrekWorld;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class BogPathTest
{
	private static final int WEST = 3000;
	private static final int NORTH = 4004;

	@Test
	void theBogPathIsTheShortestWayFromTheTopRowDown() throws Exception
	{
		// Good logs as row * 10 + column, the top row first: a way that turns back up once, beside
		// a dead end and a lone log
		assertEquals(List.of(2, 12, 22, 23, 24, 14, 15, 16, 26, 36, 46),
				path(Set.of(2, 12, 22, 23, 24, 14, 15, 16, 26, 36, 46, 8, 18, 40)));
		// A bog with no way across gives no path instead of hanging the client
		assertEquals(List.of(), assertTimeoutPreemptively(Duration.ofSeconds(5), () -> path(Set.of(2, 12, 22))));
	}

	private static List<Integer> path(Set<Integer> good) throws Exception
	{
		BogHandler bog = new BogHandler(TrekWorld.trekking().plugin);
		List<TileObject> logs = new ArrayList<>();
		for (int index = 0; index < 50; index++)
		{
			logs.add(new TileObject(good.contains(index) ? 13838 : 13839, "Log",
					new WorldPoint(WEST + index % 10, NORTH - index / 10, 0)));
		}
		Collections.shuffle(logs, new Random(7));
		logs.sort(new TileComparator(bog));

		List<TileObject> path = bog.orderPath(GridSolver.solve(bog.buildGrid(logs)), logs);
		return path.stream().map(log -> (NORTH - log.getWorldY()) * 10 + log.getWorldX() - WEST)
				.collect(Collectors.toList());
	}
}
