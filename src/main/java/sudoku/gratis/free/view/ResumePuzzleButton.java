/*
 * Button labelled with the resume-puzzle string, with 16 passed to setdim.
 */
package sudoku.gratis.free.view;

import android.content.Context;

import sud.custom.view.IconButton;

import sudoku.gratis.free.R;

public class ResumePuzzleButton extends IconButton {

	public ResumePuzzleButton(Context context) {
		super(context);
		
		// 设置文本
		setText(R.string.action_resume_puzzle);
		setdim(16);
	}

}
