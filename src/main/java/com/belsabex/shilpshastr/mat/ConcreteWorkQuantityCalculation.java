/*
 * Computes cement, sand and aggregate quantities and cement weight for a concrete volume and mix
 * ratio, and lets each result be shown in another unit. The ratio and volume fields feed calculate
 * through text watchers. calculate converts the volume to the unit at index 2 and passes it with
 * the ratio to ConcreteQuantityCalculation. It then saves the volume to row 1 of the civil table
 * and fills the four result fields. The grade spinner and the ratio fields keep each other in
 * step, and row 1 of the unlock table decides whether ads show and whether the volume calculator
 * opens.
 */
package com.belsabex.shilpshastr.mat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belsabex.shilpshastr.Estimate.ConcreteQuantityCalculation;
import com.belsabex.shilpshastr.Estimate.MixProportions;
import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.db.BlockManger;
import com.belsabex.shilpshastr.db.CivilDataSource;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.belsabex.shilpshastr.liteunitconverter.BaseUnitLite;
import com.belsabex.shilpshastr.liteunitconverter.VolumeUnitLite;
import com.belsabex.shilpshastr.liteunitconverter.weightUnitLite;
import com.belsabex.shilpshastr.tools.Tools;
import com.belsabex.shilpshastr.volumecalculator.VolumeClaculator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

/**
 * Activity screen whose fields are shared between the listeners registered in onCreate, so the
 * order of those calls matters.
 */
public class ConcreteWorkQuantityCalculation extends Activity {

	TextView tv1, tv2, tv3, tv4;

	EditText et1, et2, et3, et4, et5, et6, et7, et8;

	Spinner s1, s2, s3, s4, s5, s6;

	/**
	 * Holds row 1 with length, area and volume in columns 1 to 3; only the volume is changed here.
	 */
	CivilDataSource datasource; // sqlite class

	/**
	 * Holds row 1 with eleven text flags that are read into block.
	 */
	UnlockDataSource data; // sqlite class

	BlockManger block;

	String inputstring1, inputstring2, inputstring3, inputstring4;
	/**
	 * The currentinput values record the unit index each result field is shown in right now (2, 2,
	 * 2 for the volume spinners and 4 for the weight spinner), matching the default selections set
	 * in onCreate. The index fields hold the last spinner positions, and index2 starts at 2
	 * because s2 starts there.
	 */
	int currentinput1 = 2, currentinput2 = 2, currentinput3 = 2,
			currentinput4 = 4, index1 = 0, index2 = 2, index3 = 0, index4 = 0,
			index5 = 0, index6 = 0;
	/**
	 * The input values are the last ratio parts and volume that parsed as numbers. currentlength,
	 * currentarea and currentvolume mirror row 1 of the civil table.
	 */
	double input1 = 1, input2 = 1, input3 = 1, input4 = 1, currentlength = 0,
			currentarea = 0, currentvolume = 0;

	ConcreteQuantityCalculation con;

	Button volumecalculator;

