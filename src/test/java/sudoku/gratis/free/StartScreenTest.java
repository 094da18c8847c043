/*
 * Finds the launcher activity through the package manager, so the test follows the manifest rather
 * than naming a class. It saves a picture of the activity's screen and checks that the first of
 * its five buttons starts a new game.
 */
package sudoku.gratis.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import sudoku.gratis.free.view.StartNewPuzzleButton;

/**
 * Starts the app as a device would: the manifest's launcher activity, whose screen is written to
 * target/screen.png. The README's start command runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {

	@Test
	public void launcherShowsTheMenuAndStartsANewPuzzle() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity menu = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

		View screen = menu.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream needs the target directory to exist, relative to the working directory
		// of the test run.
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		// The content view's first child is the menu's column of buttons.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(5, buttons.getChildCount());
		assertTrue(buttons.getChildAt(0) instanceof StartNewPuzzleButton);
		// performClick runs the shared listener, which starts the game for a result; the shadow
		// records that Intent instead of launching it.
		buttons.getChildAt(0).performClick();
		Intent game = shadowOf(menu).getNextStartedActivity();
		assertEquals(SudokuActivitaprincipale.class.getName(), game.getComponent().getClassName());
		// Default false, so a missing extra fails the test.
		assertTrue(game.getBooleanExtra(context.getString(R.string.action_start_new_puzzle), false));
	}
}
