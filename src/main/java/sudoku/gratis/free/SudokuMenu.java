/*
 * Builds the launcher menu as a column of five buttons that share one click listener, which
 * dispatches on the button's class: new game, resume, Setup, an About dialog, or sharing. onResume
 * shows the resume button only while a saved game exists. The game is started for a result so that
 * onActivityResult can share when the game asks for it through Constanti.sharex.
 */
package sudoku.gratis.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import sudoku.gratis.free.view.AboutButton;
import sudoku.gratis.free.view.MoreButton;
import sudoku.gratis.free.view.ResumePuzzleButton;
import sudoku.gratis.free.view.StartNewPuzzleButton;
import sudoku.gratis.free.view.face;

/**
 * The launcher menu: it starts the game and Setup, and shares the app.
 */
public class SudokuMenu extends Activity {

	private ResumePuzzleButton resumePuzzleButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);

		// Kept in a field because onResume, which runs after onCreate, toggles its visibility and
		// icon.
		resumePuzzleButton = new ResumePuzzleButton(this);
		View[] buttons = {new StartNewPuzzleButton(this), resumePuzzleButton, new MoreButton(this),
				new AboutButton(this), new face(this)};
		// 8 dp in whole pixels, for example 12 at density 1.5.
		int margin = (int) (8 * getResources().getDisplayMetrics().density);
		for (View button : buttons) {
			button.setOnClickListener(onClickListener);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(margin, margin, margin, margin);
			layout.addView(button, params);
		}
		setContentView(layout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resume is offered only while a game is saved, with its screenshot as the icon.
		boolean saved = Settings.getSudokuDataCacheFlag(this);
		resumePuzzleButton.setVisibility(saved ? View.VISIBLE : View.GONE);
		if (saved) {
			resumePuzzleButton.setIcon(Settings.downloadDrawable(this, getString(R.string.sudoku_image_cache)));
		}
	}

	/**
	 * A field initializer, so it already exists when onCreate hands it to the buttons.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v instanceof StartNewPuzzleButton) {
				startSudoku(true);
			} else if (v instanceof ResumePuzzleButton) {
				startSudoku(false);
			} else if (v instanceof MoreButton) {
				startActivityForResult(new Intent(SudokuMenu.this, Setup.class), Constanti.REQUESTCODE_MORE);
			} else if (v instanceof AboutButton) {
				// A positive button with no listener just dismisses the dialog.
				new AlertDialog.Builder(SudokuMenu.this).setTitle(R.string.about)
						.setMessage(getString(R.string.app_name) + " " + Constanti.getVersionName(SudokuMenu.this))
						.setPositiveButton(R.string.action_confirm, null).create().show();
			} else {
				// Any other button, which in this layout is only the face button.
				share();
			}
		}
	};

	private void startSudoku(boolean newPuzzle) {
		// A finished game leaves inizio at 1, and onContentChanged would finish the next one.
		Constanti.inizio = 0;
		Intent intent = new Intent(this, SudokuActivitaprincipale.class);
		// The key is a string resource, so the game must read the same resource; true asks for a
		// fresh puzzle, false for the saved one.
		intent.putExtra(getString(R.string.action_start_new_puzzle), newPuzzle);
		startActivityForResult(intent, Constanti.REQUESTCODE_SUDOKU);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// share1 sets sharex before it finishes the game.
		if (requestCode == Constanti.REQUESTCODE_SUDOKU && Constanti.sharex == 1) {
			share();
		}
	}

	private void share() {
		// Cleared first, so a later return from the game does not share a second time.
		Constanti.sharex = 0;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " market://details?id=" + getPackageName());
		startActivity(Intent.createChooser(intent, getString(R.string.face)));
	}
}
