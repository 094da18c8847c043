/*
 * Drives SudokuMenu and SudokuActivitaprincipale under Robolectric for the game tests: start opens
 * a game from a menu button, touch and press enter digits, board reads the cells back, and leave
 * closes the game. Helpers find views by class or text and idle the main looper after each click,
 * so posted work such as dialogs and toasts has run before the test checks it.
 */
package sudoku.gratis.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import sudoku.gratis.free.render.SudokuRender;
import sudoku.gratis.free.view.SudokuView;

/**
 * Plays as a person would: the menu starts the game, and the test does the device's part for the
 * game's surface, which Robolectric leaves to its caller.
 */
class Play {

	final ActivityController<SudokuMenu> menu = Robolectric.buildActivity(SudokuMenu.class).setup();
	ActivityController<SudokuActivitaprincipale> game;
	SudokuView view;

	SudokuActivitaprincipale start(Class<? extends View> button) {
		click(menu.get(), button);
		// Builds the game from the Intent the menu actually started, so its extras are the menu's.
		game = Robolectric.buildActivity(SudokuActivitaprincipale.class, shadowOf(menu.get()).getNextStartedActivity()).setup();
		// The SudokuView is taken as the container's first child.
		view = (SudokuView) ((ViewGroup) game.get().findViewById(R.id.lgl_sudoku_view_container)).getChildAt(0);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
		}
		return game.get();
	}

	/** Leaves the game, which saves it, and shows the menu again. */
	void leave() {
		game.pause().stop();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceDestroyed(holder);
		}
		game.destroy();
		// Pausing and resuming the menu reruns its onResume, which rereads whether a game is
		// saved.
		menu.pause().resume();
	}

	static void click(Activity activity, Class<? extends View> type) {
		click(find(activity.findViewById(android.R.id.content), type));
	}

	static View find(View view, Class<? extends View> type) {
		// Depth-first, children in order; the first match wins and null means none.
		if (type.isInstance(view)) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), type);
				if (null != found) return found;
			}
		}
		return null;
	}

	static void click(View view) {
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Clicks the view that shows the text: a game button or a keypad key. */
	void press(String text) {
		ArrayList<View> views = new ArrayList<View>();
		game.get().findViewById(android.R.id.content).findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		// Takes the first view whose text matches, so a text that several views show picks
		// whichever comes first in the tree; no match throws IndexOutOfBoundsException.
		click(views.get(0));
	}

	void clear() {
		click(game.get().findViewById(R.id.lgl_clear));
	}

	static void confirm() {
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
	}

	static String dialogTitle() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	int[][] board() {
		return view.getSudokuGuessValues();
	}

	/** @return the first empty cell, or the first filled one, {row, column} */
	int[] cell(boolean empty) {
		for (int i = 0; i < 81; i++) {
			// Cells are scanned row by row, so the first empty one is the top-left-most.
			if ((board()[i / 9][i % 9] == 0) == empty) return new int[] {i / 9, i % 9};
		}
		return null;
	}

	void touch(int[] cell) {
		float side = Math.min(view.getWidth(), view.getHeight());
		// Mirrors SudokuRender.setRect: in a 1080 by 1500 view, cell (0, 0) is touched at 60, 270.
		float x = (view.getWidth() - side) / 2 + (cell[1] + 0.5f) * side / 9;
		float y = (view.getHeight() - side) / 2 + (cell[0] + 0.5f) * side / 9;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** @return the colour that the board shows near the cell's top left corner */
	int color(int[] cell) throws Exception {
		// Reflection reaches SudokuView's private render so the board can be drawn into a bitmap
		// off screen.
		Field field = SudokuView.class.getDeclaredField("sudokuRender");
		field.setAccessible(true);
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		((SudokuRender) field.get(view)).draw(new Canvas(bitmap));
		float side = Math.min(view.getWidth(), view.getHeight());
		// Four pixels in, past the grid line on the cell's edge, whose widest stroke is 4 centred
		// on it.
		int x = (int) ((view.getWidth() - side) / 2 + cell[1] * side / 9) + 4;
		int y = (int) ((view.getHeight() - side) / 2 + cell[0] * side / 9) + 4;
		return bitmap.getPixel(x, y);
	}
}
