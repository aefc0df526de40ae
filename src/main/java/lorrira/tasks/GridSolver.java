package lorrira.tasks;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * Finds a shortest way over the bog, from the top-left corner of the grid to the bottom-right one.
 */
public class GridSolver
{
	private static final int[][] MOVES = {{1, 0}, {-1, 0}, {0, -1}, {0, 1}};
	private static final int FIRST_LOG_ROW = 1;
	private static final int LOG_ROWS = 5;

	/**
	 * @param grid 1 where a cell can be stood on
	 * @return for the five log rows, 1 on the cells of a shortest way and 0 elsewhere
	 */
	static int[][] solve(int[][] grid)
	{
		int rows = grid.length;
		int columns = grid[0].length;

		// Steps from each cell to the bottom-right corner, breadth first
		int[][] steps = new int[rows][columns];
		for (int[] row : steps)
		{
			Arrays.fill(row, -1);
		}
		Deque<int[]> queue = new ArrayDeque<>();
		steps[rows - 1][columns - 1] = 0;
		queue.add(new int[]{rows - 1, columns - 1});
		while (!queue.isEmpty())
		{
			int[] cell = queue.poll();
			for (int[] move : MOVES)
			{
				int row = cell[0] + move[0];
				int column = cell[1] + move[1];
				if (row >= 0 && row < rows && column >= 0 && column < columns && grid[row][column] == 1
						&& steps[row][column] < 0)
				{
					steps[row][column] = steps[cell[0]][cell[1]] + 1;
					queue.add(new int[]{row, column});
				}
			}
		}

		// Walk down the steps from the top-left corner, trying down first: the way then enters the log rows at the
		// leftmost of its logs in the first of them and leaves them from its only log in the last, as orderPath reads it
		int[][] way = new int[LOG_ROWS][columns];
		int row = 0;
		int column = 0;
		while (steps[row][column] > 0)
		{
			for (int[] move : MOVES)
			{
				int nextRow = row + move[0];
				int nextColumn = column + move[1];
				if (nextRow >= 0 && nextRow < rows && nextColumn >= 0 && nextColumn < columns
						&& steps[nextRow][nextColumn] == steps[row][column] - 1)
				{
					row = nextRow;
					column = nextColumn;
					break;
				}
			}
			if (row >= FIRST_LOG_ROW && row < FIRST_LOG_ROW + LOG_ROWS)
			{
				way[row - FIRST_LOG_ROW][column] = 1;
			}
		}
		return way;
	}
}
