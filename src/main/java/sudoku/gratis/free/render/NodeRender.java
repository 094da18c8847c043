/*
 * Holds one cell's values and display state for SudokuRender, which sets its rect and state and
 * reads the rest when drawing.
 */
package sudoku.gratis.free.render;

import android.graphics.RectF;

/**
 * One cell: its given value, its guess value (what it shows), its place and its display state.
 */
public class NodeRender {

	public static final int STATE_NORMAL = 0;
	/** in the row, column or block of the current node */
	public static final int STATE_HIGHLIGHT = 1;
	public static final int STATE_CURRENT = 2;

	final int row;
	final int column;
	final RectF rect = new RectF();

	int value = 0;
	int guessValue = 0;
	int state = STATE_NORMAL;
	boolean inappropriate = false;

	NodeRender(int row, int column) {
		this.row = row;
		this.column = column;
	}

	/**
	 * Loading new values also drops the highlight and the conflict mark.
	 */
	void setValues(int value, int guessValue) {
		this.value = value;
		this.guessValue = guessValue;
		state = STATE_NORMAL;
		inappropriate = false;
	}

	/**
	 * @param keyCode - a digit 1 to 9, or 0 to empty the cell
	 * @return false for a given cell, which keeps its digit
	 */
	public boolean onNumericKeyEvent(int keyCode) {
		if (value != 0) return false;
		guessValue = keyCode;
		return true;
	}
}