	private AdView adView1;
	private AdView adView2;
	private AdView adView3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.concrete_work_quantity_calculation);

		tv1 = (TextView) findViewById(R.id.textView1);
		tv2 = (TextView) findViewById(R.id.textView2);
		tv3 = (TextView) findViewById(R.id.TextView02);
		tv4 = (TextView) findViewById(R.id.TextView03);
		s1 = (Spinner) findViewById(R.id.spinner2);
		s2 = (Spinner) findViewById(R.id.spinner1);
		s3 = (Spinner) findViewById(R.id.spinner3);
		s4 = (Spinner) findViewById(R.id.spinner4);
		s5 = (Spinner) findViewById(R.id.Spinner01);
		s6 = (Spinner) findViewById(R.id.Spinner02);
		et1 = (EditText) findViewById(R.id.et_cement);
		et2 = (EditText) findViewById(R.id.et_sand);
		et3 = (EditText) findViewById(R.id.et_agg);
		et4 = (EditText) findViewById(R.id.et_vol);
		et5 = (EditText) findViewById(R.id.editText1);
		et6 = (EditText) findViewById(R.id.editText2);
		et7 = (EditText) findViewById(R.id.EditText01);
		et8 = (EditText) findViewById(R.id.EditText02);
		volumecalculator = (Button) findViewById(R.id.button1);

		block = new BlockManger();

		data = new UnlockDataSource(this);

		// Loads the unlock flags before ads() and the button listener read them.
		GetUnblock();

		if (block.ITEM1.contains("") || block.ITEM2.contains("")
				|| block.ITEM3.contains("") || block.ITEM4.contains("")
				|| block.ITEM5.contains("") || block.ITEM6.contains("")
				|| block.ITEM7.contains("") || block.ITEM8.contains("")
				|| block.ITEM9.contains("") ||
				block.ALL_UNLOCK.contains("") ||
				block.AD_BLOCK.contains("")
				) {
			// Inserts a default row with every flag set to "NO", then reads row 1 again so block
			// holds stored values.
			createUnblock();
			GetUnblock();
		}

		// ads
		ads();

		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
				ConcreteWorkQuantityCalculation.this,
				android.R.layout.simple_spinner_item,
				MixProportions.GRADES);
		s1.setAdapter(adapter1);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				ConcreteWorkQuantityCalculation.this,
				android.R.layout.simple_spinner_item,
				VolumeUnitLite.VOLUMESYMBOL);
		s2.setAdapter(adapter);
		// Index 2 is the unit calculate converts the input volume into, so starting here means no
		// conversion at first.
		s2.setSelection(2);
		s3.setAdapter(adapter);
		s3.setSelection(2);
		s4.setAdapter(adapter);
		s4.setSelection(2);
		s5.setAdapter(adapter);
		s5.setSelection(2);

		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(
				ConcreteWorkQuantityCalculation.this,
				android.R.layout.simple_spinner_item,
				weightUnitLite.WEIGHTSYMBOL);
		s6.setAdapter(adapter2);
		// Index 4 matches the starting value of currentinput4, so the weight field starts in the
		// unit the calculation produces.
		s6.setSelection(4);

		datasource = new CivilDataSource(this);

		// Reads the saved volume. When row 1 is missing or holds all zeros, a row of 1, 1, 1 is
		// created and read back, so the volume field starts at 1.0.
		GetContact();

		if (currentlength == 0 && currentarea == 0 && currentvolume == 0) {

			creatcurrent();
			GetContact();
		}

		volumecalculator.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Opens the volume calculator only when the third unlock flag is set. Otherwise a
				// dialog that cannot be dismissed by touching outside offers the Tools screen or
				// Back.
				if (block.getITEM3()) {
					Intent volumeIntent = new Intent(
							ConcreteWorkQuantityCalculation.this,
							VolumeClaculator.class);
					startActivity(volumeIntent);
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							ConcreteWorkQuantityCalculation.this);
					builder.setMessage(
							"You need to unlock volume calculator to use this feature")
							.setCancelable(false)
							.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface arg0, int arg1) {
											Intent tool = new Intent(
													ConcreteWorkQuantityCalculation.this,
													Tools.class);
											startActivity(tool);
										}

									});
					builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();

						}
					});
					AlertDialog alert = builder.create();
					alert.show();

				}

			}
		});

		s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			// Fills the cement:sand:aggregate ratio for the chosen grade. For example, index 2
			// gives 1:1.5:3 and index 6 gives 1:5:10. Index 0 keeps the typed ratio.
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				index1 = s1.getSelectedItemPosition();
				if (index1 == 1) {
					et1.setText("1");
					et2.setText("1");
					et3.setText("2");

				} else if (index1 == 2) {
					et1.setText("1");
					et2.setText("1.5");
					et3.setText("3");
				} else if (index1 == 3) {
					et1.setText("1");
					et2.setText("2");
					et3.setText("4");

				} else if (index1 == 4) {
					et1.setText("1");
					et2.setText("3");
					et3.setText("6");

				} else if (index1 == 5) {
					et1.setText("1");
					et2.setText("4");
					et3.setText("8");
				} else if (index1 == 6) {
					et1.setText("1");
					et2.setText("5");
					et3.setText("10");
				}

				// Shows the stored volume, which is kept in the unit at index 2, so s2 is reset to
				// that unit to keep the value and its label consistent.
				et4.setText(currentvolume + "");
				s2.setSelection(2);

			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		s2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				index2 = s2.getSelectedItemPosition();
				calculate();

			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		s3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Converts the cement volume already shown from its previous unit (currentinput1)
				// to the newly chosen one, then records the new unit so the next change converts
				// from it. The first argument 2 is the one used with the volume spinners.
				index3 = s3.getSelectedItemPosition();
				String converter = et5.getText().toString();
				double rawvalue = Double.parseDouble(converter);
				BaseUnitLite un1 = new BaseUnitLite(2, currentinput1, index3,
						rawvalue);
				currentinput1 = index3;
				et5.setText(un1.getConverted() + "");
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		s4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Same in-place conversion as s3, applied to the sand field with currentinput2 as
				// the remembered unit.
				index4 = s4.getSelectedItemPosition();
				String converter = et6.getText().toString();
				double rawvalue = Double.parseDouble(converter);
				BaseUnitLite un1 = new BaseUnitLite(2, currentinput2, index4,
						rawvalue);
				currentinput2 = index4;
				et6.setText(un1.getConverted() + "");
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		s5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Same in-place conversion as s3, applied to the aggregate field with
				// currentinput3 as the remembered unit.
				index5 = s5.getSelectedItemPosition();
				String converter = et7.getText().toString();
				double rawvalue = Double.parseDouble(converter);
				BaseUnitLite un1 = new BaseUnitLite(2, currentinput3, index5,
						rawvalue);
				currentinput3 = index5;
				et7.setText(un1.getConverted() + "");
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		s6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				index6 = s6.getSelectedItemPosition();
				String converter = et8.getText().toString();
				double rawvalue = Double.parseDouble(converter);
				// Uses 3 as the first argument with the weight spinner, converting the cement
				// weight from currentinput4 to the chosen weight unit.
				BaseUnitLite un1 = new BaseUnitLite(3, currentinput4, index6,
						rawvalue);
				currentinput4 = index6;
				et8.setText(un1.getConverted() + "");
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Fills the starting text before the watchers are attached, so these setText calls do not
		// trigger calculate.
		inputSetter();

		et1.addTextChangedListener(fisrtInputwatcher);

		et2.addTextChangedListener(secondInputwatcher);

		et3.addTextChangedListener(thirdInputwatcher);
		et4.addTextChangedListener(fourthInputwatcher);

	}

	/**
	 * Handles the cement part of the ratio. While the text is not a number (empty, or just "."),
	 * the exception leaves input1 at its last value and no recalculation happens.
	 */
	private TextWatcher fisrtInputwatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			try {
				inputstring1 = et1.getText().toString();
				input1 = Double.parseDouble(inputstring1);
				// Moves the grade spinner to match the new ratio before the results are
				// recomputed.
				gradesetter();

				calculate();

			} catch (NumberFormatException e) {
			}

		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void afterTextChanged(Editable s) {

		}
	};
	/**
	 * Handles the sand part of the ratio in the same way as the cement watcher.
	 */
	private TextWatcher secondInputwatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			try {
				inputstring2 = et2.getText().toString();
				input2 = Double.parseDouble(inputstring2);

				gradesetter();
				calculate();

			} catch (NumberFormatException e) {
			}

		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * Handles the aggregate part of the ratio in the same way as the cement watcher.
	 */
	private TextWatcher thirdInputwatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			try {
				inputstring3 = et3.getText().toString();
				input3 = Double.parseDouble(inputstring3);
				gradesetter();
				calculate();

			} catch (NumberFormatException e) {
			}

		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void afterTextChanged(Editable s) {

		}
	};
	/**
	 * Handles the volume. gradesetter is not called because the volume has no part in choosing a
	 * grade.
	 */
	private TextWatcher fourthInputwatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			try {
				inputstring4 = et4.getText().toString();
				input4 = Double.parseDouble(inputstring4);
				calculate();

			} catch (NumberFormatException e) {
			}

		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * Converts input4 from the unit chosen in s2 to unit index 2 and computes the quantities from
	 * the ratio. For example, with ratio 1:2:4 and s2 at 2, a volume of 1 is passed through
	 * unchanged. The converted volume is saved so onResume and the grade listener can show it
	 * again.
	 */
	private void calculate() {
		BaseUnitLite un1 = new BaseUnitLite(2, index2, 2, input4);
		double converted1 = un1.getConverted();
		con = new ConcreteQuantityCalculation(input1, input2, input3,
				converted1);
		currentvolume = converted1;
		UpdateContact();
		// Sets the result spinners back to their default units, because the new values come from
		// the calculation in those units.
		reversed();
		// Unit indexes 1, 5 and 6 get nine decimal places and all others get four. Locale.US keeps
		// '.' as the decimal separator, so the spinner listeners can parse the text back.
		if (index2 == 1 || index2 == 5 || index2 == 6) {
			et5.setText(String.format(Locale.US, "%.9f", con.getVolumeCement()));
			et6.setText(String.format(Locale.US, "%.9f", con.getVolumeSand()));
			et7.setText(String.format(Locale.US, "%.9f", con.getVolumeAggregate()));
			et8.setText(String.format(Locale.US, "%.9f", con.getCementInKg()));
		} else {
			et5.setText(String.format(Locale.US, "%.4f", con.getVolumeCement()));
			et6.setText(String.format(Locale.US, "%.4f", con.getVolumeSand()));
			et7.setText(String.format(Locale.US, "%.4f", con.getVolumeAggregate()));
			et8.setText(String.format(Locale.US, "%.4f", con.getCementInKg()));
		}

	}

	/**
	 * Resets the remembered units before changing the spinners. If a spinner listener then fires,
	 * it converts from 2 to 2 (or 4 to 4) and leaves the newly written values as they are.
	 */
	private void reversed() {
		currentinput1 = 2;
		currentinput2 = 2;
		currentinput3 = 2;
		currentinput4 = 4;
		s3.setSelection(2);
		s4.setSelection(2);
		s5.setSelection(2);
		s6.setSelection(4);

	}

	/**
	 * Selects the grade whose ratio matches the parsed values exactly. For example, 1:2:4 selects
	 * index 3, while 1:2:5 matches no grade and selects index 0, which leaves the typed ratio
	 * untouched.
	 */
	private void gradesetter() {
		if (input1 == 1 && input2 == 1 && input3 == 2) {
			s1.setSelection(1);

		} else if (input1 == 1 && input2 == 1.5 && input3 == 3) {
			s1.setSelection(2);
		} else if (input1 == 1 && input2 == 2 && input3 == 4) {
			s1.setSelection(3);
		} else if (input1 == 1 && input2 == 3 && input3 == 6) {
			s1.setSelection(4);
		} else if (input1 == 1 && input2 == 4 && input3 == 8) {
			s1.setSelection(5);
		} else if (input1 == 1 && input2 == 5 && input3 == 10) {
			s1.setSelection(6);
		} else {
			s1.setSelection(0);
		}
	}

	/**
	 * Starts with a 1:1:1 ratio. It matches no grade, so gradesetter would keep index 0 for it.
	 */
	private void inputSetter() {
		et1.setText("1");
		et2.setText("1");
		et3.setText("1");
		et4.setText(currentvolume + "");

		tv1.setText("Quantity of cement require");
		tv2.setText("Quantity of sand require");
		tv3.setText("Quantity of aggregate require");
		tv4.setText("Quantity of cement require(wt)");

	}

	/**
	 * Creates row 1 of the civil table with 1 for length, area and volume.
	 */
	private void creatcurrent() {
		datasource.open();

		datasource.insert(1, 1, 1);

		datasource.close();
	}

	/**
	 * Shows the id and the three stored values of the cursor's current row in a long toast.
	 */
	public void Display(Cursor c) {
		Toast.makeText(
				this,
				"id: " + c.getString(0) + "\n" + "length: " + c.getString(1)
						+ "\n" + "area: " + c.getString(2) + "volume: "
						+ c.getString(3), Toast.LENGTH_LONG).show();
	}

	/**
	 * Reads row 1 into the three current fields. When no row exists, the fields keep their values,
	 * and onCreate treats all zeros as a sign that the row must be created.
	 */
	public void GetContact() {
		datasource.open();
		Cursor c = datasource.getrow(1);

		if (c.moveToFirst()) {
			currentlength = c.getDouble(1);
			currentarea = c.getDouble(2);
			currentvolume = c.getDouble(3);

		}

		else
			datasource.close();
		c.close();
	}

	/**
	 * Writes the three current fields to row 1. It runs on every calculation, so the last volume
	 * entered survives leaving the screen.
	 */
	public void UpdateContact() {
		datasource.open();
		datasource.update(1, currentlength, currentarea, currentvolume);
		datasource.close();
	}

	private void createUnblock() {
		data.open();
		data.insert("NO","NO","NO","NO","NO","NO","NO","NO","NO","NO","NO");
		data.close();
	}

	/**
	 * Copies columns 1 to 11 of unlock row 1 into block in order: nine item flags, then the
	 * all-unlock and ad-block flags.
	 */
	public void GetUnblock() {
		data.open();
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

		} else
			data.close();
	}

	/**
	 * Writes all eleven flags to row 1 and reloads them into block before closing, so block
	 * matches what was stored.
	 */
	public void UpdateUnblock(String i1, String i2, String i3, String i4,
			String i5, String i6, String i7, String i8, String i9,String all_unlock,String ad_block) {

		data.open();
		data.update(1, i1, i2, i3, i4, i5, i6, i7, i8, i9,all_unlock,ad_block);
		GetUnblock();
		data.close();

	}

	/**
	 * Builds three smart banners only when the ad-block flag is not set and places them in the
	 * ad1, ad2 and ad3 layouts. All three load the same request.
	 */
	private void ads() {
		if (!block.getAd_Block()) {
			adView1 = new AdView(this);
			adView1.setAdSize(AdSize.SMART_BANNER);
			adView1.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			adView2 = new AdView(this);
			adView2.setAdSize(AdSize.SMART_BANNER);
			adView2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			adView3 = new AdView(this);
			adView3.setAdSize(AdSize.SMART_BANNER);
			adView3.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			LinearLayout layout1 = (LinearLayout) findViewById(R.id.ad1);
			LinearLayout layout2 = (LinearLayout) findViewById(R.id.ad2);
			LinearLayout layout3 = (LinearLayout) findViewById(R.id.ad3);

			layout1.addView(adView1);
			layout2.addView(adView2);
			layout3.addView(adView3);

			AdRequest adRequest = new AdRequest.Builder().build();

			adView1.loadAd(adRequest);
			adView2.loadAd(adRequest);
			adView3.loadAd(adRequest);

		}
	}

	/**
	 * Reloads the saved volume when the screen returns, then shows it with s2 at index 2, the unit
	 * it is stored in.
	 */
	@Override
	protected void onResume() {
		GetContact();
		et4.setText(currentvolume + "");
		s2.setSelection(2);
		super.onResume();
	}

	/**
	 * Closes both data sources and destroys the banners. The null checks cover the case where
	 * ads() created none.
	 */
	@Override
	protected void onDestroy() {
		data.close();
		datasource.close();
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
	}

}
