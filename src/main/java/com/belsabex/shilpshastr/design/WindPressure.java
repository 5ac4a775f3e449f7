/*
 * Turns a basic wind speed and three factors into a design wind speed and pressure through
 * DesignWind. Four TextWatchers parse their fields into shared doubles, and each one calls
 * calculate. calculate derives the speed from the four values and the pressure from that speed,
 * then writes both into the two output fields. inti finds the views, writes zero defaults and
 * loads the unlock flags before ads decides on banners; because onCreate attaches the watchers
 * only after inti, the defaults trigger no calculation.
 */
package com.belsabex.shilpshastr.design;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.db.BlockManger;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import steelST.DesignWind;

public class WindPressure extends Activity{

	BlockManger block;
	UnlockDataSource data;

	private AdView adView1, adView2, adView3;
	EditText et1, et2, et3, et4, et5, et6;

	/**
	 * vz and pz hold the last computed speed and pressure; the other four hold the last parsed
	 * inputs and keep their value when a field fails to parse.
	 */
	double vb, k1, k2, k3, pz, vz;

	private TextWatcher fisrtInputwatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// An empty or partial entry throws NumberFormatException, which is swallowed, leaving
			// vb unchanged and the outputs as they were.
			try {
				String inputstring1 = et1.getText().toString();

				vb = Double.parseDouble(inputstring1);
				calculate();
			} catch (NumberFormatException nfe) {

			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	private TextWatcher secondInputwatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			try {
				String inputstring2 = et2.getText().toString();

				k1 = Double.parseDouble(inputstring2);
				calculate();
			} catch (NumberFormatException nfe) {

			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	private TextWatcher thirdInputwatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			try {
				String inputstring3 = et3.getText().toString();

				k2 = Double.parseDouble(inputstring3);
				calculate();
			} catch (NumberFormatException nfe) {

			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	private TextWatcher fourthInputwatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			try {
				String inputstring4 = et4.getText().toString();

				k3 = Double.parseDouble(inputstring4);
				calculate();
			} catch (NumberFormatException nfe) {

			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.wind_pressure);

		// Must run before the listeners are added, since it assigns et1 to et4.
		inti();

		et1.addTextChangedListener(fisrtInputwatcher);
		et2.addTextChangedListener(secondInputwatcher);
		et3.addTextChangedListener(thirdInputwatcher);
		et4.addTextChangedListener(fourthInputwatcher);

	}

	private void inti() {

		et1 = (EditText) findViewById(R.id.et_input1);
		et2 = (EditText) findViewById(R.id.et_input2);
		et3 = (EditText) findViewById(R.id.et_input3);
		et4 = (EditText) findViewById(R.id.et_input4);

		et5 = (EditText) findViewById(R.id.et_r1);
		et6 = (EditText) findViewById(R.id.et_r2);

		// These are set while no watchers are attached, so they fill the fields without computing
		// anything; the output strings are placeholders in the same units that calculate writes.
		et1.setText("0");
		et2.setText("0");
		et3.setText("0");
		et4.setText("0");
		et5.setText("0.0 m/s");
		et6.setText("0.0 N/sq.m");

		block = new BlockManger();
		data = new UnlockDataSource(this);
		// Loads the flags before ads() reads the ad flag from block.
		this.GetUnblock();

		if (block.ITEM1.contains("") || block.ITEM2.contains("")
				|| block.ITEM3.contains("") || block.ITEM4.contains("")
				|| block.ITEM5.contains("") || block.ITEM6.contains("")
				|| block.ITEM7.contains("") || block.ITEM8.contains("")
				|| block.ITEM9.contains("") || block.ALL_UNLOCK.contains("")
				|| block.AD_BLOCK.contains("")) {
			// Inserts a row of "NO" flags and reloads it into block.
			this.createUnblock();
			this.GetUnblock();
		}
		ads();

	}

	private void createUnblock() {
		data.open();
		data.insert("NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO",
				"NO");
		data.close();
	}

	public void GetUnblock() {
		data.open();
		// Only row 1 is read; columns 1 to 11 go to ITEM1..ITEM9, ALL_UNLOCK and AD_BLOCK in
		// order.
		Cursor c = data.getrow(1);
		if (c.moveToFirst()) {
			block.setITEM1(c.getString(1));
			block.setITEM2(c.getString(2));
			block.setITEM3(c.getString(3));
			block.setITEM4(c.getString(4));
			block.setITEM5(c.getString(5));
			block.setITEM6(c.getString(6));
			block.setITEM7(c.getString(7));
			block.setITEM8(c.getString(8));
			block.setITEM9(c.getString(9));
			block.setALL_UNLOCK(c.getString(10));
			block.setAD_BLOCK(c.getString(11));
		} else {
			data.close();
		}
	}

	public void UpdateUnblock(String I1, String I2, String I3, String I4,
			String I5, String I6, String I7, String I8, String I9, String ALL,
			String AD) {
		data.open();
		// Re-reads row 1 after the write so that block matches the stored flags.
		data.update(1, I1, I2, I3, I4, I5, I6, I7, I8, I9, ALL, AD);
		this.GetUnblock();
		data.close();

	}

	private void ads() {
		// Banners are created only when the ad flag is not set; otherwise the AdView fields stay
		// null for the checks in onDestroy.
		if (block.getAd_Block() != true) {
			// AD1
			adView1 = new AdView(this);
			adView1.setAdSize(AdSize.SMART_BANNER);
			adView1.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			// AD2
			adView2 = new AdView(this);
			adView2.setAdSize(AdSize.SMART_BANNER);
			adView2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			// AD3
			adView3 = new AdView(this);
			adView3.setAdSize(AdSize.SMART_BANNER);
			adView3.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			LinearLayout layout1 = (LinearLayout) findViewById(R.id.ad1);
			LinearLayout layout2 = (LinearLayout) findViewById(R.id.ad2);
			layout1.addView(adView1);
			layout2.addView(adView2);
			layout2.addView(adView3);
			// A single request is loaded into every banner.
			AdRequest adRequest = new AdRequest.Builder().build();
			adView1.loadAd(adRequest);
			adView2.loadAd(adRequest);
			adView3.loadAd(adRequest);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reopens the data source each time the activity returns to the foreground.
		data.open();
	}

	private void onPuse() {
		super.onPause();
		data.close();
	}

	@Override
	protected void onDestroy() {
		// Each banner is destroyed only if ads() created it.
		if (adView1 != null) {
			adView1.destroy();
		}
		if (adView2 != null) {
			adView2.destroy();
		}
		if (adView3 != null) {
			adView3.destroy();
		}
		super.onDestroy();
		data.close();
	}

	private void calculate() {

		// The pressure is computed from the speed just derived, so vz must be set first; both
		// values are written with Java's default double text, without rounding.
		vz = DesignWind.speed(vb, k1, k2, k3);
		pz = DesignWind.pressure(vz);
		et5.setText( vz + " m/s");
		et6.setText(pz + " N/sq.m");

	}

}
