/*
 * Counts a board's solutions up to a limit with Algorithm X on dancing links: solve rebuilds the
 * links from the board, and search takes the column with fewest rows, covers it, tries its rows
 * recursively and uncovers in reverse, so the links end as built. The first solution found is
 * written into the array given to setBoard.
 */
package sudoku.gratis.free.algorithm;

import android.util.SparseIntArray;

import sudoku.gratis.free.Constanti;

/**
 * Dancing links over Constanti's exact cover matrix: one row for each cell and digit, one column
 * for each requirement (a cell, a row, a column or a block holds a digit once).
 */
public class SudokuSolver {

	private static final int SIZE = Constanti.SUDOKU_SIZE;
	private static final int BLOCK = Constanti.SUDOKU_BLOCK_SIZE;
	private static final int COLUMNS = Constanti.MATRIX_COLUMNS_COUNT;

	private int[][] board = null;

	// Node 0 is the root, nodes 1 to COLUMNS the column headers, then four nodes for each matrix row.
	private int[] left, right, up, down, column, matrixRow;
	private int[] columnSize;
	private int[] chosenRows;
	private int solutions;
	private int wanted;

	public void setBoard(int[][] board) {
		this.board = board;
	}

	public int[][] getBoard() {
		return board;
	}

	/**
	 * Looks for up to n solutions and writes the first one into the board.
	 * @return how many were found, 0 for none
	 */
	public int solve(int n) {
		buildMatrix();
		solutions = 0;
		wanted = n;
		search(0);
		return solutions;
	}

	private void buildMatrix() {
		// Sized for an empty board, where every cell keeps all nine digit rows.
		int nodes = 1 + COLUMNS + Constanti.MATRIX_ROWS_COUNT * Constanti.SUDOKU_REQUIREMENTS_COUNT;
		left = new int[nodes];
		right = new int[nodes];
		up = new int[nodes];
		down = new int[nodes];
		column = new int[nodes];
		matrixRow = new int[nodes];
		columnSize = new int[COLUMNS + 1];
		chosenRows = new int[SIZE * SIZE];
		for (int i = 0; i <= COLUMNS; i++) {
			left[i] = i - 1;
			right[i] = i + 1;
			up[i] = down[i] = column[i] = i;
		}
		left[0] = COLUMNS;
		right[COLUMNS] = 0;

		int next = COLUMNS + 1;
		for (int r = 0; r < SIZE; r++) {
			for (int c = 0; c < SIZE; c++) {
				int b = r / BLOCK * BLOCK + c / BLOCK;
				for (int d = 0; d < SIZE; d++) {
					// a given cell keeps only the row of its own digit
					if (board[r][c] != 0 && board[r][c] != d + 1) continue;
					int[] requirements = {
							Constanti.MATRIX_OFFSET_CELL + r * SIZE + c,
							Constanti.MATRIX_OFFSET_ROW + r * SIZE + d,
							Constanti.MATRIX_OFFSET_COLUMN + c * SIZE + d,
							Constanti.MATRIX_OFFSET_BLOCK + b * SIZE + d };
					int first = next;
					for (int k = 0; k < requirements.length; k++) {
						// Plus one because node 0 is the root.
						int header = requirements[k] + 1;
						int x = next++;
						column[x] = header;
						// Encodes cell and digit: r=2, c=5, d=6 gives (2*9+5)*9+6 = 213, which
						// search decodes as cell 213/9 = 23 (row 2, column 5) and digit 213%9+1 =
						// 7.
						matrixRow[x] = (r * SIZE + c) * SIZE + d;
						up[x] = up[header];
						down[x] = header;
						down[up[header]] = x;
						up[header] = x;
						columnSize[header]++;
						// Links the row's four nodes in a ring: k = 0 points left to first+3, and
						// k = 3 points right to first.
						left[x] = first + (k + requirements.length - 1) % requirements.length;
						right[x] = first + (k + 1) % requirements.length;
					}
				}
			}
		}
	}

	private void search(int depth) {
		if (right[0] == 0) {
			// Every solution picks one row per cell, so depth is 81 here; only the first solution
			// is copied, later ones are just counted.
			if (solutions++ == 0) {
				for (int i = 0; i < depth; i++) {
					int cell = chosenRows[i] / SIZE;
					board[cell / SIZE][cell % SIZE] = chosenRows[i] % SIZE + 1;
				}
			}
			return;
		}
		int c = right[0];
		// Smallest column first: a given cell's column has size 1, and a column at 0 ends this
		// branch at once, which is how conflicting givens yield no solution.
		for (int j = right[c]; j != 0; j = right[j]) {
			if (columnSize[j] < columnSize[c]) c = j;
		}
		cover(c);
		// Stops trying rows once wanted solutions exist: solve(2) stops at the second, enough to
		// tell a unique puzzle from one with more.
		for (int r = down[c]; r != c && solutions < wanted; r = down[r]) {
			chosenRows[depth] = matrixRow[r];
			for (int j = right[r]; j != r; j = right[j]) cover(column[j]);
			search(depth + 1);
			for (int j = left[r]; j != r; j = left[j]) uncover(column[j]);
		}
		uncover(c);
	}

	private void cover(int c) {
		right[left[c]] = right[c];
		left[right[c]] = left[c];
		for (int i = down[c]; i != c; i = down[i]) {
			for (int j = right[i]; j != i; j = right[j]) {
				down[up[j]] = down[j];
				up[down[j]] = up[j];
				columnSize[column[j]]--;
			}
		}
	}

	private void uncover(int c) {
		for (int i = up[c]; i != c; i = up[i]) {
			for (int j = left[i]; j != i; j = left[j]) {
				columnSize[column[j]]++;
				down[up[j]] = j;
				up[down[j]] = j;
			}
		}
		right[left[c]] = c;
		left[right[c]] = c;
	}

	/**
	 * @return one entry for each filled cell whose digit repeats in its row, column or block:
	 *         key row*9+column, value the digit
	 */
	public static SparseIntArray getInappropriate(int[][] values) {
		SparseIntArray inappropriate = new SparseIntArray();
		for (int r = 0; r < SIZE; r++) {
			for (int c = 0; c < SIZE; c++) {
				int v = values[r][c];
				if (v == 0) continue;
				for (int i = 0; i < SIZE; i++) {
					// Row, column and block in one pass: from (4, 7), i = 5 checks (4, 5), (5, 7)
					// and block cell (4, 8); each cell of a clashing pair is scanned itself, so
					// both get an entry.
					int br = r / BLOCK * BLOCK + i / BLOCK, bc = c / BLOCK * BLOCK + i % BLOCK;
					if ((i != c && values[r][i] == v) || (i != r && values[i][c] == v)
							|| ((br != r || bc != c) && values[br][bc] == v)) {
						inappropriate.put(r * SIZE + c, v);
					}
				}
			}
		}
		return inappropriate;
	}

	public static boolean isAppropriate(int[][] board) {
		return getInappropriate(board).size() == 0;
	}
}
