/*
 * Holds one cell's given value and guess value as a serializable snapshot for a saved game.
 */
package sudoku.gratis.free.render;

import java.io.Serializable;

/**
 * The saved state of one cell.
 */
public class NodeDataCache implements Serializable {

	private static final long serialVersionUID = 1L;

	final int value;
	final int guessValue;

	NodeDataCache(int value, int guessValue) {
		this.value = value;
		this.guessValue = guessValue;
	}
}
