/*
 * Holds the 81 NodeRenders and turns touches and game data into what is drawn. Other threads load
 * values, move the current node and mark conflicts while RenderThread calls draw, so every method
 * that reads or changes the nodes is synchronized on this object. setRect must run before touches
 * map to cells, and highlight recomputes every node's state from currentNode after each change.
 */
package sudoku.gratis.free.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.SparseIntArray;
import android.view.MotionEvent;

import sudoku.gratis.free.Constanti;

/**
 * The 9×9 nodes of the board and their drawing.
 */
public class SudokuRender {

	private static final int SIZE = Constanti.SUDOKU_SIZE;
	private static final int BLOCK = Constanti.SUDOKU_BLOCK_SIZE;

	private static final int COLOR_BACKGROUND = Color.WHITE;
	private static final int COLOR_HIGHLIGHT = 0xFFE3F2FD;
	private static final int COLOR_CURRENT = 0xFFFFF59D;
	private static final int COLOR_INAPPROPRIATE = 0xFFFFCDD2;
	private static final int COLOR_GIVEN = Color.BLACK;
	private static final int COLOR_GUESS = 0xFF1565C0;
	private static final int COLOR_CONFLICT = 0xFFD50000;

	private final NodeRender[][] nodes = new NodeRender[SIZE][SIZE];
	private NodeRender currentNode = null;
	private final RectF rect = new RectF();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SudokuRender() {
		for (int i = 0; i < SIZE; i++) {
			for (int j = 0; j < SIZE; j++) {
				nodes[i][j] = new NodeRender(i, j);
			}
		}
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * The board is the largest square that fits, centred; each node gets its ninth of it.
	 */
	public synchronized void setRect(int left, int top, int right, int bottom) {
		// For a 1080 by 1500 area: side 1080, x 0, y (1500-1080)/2 = 210, cell 120, so node (1, 2)
		// spans 240..360 across and 330..450 down.
		float side = Math.min(right - left, bottom - top);
		float x = left + (right - left - side) / 2;
		float y = top + (bottom - top - side) / 2;
		float cell = side / SIZE;
		rect.set(x, y, x + side, y + side);
		for (int i = 0; i < SIZE; i++) {
			for (int j = 0; j < SIZE; j++) {
				nodes[i][j].rect.set(x + j * cell, y + i * cell, x + (j + 1) * cell, y + (i + 1) * cell);
			}
		}
	}

	public synchronized void generateSudokuPuzzle(int[][] value, int[][] guessValue) {
		for (int i = 0; i < SIZE; i++) {
			for (int j = 0; j < SIZE; j++) {
				nodes[i][j].setValues(value[i][j], guessValue[i][j]);
			}
		}
	}

	public synchronized void generateSudokuPuzzle(NodeDataCache[][] nodesDataCache) {
		for (int i = 0; i < SIZE; i++) {
			for (int j = 0; j < SIZE; j++) {
				nodes[i][j].setValues(nodesDataCache[i][j].value, nodesDataCache[i][j].guessValue);
			}
		}
	}

	/**
	 * Builds new NodeDataCache objects, so the snapshot does not change as play goes on.
	 */
	public synchronized NodeDataCache[][] getNodesDataCache() {
		NodeDataCache[][] nodesDataCache = new NodeDataCache[SIZE][SIZE];
		for (int i = 0; i < SIZE; i++) {
			for (int j = 0; j < SIZE; j++) {
				nodesDataCache[i][j] = new NodeDataCache(nodes[i][j].value, nodes[i][j].guessValue);
			}
		}
		return nodesDataCache;
	}

	/**
	 * @return a new array of what each cell shows
	 */
	public synchronized int[][] getGuessValues() {
		int[][] guessValues = new int[SIZE][SIZE];
		for (int i = 0; i < SIZE; i++) {
			for (int j = 0; j < SIZE; j++) {
				guessValues[i][j] = nodes[i][j].guessValue;
			}
		}
		return guessValues;
	}

	/**
	 * Only guess values change, so given cells stay marked as given.
	 */
	public synchronized void solvedSudokuPuzzle(int[][] puzzles) {
		for (int i = 0; i < SIZE; i++) {
			for (int j = 0; j < SIZE; j++) {
				nodes[i][j].guessValue = puzzles[i][j];
			}
		}
	}

	/**
	 * Marks the cells that the keys (row*9+column) name as conflicts.
	 */
	public synchronized void setInappropriate(SparseIntArray inappropriate) {
		// Only sets marks and never clears any; old marks go only through refreshNodesState or
		// setValues.
		for (int k = 0; k < inappropriate.size(); k++) {
			int key = inappropriate.keyAt(k);
			nodes[key / SIZE][key % SIZE].inappropriate = true;
		}
	}

	/**
	 * Drops the current node and its highlights; conflict marks stay.
	 */
	public synchronized void clearNodesState() {
		currentNode = null;
		highlight();
	}

	/**
	 * Drops the conflict marks and highlights around the current node again.
	 */
	public synchronized void refreshNodesState() {
		for (NodeRender[] row : nodes) {
			for (NodeRender node : row) {
				node.inappropriate = false;
			}
		}
		highlight();
	}

	/**
	 * Null until a touch lands on the board, and again after clearNodesState.
	 */
	public NodeRender getCurrentNode() {
		return currentNode;
	}

	/**
	 * The node under the point becomes the current node.
	 */
	public synchronized void onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		// Touches outside the square board leave the current node as it is.
		if (!rect.contains(x, y)) return;
		// With rect top 210, height 1080 and y 700: (700-210)*9/1080 = 4.08, row 4; the cap keeps
		// the index at most 8.
		int i = Math.min(SIZE - 1, (int) ((y - rect.top) * SIZE / rect.height()));
		int j = Math.min(SIZE - 1, (int) ((x - rect.left) * SIZE / rect.width()));
		currentNode = nodes[i][j];
		highlight();
	}

