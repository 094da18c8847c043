/*
 * Button labelled with the start-new-puzzle string, with 16 passed to setdim.
 */
package sudoku.gratis.free.view;

import android.content.Context;

import sud.custom.view.IconButton;

import sudoku.gratis.free.R;

public class StartNewPuzzleButton extends IconButton {

	public StartNewPuzzleButton(Context context) {
		super(context);
		
		// 设置文本
		setText(R.string.action_start_new_puzzle);
		setdim(16);
	}

}
