/*
 * Builds a clickable, vertically stacked button on LinearGradientsLayout's pressed-state
 * background, with an optional image over a text label. The image stays hidden until setIcon gets
 * a drawable, so a text-only button centres its label alone.
 */
package sud.custom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A clickable LinearGradientsLayout with an icon above its label.
 */
public class IconButton extends LinearGradientsLayout {

	private ImageView icon = null;
	private TextView label = null;

	public IconButton(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setClickable(true);
		// Eight density-independent pixels, truncated to whole pixels: at density 2 this is 16,
		// and the icon below may then grow to 12 times that, 192 px.
		int padding = (int) (8 * getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);

		icon = new ImageView(context);
		icon.setAdjustViewBounds(true);
		icon.setMaxHeight(padding * 12);
		icon.setVisibility(GONE);
		addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		label = new TextView(context);
		addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setText(int resId) {
		label.setText(resId);
	}

	/**
	 * @param size - the label's text size in sp
	 */
	public void setdim(int size) {
		label.setTextSize(size);
	}

	public void setIcon(Drawable drawable) {
		icon.setImageDrawable(drawable);
		icon.setVisibility(null == drawable ? GONE : VISIBLE);
	}
}