	private void highlight() {
		for (NodeRender[] row : nodes) {
			for (NodeRender node : row) {
				node.state = NodeRender.STATE_NORMAL;
				if (null == currentNode) continue;
				if (node == currentNode) {
					node.state = NodeRender.STATE_CURRENT;
				} else if (node.row == currentNode.row || node.column == currentNode.column
						|| (node.row / BLOCK == currentNode.row / BLOCK && node.column / BLOCK == currentNode.column / BLOCK)) {
					node.state = NodeRender.STATE_HIGHLIGHT;
				}
			}
		}
	}

	/**
	 * Draws the cells by state, the digits (given, the player's and conflicts in their own
	 * colours), and the lines, thicker between blocks.
	 */
	public synchronized void draw(Canvas canvas) {
		canvas.drawColor(COLOR_BACKGROUND);
		float cell = rect.width() / SIZE;
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(cell * 0.7f);
		for (NodeRender[] row : nodes) {
			for (NodeRender node : row) {
				// A conflict mark wins over the current and highlight fills.
				int fill = node.inappropriate ? COLOR_INAPPROPRIATE
						: node.state == NodeRender.STATE_CURRENT ? COLOR_CURRENT
						: node.state == NodeRender.STATE_HIGHLIGHT ? COLOR_HIGHLIGHT : COLOR_BACKGROUND;
				paint.setColor(fill);
				canvas.drawRect(node.rect, paint);
				if (node.guessValue != 0) {
					// Digits use the conflict colour first, then the given colour where value is
					// set, else the guess colour.
					paint.setColor(node.inappropriate ? COLOR_CONFLICT : node.value != 0 ? COLOR_GIVEN : COLOR_GUESS);
					// Ascent is negative, so this puts the middle of the glyphs on the cell's
					// centre line.
					float baseline = node.rect.centerY() - (paint.ascent() + paint.descent()) / 2;
					canvas.drawText(String.valueOf(node.guessValue), node.rect.centerX(), baseline, paint);
				}
			}
		}
		paint.setColor(COLOR_GIVEN);
		for (int k = 0; k <= SIZE; k++) {
			// Ten lines each way; k = 0, 3, 6 and 9 are block edges at width 4.
			paint.setStrokeWidth(k % BLOCK == 0 ? 4 : 1);
			float x = rect.left + k * cell, y = rect.top + k * cell;
			canvas.drawLine(x, rect.top, x, rect.bottom, paint);
			canvas.drawLine(rect.left, y, rect.right, y, paint);
		}
	}
}
