/*
 * Seeds blocks with shuffled digits, and separately turns a full board into a puzzle by removing
 * digits while SudokuSolver still finds exactly one solution, so the level sets how many cells go.
 */
package sudoku.gratis.free.algorithm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sudoku.gratis.free.Constanti;

public class SudokuGenerator {

	/**
	 * The diagonal blocks share no row or column, so any digits in them agree.
	 */
	public static final int[] RANDOM_BLOCKS_048 = {0, 4, 8};

	private static final int SIZE = Constanti.SUDOKU_SIZE;
	private static final int BLOCK = Constanti.SUDOKU_BLOCK_SIZE;

	/**
	 * Empty cells of the easiest level, and how many more each level up leaves.
	 */
	private static final int EMPTY_CELLS = 36;
	private static final int EMPTY_CELLS_PER_LEVEL = 6;

	/**
	 * @return a new board whose named blocks hold 1 to 9 in a random order, every other cell 0
	 */
	public int[][] getImcompleteSudokuByInitRandomizedBlocks(int[] blocks) {
		int[][] board = new int[SIZE][SIZE];
		for (int block : blocks) {
			List<Integer> digits = shuffled(1, SIZE);
			for (int i = 0; i < SIZE; i++) {
				// Block index to cells: block 4 starts at row 4/3*3 = 3 and column 4%3*3 = 3, and
				// its digit i = 5 lands in row 3+1 and column 3+2.
				board[block / BLOCK * BLOCK + i / BLOCK][block % BLOCK * BLOCK + i % BLOCK] = digits.get(i);
			}
		}
		return board;
	}

	/**
	 * Empties cells of the full board in a random order, each only while the puzzle keeps exactly
	 * one solution, until the level's count is reached or no cell can go.
	 * @return a copy of the puzzle left in board
	 */
	public int[][] generateUnique(int[][] board, int level) {
		// Level 2 asks for 36 + 2*6 = 48 empty cells; if too few cells can go while keeping a
		// unique solution, fewer are emptied.
		int cellsToEmpty = EMPTY_CELLS + level * EMPTY_CELLS_PER_LEVEL;
		SudokuSolver solver = new SudokuSolver();
		for (int cell : shuffled(0, SIZE * SIZE - 1)) {
			if (cellsToEmpty == 0) break;
			int r = cell / SIZE, c = cell % SIZE, v = board[r][c];
			board[r][c] = 0;
			// The solver writes its first solution into the array it holds, so it gets a copy and
			// board keeps its hole.
			solver.setBoard(copy(board));
			if (solver.solve(2) == 1) {
				cellsToEmpty--;
			} else {
				board[r][c] = v;
			}
		}
		return copy(board);
	}

	private static List<Integer> shuffled(int from, int to) {
		List<Integer> values = new ArrayList<Integer>();
		for (int i = from; i <= to; i++) values.add(i);
		Collections.shuffle(values);
		return values;
	}

	private static int[][] copy(int[][] board) {
		int[][] copy = new int[SIZE][];
		for (int i = 0; i < SIZE; i++) copy[i] = board[i].clone();
		return copy;
	}
}
