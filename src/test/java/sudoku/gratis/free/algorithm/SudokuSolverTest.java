/*
 * Checks SudokuSolver and SudokuGenerator on fixed boards and on generated ones. The solver's
 * result is treated both as a solution count capped at the limit it is given and as the board it
 * fills.
 */
package sudoku.gratis.free.algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseIntArray;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SudokuSolverTest {

	/**
	 * Reads the board row by row, with '.' as an empty cell (0). A shorter string leaves the
	 * remaining cells at 0; for example, index 17 is row 1, column 8.
	 */
	private static int[][] board(String digits) {
		int[][] board = new int[9][9];
		for (int i = 0; i < digits.length(); i++) {
			board[i / 9][i % 9] = digits.charAt(i) == '.' ? 0 : digits.charAt(i) - '0';
		}
		return board;
	}

	private static int count(int[][] board, int solutions) {
		SudokuSolver solver = new SudokuSolver();
		solver.setBoard(board);
		return solver.solve(solutions);
	}

	private static int empty(int[][] board) {
		int empty = 0;
		for (int[] row : board) {
			for (int v : row) {
				if (v == 0) empty++;
			}
		}
		return empty;
	}

	@Test
	public void solveCountsTheSolutionsAndWritesTheFirstIntoTheBoard() {
		int[][] puzzle = board("53..7....6..195....98....6.8...6...34..8.3..17...2...6.6....28....419..5....8..79");
		// With a limit of 2, a result of 1 proves the solution is unique. The puzzle array is then
		// overwritten with that solution.
		assertEquals(1, count(puzzle, 2));
		assertTrue(Arrays.deepEquals(
				board("534678912672195348198342567859761423426853791713924856961537284287419635345286179"), puzzle));

		// An empty board has far more than two solutions, so this result shows the count stops at
		// the limit.
		assertEquals(2, count(new int[9][9], 2));
		// no digit clashes, but the top right cell can only be a 9, which its column already holds
		assertEquals(0, count(board("12345678.........9"), 1));
	}

	@Test
	public void getInappropriateMarksRowColumnAndBlockClashesButNoEmptyCell() {
		int[][] board = new int[9][9];
		board[0][0] = board[0][5] = 1;
		board[4][2] = board[8][2] = 2;
		board[6][6] = board[7][7] = 3;
		board[5][5] = 4;
		SparseIntArray inappropriate = SudokuSolver.getInappropriate(board);
		assertEquals(6, inappropriate.size());
		// Keys are row * 9 + column, and each value is the clashing digit. The lone 4 at [5][5]
		// clashes with nothing, which is why only six entries appear.
		for (int key : new int[] {0, 5, 4 * 9 + 2, 8 * 9 + 2, 6 * 9 + 6, 7 * 9 + 7}) {
			assertEquals(board[key / 9][key % 9], inappropriate.get(key));
		}
	}

	@Test
	public void aGeneratedPuzzleHasOneSolutionThatItsFullBoardGivesAndHarderLevelsEmptyMore() {
		SudokuGenerator generator = new SudokuGenerator();
		int[][] full = generator.getImcompleteSudokuByInitRandomizedBlocks(SudokuGenerator.RANDOM_BLOCKS_048);
		assertTrue(SudokuSolver.isAppropriate(full));
		// The generator fills exactly 27 cells.
		assertEquals(27, 81 - empty(full));
		assertEquals(1, count(full, 1));

		int[][] board = new int[9][];
		// Each row is cloned so that generateUnique can empty cells in board while full keeps
		// every value for the comparisons below.
		for (int i = 0; i < 9; i++) board[i] = full[i].clone();
		int[][] easy = generator.generateUnique(board, 0);
		// The returned board has the same contents as the array passed in, so the cells are
		// emptied in that array.
		assertTrue(Arrays.deepEquals(board, easy));
		assertEquals(1, count(board, 2));
		for (int i = 0; i < 81; i++) {
			// Every cell is either emptied (0) or keeps the value from full.
			assertTrue(easy[i / 9][i % 9] == 0 || easy[i / 9][i % 9] == full[i / 9][i % 9]);
		}
		// Level 3 must leave more empty cells than level 0.
		assertTrue(empty(generator.generateUnique(full, 3)) > empty(easy));
	}
}
