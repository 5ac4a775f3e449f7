/*
 * Computes the neutral axis depth, the tensile stress in the steel and the stress in the concrete
 * of a reinforced concrete section, using five typed inputs and a concrete grade chosen in a
 * spinner. Each input has a TextWatcher that parses its field into a shared double and then calls
 * calculate. calculate builds a StressCalculator from all the current values and writes the three
 * results into the output fields, and the spinner listener does the same for the grade index.
 * onCreate loads the unlock flags from the database before ads decides whether to show banners,
 * and fills in default inputs last so that results appear at once.
 */
package com.belsabex.shilpshastr.design;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.db.BlockManger;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.belsabex.shilpshastr.design.formulas.PermissibleStressInConcreteTable;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Stress extends Activity {

	/**
	 * Holds the unlock and ad flags read from database row 1; ads() reads its ad flag, so it must
	 * be filled before ads() runs.
	 */
	BlockManger block;
	UnlockDataSource data;

	Spinner s1;

	private AdView adView1, adView2, adView3;

	EditText et1, et2, et3, et4, et5, et6, et7, et8;

	/**
	 * Spinner position of the concrete grade, passed to StressCalculator as an index into its
	 * stress table; it stays 0 until a selection arrives.
	 */
	int index1;
	/**
	 * Last successfully parsed input values, shared by the watchers and calculate; a field that
	 * fails to parse keeps its previous value here.
	 */
	double moment, d, b, numBar, dia;

	private TextWatcher fisrtInputwatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// An empty or partial entry such as "" or "-" throws NumberFormatException, which is
			// swallowed, so moment keeps its old value and no recalculation runs.
			try {
				String inputstring1 = et1.getText().toString();

				moment = Double.parseDouble(inputstring1);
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

				b = Double.parseDouble(inputstring2);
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

				d = Double.parseDouble(inputstring3);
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

	private TextWatcher forthInputwatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			try {
				String inputstring4 = et4.getText().toString();

				numBar = Double.parseDouble(inputstring4);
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

	private TextWatcher fifthInputwatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			try {
				String inputstring5 = et5.getText().toString();

				// As in the other watchers, only a parseable entry updates dia and refreshes the
				// results.
				dia = Double.parseDouble(inputstring5);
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
		setContentView(R.layout.stress);

		s1 = (Spinner) findViewById(R.id.spinner1);
		et1 = (EditText) findViewById(R.id.editText8);
		et2 = (EditText) findViewById(R.id.editText1);
		et3 = (EditText) findViewById(R.id.editText2);
		et4 = (EditText) findViewById(R.id.editText3);
		et5 = (EditText) findViewById(R.id.editText4);
		et6 = (EditText) findViewById(R.id.editText5);
		et7 = (EditText) findViewById(R.id.editText6);
		et8 = (EditText) findViewById(R.id.editText7);

		block = new BlockManger();
		data = new UnlockDataSource(this);
		// Must run before ads(), which reads the ad flag from block.
		this.GetUnblock();

		if (block.ITEM1.contains("") || block.ITEM2.contains("")
				|| block.ITEM3.contains("") || block.ITEM4.contains("")
				|| block.ITEM5.contains("") || block.ITEM6.contains("")
				|| block.ITEM7.contains("") || block.ITEM8.contains("")
				|| block.ITEM9.contains("") || block.ALL_UNLOCK.contains("")
				|| block.AD_BLOCK.contains("")) {
			// Inserts a row of "NO" flags and reads it back so block holds stored values before
			// ads() consults it.
			this.createUnblock();
			this.GetUnblock();
		}
		ads();

		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, PermissibleStressInConcreteTable.GRADE_OF_CONCRETE);
		s1.setAdapter(adapter1);
		s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// index1 follows the adapter order of GRADE_OF_CONCRETE, so that array and the
				// stress table used in StressCalculator must list grades in the same order.
				index1 = s1.getSelectedItemPosition();
				calculate();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		// Only et1 to et5 get watchers; calculate writes the outputs et6 to et8, so setting them
		// cannot trigger another calculation.
		et1.addTextChangedListener(fisrtInputwatcher);
		et2.addTextChangedListener(secondInputwatcher);
		et3.addTextChangedListener(thirdInputwatcher);
		et4.addTextChangedListener(forthInputwatcher);
		et5.addTextChangedListener(fifthInputwatcher);

		// Runs after the watchers are attached, so each setText fires its watcher and calls
		// calculate. The first four calls see the later fields still at 0, and only the fifth
		// call, for dia, sees all the defaults (moment 50000000, b 300, d 500, 4 bars of 16).
		inputSetter();
	}

	
	/*
	 * calculate the values
	 */
	protected void calculate() {

		/**
		 * 
		 * StressCalculator(int Grade, double bendingMoment, double depth, double
		 * width, double numberOfBar, double diamter)
		 * 
		 *            
		 */
		StressCalculator st = new StressCalculator(index1, moment, d, b, numBar,
				dia);

		// A new StressCalculator is built on every call, so the results reflect the current
		// fields; "%.2f %1s" rounds to two decimals and appends the unit, so 123.456 becomes
		// "123.46 mm".
		et6.setText(String.format("%.2f %1s", st.getActualNeutralAxis(), "mm"));
		et7.setText(String.format("%.2f %1s", st.getStressInSteelInTension(),
				"N/Sq.mm"));
		et8.setText(String.format("%.2f %1s", st.getStressInConcrete(),
				"N/Sq.mm"));
	}

	
	/*
	 *  auto input
	 */
	private void inputSetter() {

		et1.setText("50000000");
		et2.setText("300");
		et3.setText("500");
		et4.setText("4");
		et5.setText("16");
	}

	/*
	 * insert the default unlock row
	 */
	private void createUnblock() {
		// Opens, inserts and closes in one step; the eleven values match the eleven flags that
		// GetUnblock reads back.
		data.open();
		data.insert("NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO",
				"NO");
		data.close();
	}

	public void GetUnblock() {
		data.open();
		// Reads row 1 only; columns 1 to 11 map in order to ITEM1..ITEM9, ALL_UNLOCK and AD_BLOCK,
		// and column 0 is not read.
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
			// When there is no row, block keeps the values it already had and the connection is
			// closed.
			data.close();
		}
	}

	public void UpdateUnblock(String I1, String I2, String I3, String I4,
			String I5, String I6, String I7, String I8, String I9, String ALL,
			String AD) {
		data.open();
		// Writes row 1 and then re-reads it, so block mirrors the stored flags before the
		// connection is closed.
		data.update(1, I1, I2, I3, I4, I5, I6, I7, I8, I9, ALL, AD);
		this.GetUnblock();
		data.close();
	}

	
	/*
	 * show ad
	 */
	private void ads() {
		// Banners are built only when the ad flag is not set; otherwise the three AdView fields
		// stay null, which onDestroy checks for.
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
			LinearLayout layout3 = (LinearLayout) findViewById(R.id.ad3);
			layout1.addView(adView1);
			layout2.addView(adView2);
			layout3.addView(adView3);
			// One request is built and shared by all three banners.
			AdRequest adRequest = new AdRequest.Builder().build();

			adView1.loadAd(adRequest);
			adView2.loadAd(adRequest);
			adView3.loadAd(adRequest);
		}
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
		// Closes the data source after the activity teardown.
		data.close();
	}

}
