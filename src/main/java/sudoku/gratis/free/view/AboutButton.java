/*
 * Button that shows the about label from string resources.
 */
package sudoku.gratis.free.view;

import android.content.Context;

import sud.custom.view.IconButton;

import sudoku.gratis.free.R;

public class AboutButton extends IconButton {
	public AboutButton(Context context) {
		super(context);
		setText(R.string.about);
	}
}
