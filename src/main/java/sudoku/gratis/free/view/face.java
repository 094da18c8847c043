package sudoku.gratis.free.view;

import android.content.Context;

import sud.custom.view.IconButton;

import sudoku.gratis.free.R;

/**
 * Button labelled with R.string.face; like AboutButton, it never calls setdim.
 */
public class face extends IconButton {
	public face(Context context) {
		super(context);
		setText(R.string.face);
	}
}
