/*
 * Gives a LinearLayout a two-state gradient background: one gradient for the pressed state and
 * another for every other state; IconButton builds on it.
 */
package sud.custom.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout on a plain gradient; a clickable one shows its pressed state in a darker one.
 */
public class LinearGradientsLayout extends LinearLayout {

	public LinearGradientsLayout(Context context) {
		this(context, null);
	}

	public LinearGradientsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[] {android.R.attr.state_pressed}, gradient(0xFF64B5F6, 0xFF1E88E5));
		// A state list takes the first entry that matches, and the empty set matches everything,
		// so this entry must stay after the pressed one or the pressed gradient never shows.
		background.addState(new int[0], gradient(0xFFE3F2FD, 0xFF90CAF9));
		setBackground(background);
	}

	private static GradientDrawable gradient(int top, int bottom) {
		return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {top, bottom});
	}
}
