/*
 * Exercises SudokuRender's touch handling, cell input, conflict marks and save/restore. Every test
 * starts from a board whose only given is a 5 at the top left, laid out on a 90 by 120 canvas.
 */
package sudoku.gratis.free.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseIntArray;
import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sudoku.gratis.free.Settings;

@RunWith(RobolectricTestRunner.class)
public class SudokuRenderTest {

	private final SudokuRender render = new SudokuRender();

	@Before
	public void givenFiveAtTheTopLeft() {
		int[][] puzzle = new int[9][9];
		puzzle[0][0] = 5;
		// A copy is passed as the second board, so the two arguments are distinct arrays; the
		// guesses start equal to the puzzle.
		render.generateSudokuPuzzle(puzzle, copy(puzzle));
		// a 90 by 120 canvas: the board is the square from (0, 15) to (90, 105), cells of 10
		render.setRect(0, 0, 90, 120);
	}

	private static int[][] copy(int[][] board) {
		int[][] copy = new int[9][];
		for (int i = 0; i < 9; i++) copy[i] = board[i].clone();
		return copy;
	}

	/**
	 * A single ACTION_DOWN is enough to select a cell, and the selected node is read back right
	 * away.
	 */
	private NodeRender touch(float x, float y) {
		render.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		return render.getCurrentNode();
	}

	@Test
	public void conflictMarksSurviveClearingTheSelectionAndGoWithARefresh() {
		// With 10-pixel cells starting at y = 15, (25, 30) maps to column 2 and row (30 - 15) / 10
		// = 1, which is key 11, the key marked below.
		NodeRender node = touch(25, 30);
		SparseIntArray inappropriate = new SparseIntArray();
		inappropriate.put(1 * 9 + 2, 3);
		render.setInappropriate(inappropriate);
		// Clearing only deselects the node; the conflict flag stays until refreshNodesState resets
		// it.
		render.clearNodesState();
		assertNull(render.getCurrentNode());
		assertEquals(NodeRender.STATE_NORMAL, node.state);
		assertTrue(node.inappropriate);
		render.refreshNodesState();
		assertFalse(node.inappropriate);
	}

	@Test
	public void aTouchSelectsTheCellUnderItWhichTakesADigitUnlessGiven() {
		// (45, 40) maps to column 45 / 10 = 4 and row (40 - 15) / 10 = 2.
		NodeRender node = touch(45, 40);
		assertEquals(2, node.row);
		assertEquals(4, node.column);
		assertEquals(NodeRender.STATE_CURRENT, node.state);
		// An accepted digit returns true and is written into the guess values.
		assertTrue(node.onNumericKeyEvent(7));
		assertEquals(7, render.getGuessValues()[2][4]);

		NodeRender given = touch(5, 20);
		// (5, 20) is the given cell [0][0], which refuses input and keeps its 5.
		assertFalse(given.onNumericKeyEvent(7));
		assertEquals(5, render.getGuessValues()[0][0]);
	}

	@Test
	public void aSavedGameBringsTheSameBoardIntoAnotherRender() {
		touch(45, 40).onNumericKeyEvent(7);
		SudokuDataCache cache = new SudokuDataCache(1);
		cache.setNodesDataCache(render.getNodesDataCache());
		// The cache is saved and loaded under the same key, "game".
		Settings.uploadObject(RuntimeEnvironment.getApplication(), cache, "game");

		SudokuRender other = new SudokuRender();
		other.generateSudokuPuzzle(((SudokuDataCache) Settings.downloadObject(RuntimeEnvironment.getApplication(), "game")).getNodesDataCache());
		assertTrue(Arrays.deepEquals(render.getGuessValues(), other.getGuessValues()));
		// The new render needs its own setRect before touches can be mapped to cells; after the
		// restore, the given cell still refuses input.
		other.setRect(0, 0, 90, 120);
		other.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 20, 0));
		assertFalse(other.getCurrentNode().onNumericKeyEvent(7));
	}
}
