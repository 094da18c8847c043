/*
 * Drives the app's menu screen under Robolectric through the Play helper, checking resuming a
 * puzzle, the difficulty setting, sharing and the About dialog. In each test a puzzle is started
 * from a menu button, the board is acted on, and the game is left before the menu's state is
 * checked again.
 */
package sudoku.gratis.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.ListPreference;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import sudoku.gratis.free.view.AboutButton;
import sudoku.gratis.free.view.MoreButton;
import sudoku.gratis.free.view.ResumePuzzleButton;
import sudoku.gratis.free.view.StartNewPuzzleButton;
import sudoku.gratis.free.view.face;

@RunWith(RobolectricTestRunner.class)
public class SudokuMenuTest {

	/**
	 * JUnit makes a new test instance for each test method, so every test starts from its own Play
	 * with no state carried over.
	 */
	private final Play play = new Play();

	@Test
	public void resumeBringsBackTheBoardThatWasLeft() {
		View resume = Play.find(play.menu.get().findViewById(android.R.id.content), ResumePuzzleButton.class);
		// The same View is checked again after leaving, so the test sees the resume button go from
		// hidden to visible.
		assertEquals(View.GONE, resume.getVisibility());
		play.start(StartNewPuzzleButton.class);
		int[] cell = play.cell(true);
		play.touch(cell);
		play.press("1");
		// The board is captured before leaving and compared with deepEquals, because equals on
		// int[][] compares only references.
		int[][] left = play.board();
		play.leave();

		assertEquals(View.VISIBLE, resume.getVisibility());
		play.start(ResumePuzzleButton.class);
		assertTrue(Arrays.deepEquals(left, play.board()));
		play.leave();
	}

	@Test
	public void theLevelChosenInSettingsAppliesToTheNextPuzzle() {
		Play.click(play.menu.get(), MoreButton.class);
		// Robolectric records the activity the More button asks for but does not start it, so the
		// test builds Setup from that intent itself.
		Intent more = shadowOf(play.menu.get()).getNextStartedActivity();
		Activity setup = Robolectric.buildActivity(Setup.class, more).setup().get();
		Settings settings = (Settings) setup.getFragmentManager().findFragmentById(R.id.layout_settings);
		ListPreference level = (ListPreference) settings.findPreference(setup.getString(R.string.level_id));
		assertEquals("Medium", level.getSummary());
		// The summary follows the stored value: "3" turns the summary from Medium to Expert.
		level.setValue("3");
		assertEquals("Expert", level.getSummary());

		play.start(StartNewPuzzleButton.class);
		int empty = 0;
		for (int[] row : play.board()) {
			for (int v : row) {
				if (v == 0) empty++;
			}
		}
		// the default level, Medium, empties exactly 42 cells
		assertTrue(empty > 42);
		play.leave();
	}

	@Test
	public void shareInTheGameAndTheFaceButtonShareTheApp() {
		play.start(StartNewPuzzleButton.class);
		play.press(play.game.get().getString(R.string.face));
		assertTrue(play.game.get().isFinishing());
		Intent game = play.game.get().getIntent();
		// Robolectric does not pass a finished activity's result back on its own, so the game's
		// intent is handed to the menu with RESULT_CANCELED; only then does the menu start the
		// share chooser.
		shadowOf(play.menu.get()).receiveResult(game, Activity.RESULT_CANCELED, null);
		assertShared(shadowOf(play.menu.get()).getNextStartedActivity());
		// After sharing, the menu has reset Constanti.sharex to 0.
		assertEquals(0, Constanti.sharex);
		play.leave();

		Play.click(play.menu.get(), face.class);
		assertShared(shadowOf(play.menu.get()).getNextStartedActivity());
	}

	/**
	 * A share is a chooser that wraps an ACTION_SEND intent whose text holds the app's market
	 * link.
	 */
	private static void assertShared(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("market://details?id=sudoku.gratis.free"));
	}

	@Test
	public void aboutShowsTheNameAndVersion() {
		Play.click(play.menu.get(), AboutButton.class);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Sudoku 1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
