/*
 * Plays whole games through Play: each test opens a new puzzle from the menu in start, and in
 * leave it quits, which saves the game. The tests check entering and clearing digits, refusal of
 * given cells, judgement after each digit, Check, Solve, New, the landscape layout and the banner,
 * often using SudokuSolver to know the right digits.
 */
package sudoku.gratis.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import sudoku.gratis.free.algorithm.SudokuSolver;
import sudoku.gratis.free.view.StartNewPuzzleButton;
import sudoku.gratis.free.view.SudokuView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SudokuActivitaprincipaleTest {

	/**
	 * Must equal SudokuRender's conflict fill, which is private there.
	 */
	private static final int COLOR_INAPPROPRIATE = 0xFFFFCDD2;

	private final Play play = new Play();
	private SudokuActivitaprincipale game;

	@Before
	public void start() {
		game = play.start(StartNewPuzzleButton.class);
	}

	@After
	public void leave() {
		play.leave();
	}

	private int[][] solution() {
		SudokuSolver solver = new SudokuSolver();
		solver.setBoard(play.board());
		// Exactly one solution, so the generated puzzle is unique; solve writes it into the array
		// just read from the board.
		assertEquals(1, solver.solve(2));
		return solver.getBoard();
	}

	/** Enters into an empty cell a digit that its row already holds. */
	private int[] enterClash() {
		int[][] board = play.board();
		for (int i = 0; i < 81; i++) {
			// Walks each cell's row; the first empty cell whose row holds any digit gets that
			// digit, which then repeats in the row.
			for (int digit : board[i / 9]) {
				if (board[i / 9][i % 9] == 0 && digit != 0) {
					int[] cell = {i / 9, i % 9};
					play.touch(cell);
					play.press(String.valueOf(digit));
					return cell;
				}
			}
		}
		return null;
	}

	/** @return {row, column, digit}: a digit that breaks no rule but leaves no solution */
	private int[] wrongButConsistent(int[][] solution) {
		for (int i = 0; i < 81 * 9; i++) {
			// Read again each time, so a trial digit never stays in the array.
			int[][] board = play.board();
			// i = 100 gives row 1, column 11%9 = 2, digit 2.
			int r = i / 81, c = i / 9 % 9, digit = i % 9 + 1;
			if (board[r][c] != 0 || solution[r][c] == digit) continue;
			board[r][c] = digit;
			// No clash, but not the solution's digit, so the board has no solution any more.
			if (SudokuSolver.isAppropriate(board)) return new int[] {r, c, digit};
		}
		return null;
	}

	@Test
	public void newGameShowsAPuzzleWithGivenAndEmptyCellsAndOneSolution() {
		assertTrue(null != play.cell(true) && null != play.cell(false));
		solution();
	}

	@Test
	public void windowFocusBeforeTheSurfaceExistsIsTakenQuietly() {
		// A view never attached gets no surface; the call must not throw.
		new SudokuView(game).onWindowFocusChanged(true);
	}

	@Test
	public void playFillsAndClearsTheTouchedCellAndAGivenCellRefuses() {
		int[] cell = play.cell(true);
		int digit = solution()[cell[0]][cell[1]];
		play.touch(cell);
		play.press(String.valueOf(digit));
		assertEquals(digit, play.board()[cell[0]][cell[1]]);
		play.clear();
		assertEquals(0, play.board()[cell[0]][cell[1]]);

		int[] given = play.cell(false);
		int value = play.board()[given[0]][given[1]];
		play.touch(given);
		// Always another digit: 9 gives 1 and 4 gives 5.
		play.press(String.valueOf(value % 9 + 1));
		assertEquals(value, play.board()[given[0]][given[1]]);
		Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
		// Refusing a given cell vibrates for Settings.VIBRATE_TIME.
		assertEquals(Settings.VIBRATE_TIME, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void afterEachDigitTheBoardIsJudged() throws Exception {
		int[][] solution = solution();
		int[] wrong = wrongButConsistent(solution);
		play.touch(wrong);
		play.press(String.valueOf(wrong[2]));
		assertEquals(game.getString(R.string.attenzione), Play.dialogTitle());
		// clear acts on the current node, still the wrong cell touched above.
		play.clear();

		int[] cell = enterClash();
		assertEquals(game.getString(R.string.erroredibase), ShadowToast.getTextOfLatestToast());
		assertEquals(COLOR_INAPPROPRIATE, play.color(cell));

		// Fills only empty cells, so the clash stays and the full board is wrong.
		for (int[] empty = play.cell(true); null != empty; empty = play.cell(true)) {
			play.touch(empty);
			play.press(String.valueOf(solution[empty[0]][empty[1]]));
		}
		assertEquals("Oppsss...!", Play.dialogTitle());
		// Correcting the clash cell completes the solution.
		play.touch(cell);
		play.press(String.valueOf(solution[cell[0]][cell[1]]));
		assertEquals(game.getString(R.string.comlimenti), Play.dialogTitle());
	}

	@Test
	public void checkFindsNoMistakeOnACleanBoardAndTheClashOnAnother() {
		play.press(game.getString(R.string.action_check));
		assertEquals(game.getString(R.string.corretto), Play.dialogTitle());

		enterClash();
		// The same check reached through the options menu, now with a clash.
		shadowOf(game).clickMenuItem(Constanti.MENU_ITEMID_CHECK);
		assertEquals(game.getString(R.string.inappropriate), ShadowToast.getTextOfLatestToast());
		assertEquals("Oppsss...!", Play.dialogTitle());
	}

	@Test
	public void solveRefusesAClashAndFillsTheBoardAfterTheConfirm() {
		int[] cell = enterClash();
		play.press(game.getString(R.string.action_solve_puzzle));
		assertEquals(game.getString(R.string.inappropriate), ShadowToast.getTextOfLatestToast());

		// Touched again so clear empties the clash cell.
		play.touch(cell);
		play.clear();
		shadowOf(game).clickMenuItem(Constanti.MENU_ITEMID_SOLVE_PUZZLE);
		Play.confirm();
		assertEquals(null, play.cell(true));
		assertTrue(SudokuSolver.isAppropriate(play.board()));
	}

	@Test
	public void newPuzzleAfterTheConfirmShowsAnotherPuzzle() {
		int[][] before = play.board();
		shadowOf(game).clickMenuItem(Constanti.MENU_ITEMID_START_NEW_PUZZLE);
		Play.confirm();
		assertFalse(Arrays.deepEquals(before, play.board()));

		before = play.board();
		// Matches the button by its text; press takes the first view that shows it.
		play.press("New");
		Play.confirm();
		assertFalse(Arrays.deepEquals(before, play.board()));
	}

	@Test
	public void landscapeLaysTheBoardBesideTheKeypadInTheSameActivity() {
		RuntimeEnvironment.setQualifiers("+land");
		// Passes the new configuration to the running activity; assertSame below shows it was
		// kept, not recreated.
		play.game.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		ShadowLooper.idleMainLooper();
		assertSame(game, play.game.get());
		View board = game.findViewById(R.id.lgl_sudoku_view_container);
		View keypad = game.findViewById(R.id.view_numeric_keypad);
		// In landscape the board must end before the keypad's row begins.
		assertTrue(board.getRight() <= ((View) keypad.getParent()).getLeft());
	}

	@Test
	public void theBannerStandsInItsPlaceAndAClickLetsTheNextGameStay() {
		View banner = ((ViewGroup) game.findViewById(R.id.rel2)).getChildAt(0);
		assertTrue(banner instanceof AdView);
		// Starting the game has set inizio to 1, and the banner click sets it back to 0.
		assertEquals(1, Constanti.inizio);
		Play.click(banner);
		assertEquals(0, Constanti.inizio);
	}
}
