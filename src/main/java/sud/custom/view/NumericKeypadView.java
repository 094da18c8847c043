/*
 * Lays out nine Buttons in three equal-width rows and forwards each tap as a digit to one optional
 * listener, set through setOnNumericKeypadViewListener; with no listener, taps do nothing.
 */
package sud.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Keys 1 to 9 in three rows; a tap hands the key's digit to the listener.
 */
public class NumericKeypadView extends LinearLayout {

	public interface OnNumericKeypadViewListener {
		void onClickNumeric(int num);
	}

	private OnNumericKeypadViewListener onNumericKeypadViewListener = null;

	public NumericKeypadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		for (int row = 0; row < 3; row++) {
			LinearLayout keys = new LinearLayout(context);
			for (int column = 1; column <= 3; column++) {
				// Digits run row by row: row 1, column 2 gives 1*3+2 = 5, and the final copy is
				// what each click listener captures.
				final int num = row * 3 + column;
				Button key = new Button(context);
				key.setText(String.valueOf(num));
				// Clearing both the text view's and the View's minimum sizes lets keys shrink to
				// fit a small keypad.
				key.setMinWidth(0);
				key.setMinimumWidth(0);
				key.setMinHeight(0);
				key.setMinimumHeight(0);
				key.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (null != onNumericKeypadViewListener) {
							onNumericKeypadViewListener.onClickNumeric(num);
						}
					}
				});
				// Zero width with weight 1 splits each row into three equal keys.
				keys.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
			addView(keys, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	public void setOnNumericKeypadViewListener(OnNumericKeypadViewListener listener) {
		onNumericKeypadViewListener = listener;
	}
}
