/*
 * A dialog that builds its layout in code: a swatch, three labelled bars seeded from the initial
 * colour's channels, then an OK button. Every bar change rebuilds the colour from the three bar
 * positions and repaints the swatch. OK passes that colour and the stored key to the listener,
 * then dismisses the dialog. The bars and the swatch exist only after onCreate, so color() and the
 * change callback rely on onCreate having run.
 */
package com.belsabex.shilpshastr.tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Colour dialog: labelled red, green and blue bars (0-255) starting from the initial colour, a swatch, and
 * an OK button that hands the colour to the listener under the given key.
 */
public class ColorPicker extends Dialog implements SeekBar.OnSeekBarChangeListener {

	/**
	 * Receives the chosen colour as a packed ARGB int, together with whatever key the caller
	 * supplied.
	 */
	public interface OnColorChangedListener {
		void colorChanged(String key, int color);
	}

	private final OnColorChangedListener mListener;
	private final String mKey;
	private final int mInitialColor;
	private SeekBar red, green, blue;
	private View swatch;

	public ColorPicker(Context context, OnColorChangedListener listener, String key,
			int initialColor, int defaultColor) {
		super(context);
		mListener = listener;
		mKey = key;
		mInitialColor = initialColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Pick a colour");
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		swatch = new View(getContext());
		// The swatch spans the full width, with a fixed height of 120 pixels.
		layout.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
		// The bars are created in red, green, blue order, and color() reads them in that same
		// order.
		red = bar(layout, "Red", Color.red(mInitialColor));
		green = bar(layout, "Green", Color.green(mInitialColor));
		blue = bar(layout, "Blue", Color.blue(mInitialColor));
		Button ok = new Button(getContext());
		ok.setText("OK");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The colour is read from the bar positions at click time, not cached.
				mListener.colorChanged(mKey, color());
				dismiss();
			}
		});
		layout.addView(ok);
		setContentView(layout);
		// The listener is attached only after setProgress in bar(), so no callback paints the
		// swatch during setup; this call shows the initial colour.
		swatch.setBackgroundColor(color());
	}

	private SeekBar bar(LinearLayout layout, String name, int value) {
		TextView label = new TextView(getContext());
		label.setText(name);
		layout.addView(label);
		SeekBar bar = new SeekBar(getContext());
		// A maximum of 255 matches one colour channel, which Color.rgb takes as 0-255.
		bar.setMax(255);
		// The progress is set before the listener is attached, so no callback runs while the later
		// bars are still null.
		bar.setProgress(value);
		bar.setOnSeekBarChangeListener(this);
		layout.addView(bar);
		return bar;
	}

	private int color() {
		// Alpha always comes out opaque; for example, bars at 255, 128 and 0 give 0xFFFF8000.
		return Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress());
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// This runs for user drags and for programmatic changes alike.
		swatch.setBackgroundColor(color());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
