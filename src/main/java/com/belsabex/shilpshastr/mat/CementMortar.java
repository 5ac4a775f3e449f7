/*
 * Works out how much cement and sand a cement mortar mix needs from a ratio and a mortar volume,
 * and converts both the volume input and the results between units. onCreate binds the views and
 * loads the unlock flags and stored row 1 from two local data sources, inserting default rows when
 * needed. It then adds banner ads unless they are blocked, and wires the listeners. The three text
 * watchers and the first spinner call calculate, which writes the results in the default units and
 * resets the result spinners to match. The other three spinners only convert the result already
 * shown in their field. All listeners share the index, input and currentinput fields.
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

import com.belsabex.shilpshastr.Estimate.CementMortarQuantityCalculation;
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

public class CementMortar extends Activity {
	private AdView adView1;
	private AdView adView2;
    private AdView adView3;
	EditText et1, et2, et3, et4, et5, et6;
	Spinner s1, s2, s3, s4;
	TextView tv1, tv2, tv3;
	Button volumecalculator;
	/**
	 * The unit index each result field's value is currently in; the defaults 2, 2 and 4 match the
	 * default selections of s2, s3 and s4.
	 */
	int currentinput1 = 2, currentinput2 = 2, currentinput3 = 4;
	/**
	 * In-memory copy of columns 1 to 3 of data-source row 1; currentvolume is kept in volume unit
	 * index 2.
	 */
	double currentlength = 0, currentarea = 0, currentvolume = 0;
	CivilDataSource datasource;
	BlockManger block;
	UnlockDataSource data;
	String inputstring1;
	String inputstring2;
	String inputstring3;

	/**
	 * Last selected spinner positions; index1 is the unit of the volume typed into et3.
	 */
	int index1 = 0;
	int index2 = 2;
	int index3 = 0;
	int index4 = 0;

	/**
	 * Last successfully parsed inputs: ratio parts (1 and 4, matching inputSetter) and the raw
	 * volume.
	 */
	double input1 = 1;
	double input2 = 4;
	double input3 = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cement_mortar_quantity_calculation);
		volumecalculator = (Button) findViewById(R.id.button1);

		tv1 = (TextView) findViewById(R.id.textView1);
		tv2 = (TextView) findViewById(R.id.TextView01);
		tv3 = (TextView) findViewById(R.id.TextView02);

		s1 = (Spinner) findViewById(R.id.spinner1);
		s2 = (Spinner) findViewById(R.id.spinner2);
		s3 = (Spinner) findViewById(R.id.Spinner01);
		s4 = (Spinner) findViewById(R.id.Spinner02);

		et1 = (EditText) findViewById(R.id.et_mortar1);
		et2 = (EditText) findViewById(R.id.et_mortar2);
		et3 = (EditText) findViewById(R.id.et_mortar3);

		et4 = (EditText) findViewById(R.id.editText1);
		et5 = (EditText) findViewById(R.id.EditText01);
		et6 = (EditText) findViewById(R.id.EditText02);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				CementMortar.this,
				android.R.layout.simple_spinner_item,
				VolumeUnitLite.VOLUMESYMBOL);

		s1.setAdapter(adapter);
		// s1 to s3 share the volume symbol list and start at position 2; s4 uses the weight
		// symbols and starts at 4.
		s1.setSelection(2);
		s2.setAdapter(adapter);
		s2.setSelection(2);
		s3.setAdapter(adapter);
		s3.setSelection(2);
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(
				CementMortar.this,
				android.R.layout.simple_spinner_item,
				weightUnitLite.WEIGHTSYMBOL);
		s4.setAdapter(adapter2);
		s4.setSelection(4);

		datasource = new CivilDataSource(this);
		block = new BlockManger();
        data = new UnlockDataSource(this);
        // Loads the unlock flags into block before the ads and the button listener read them.
        GetUnblock();
        // When this holds, a row of eleven "NO" flags is inserted and read back so block has
        // values.
        if (block.ITEM1.contains("") || block.ITEM2.contains("") || block.ITEM3.contains("") || block.ITEM4.contains("") || block.ITEM5.contains("") || block.ITEM6.contains("") || block.ITEM7.contains("") || block.ITEM8.contains("") || block.ITEM9.contains("") || block.ALL_UNLOCK.contains("") || block.AD_BLOCK.contains("")) {
            createUnblock();
            GetUnblock();
        }
		GetContact();
		// All three still zero covers GetContact finding no row, which leaves the fields at their
		// initial 0; a row of 1.0 values is inserted and reloaded, so et3 later starts at "1.0".
		if (currentlength == 0 && currentarea == 0 && currentvolume == 0) {
			creatcurrent();
			GetContact();

		}
		ads();

		volumecalculator.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the volume calculator only when the third unlock flag is set; otherwise a
				// non-cancelable dialog offers Tools or Back.
				if (block.getITEM3()){
					Intent volumeIntent = new Intent(CementMortar.this,
							VolumeClaculator.class);
					startActivity(volumeIntent);
				}
				else{
					AlertDialog.Builder builder = new AlertDialog.Builder(
							CementMortar.this);
					builder.setMessage(	"You need to unlock volume calculator to use this feature");
					builder.setCancelable(false);
					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
									Intent tool = new Intent(
											CementMortar.this,
											Tools.class);
									startActivity(tool);
								}
							});
					builder.setNegativeButton("Back",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							});
					AlertDialog alert = builder.create();
					alert.show();
				}
			}
		});

		s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Changing the input volume's unit needs a full recalculation, since calculate
				// converts input3 from this unit.
				index1 = s1.getSelectedItemPosition();
				calculate();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		s2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				index2 = s2.getSelectedItemPosition();
				// Converts the value shown in et4 from its recorded unit to the newly picked one,
				// then records the new unit. If et4 does not parse (empty, for example), the
				// exception is swallowed and currentinput1 stays unchanged. et4 has no watcher, so
				// setText here does not recurse.
				try {
					String converter = et4.getText().toString();
					double rawvalue = Double.parseDouble(converter);
					BaseUnitLite un1 = new BaseUnitLite(2, currentinput1,
							index2, rawvalue);
					currentinput1 = index2;
					et4.setText("" + un1.getConverted());
				} catch (NumberFormatException ex) {
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		s3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				index3 = s3.getSelectedItemPosition();
				try {
					String converter = et5.getText().toString();
					double rawvalue = Double.parseDouble(converter);
					// Same in-place conversion as for s2, for the sand result in et5.
					BaseUnitLite un1 = new BaseUnitLite(2, currentinput2,
							index3, rawvalue);
					currentinput2 = index3;
					et5.setText("" + un1.getConverted());
				} catch (NumberFormatException ex) {
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});


		s4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				index4 = s4.getSelectedItemPosition();
				try {
					String converter = et6.getText().toString();
					double rawvalue = Double.parseDouble(converter);
					// First argument 3 rather than 2, since et6 holds a weight and s4 lists weight
					// symbols; currentinput3 tracks its unit the same way.
					BaseUnitLite un1 = new BaseUnitLite(3, currentinput3, index4,
							rawvalue);
					currentinput3 = index4;
					et6.setText("" + un1.getConverted());
				} catch (NumberFormatException ex) {
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});


		// The defaults are filled in before the watchers are attached, so these setText calls do
		// not trigger calculate.
		inputSetter();
		et1.addTextChangedListener(fisrtInputwatcher);
		et2.addTextChangedListener(secondInputwatcher);
		et3.addTextChangedListener(thirdInputwatcher);

	}

	private void inputSetter() {
		et1.setText("1");
		et2.setText("4");
		// currentvolume was just loaded from row 1 and is in unit index 2, which matches the
		// earlier s1.setSelection(2).
		et3.setText(Double.toString(currentvolume));
		tv1.setText("Quantity of cement require");
		tv2.setText("Quantity of sand require");
		tv3.setText("Quantity of cement require(wt)");

	}

	private void creatcurrent() {
		datasource.open();
		// Row of 1.0 for length, area and volume; GetContact reads it back as the defaults.
		datasource.insert(1.0, 1.0, 1.0);
		datasource.close();
	}

	/**
	 * Column order is id, length, area, volume, the same indices GetContact reads.
	 */
	public void Display(Cursor c) {

		Toast.makeText(
				this,
				"id: " + c.getString(0) + "\n" + "length: " + c.getString(1)
						+ "\n" + "area: " + c.getString(2) + "volume: "
						+ c.getString(3), Toast.LENGTH_LONG).show();
	}

	public void GetContact() {
		datasource.open();
		// Reads row 1; on a miss the fields keep their previous values and the cursor is still
		// closed below.
		Cursor c = datasource.getrow(1);
		if (c.moveToFirst()) {
			currentlength = c.getDouble(1);
			currentarea = c.getDouble(2);
			currentvolume = c.getDouble(3);

		} else {
			datasource.close();
		}
		c.close();
	}

	public void UpdateContact() {
		datasource.open();
		// Overwrites row 1; length and area are written back unchanged, and only currentvolume
		// changes through calculate.
		datasource.update(1, currentlength, currentarea, currentvolume);
		datasource.close();
	}

	private TextWatcher fisrtInputwatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Parses the whole field on each change. Partial text such as "" or "." throws, is
			// ignored, and keeps the last valid value, so clearing et1 leaves input1 and the shown
			// results as they were.
			try {
				inputstring1 = et1.getText().toString();

				input1 = Double.parseDouble(inputstring1);
				calculate();
			} catch (NumberFormatException ex) {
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
				inputstring2 = et2.getText().toString();

				input2 = Double.parseDouble(inputstring2);
				calculate();
			} catch (NumberFormatException ex) {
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
				inputstring3 = et3.getText().toString();

				input3 = Double.parseDouble(inputstring3);
				calculate();
			} catch (NumberFormatException ex) {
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

	/**
	 * Converts the typed volume input3 from unit index1 to unit index 2 and feeds it with the
	 * ratio parts input1:input2 to the mortar calculation. The converted volume is stored in row
	 * 1, and the three results are written in the default units.
	 */
	private void calculate() {

		BaseUnitLite un1 = new BaseUnitLite(2, index1, 2, input3);
		double converted1 = un1.getConverted();
		CementMortarQuantityCalculation mortar = new CementMortarQuantityCalculation(
				input1, input2, converted1);
		currentvolume = converted1;
		UpdateContact();
		// Must run because the results below are in the default units. Otherwise s2 to s4 could
		// still show units picked earlier and label the new numbers wrongly.
		revesed();
		// Selections 1, 5 and 6 of s1 get nine decimals instead of four. For example, 0.12345678
		// prints as 0.1235 with four.
		if (index1 == 1 || index1 == 5 || index1 == 6) {
			// Locale.US forces a '.' decimal separator, so the spinner listeners can parse this
			// text back with Double.parseDouble.
			et4.setText(String.format(Locale.US, "%.9f", mortar.getVolCement()));
			et5.setText(String.format(Locale.US, "%.9f", mortar.getVolSand()));
			et6.setText(String.format(Locale.US, "%.9f", mortar.getCementKG()));
		} else {
			et4.setText(String.format(Locale.US, "%.4f", mortar.getVolCement()));
			et5.setText(String.format(Locale.US, "%.4f", mortar.getVolSand()));
			et6.setText(String.format(Locale.US, "%.4f", mortar.getCementKG()));
		}
	}

	private void revesed() {
		// The trackers are reset before setSelection, so any listener call that follows converts
		// from and to the same unit index it now shows.
		currentinput1 = 2;
		currentinput2 = 2;
		currentinput3 = 4;
		s2.setSelection(2);
		s3.setSelection(2);
		s4.setSelection(4);

	}
	
	private void createUnblock() {
        data.open();
        // Eleven flags in the order GetUnblock reads them: ITEM1 to ITEM9, ALL_UNLOCK, AD_BLOCK.
        data.insert("NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO","NO", "NO");
        data.close();
    }

    public void GetUnblock() {
        data.open();
        Cursor c = data.getrow(1);
        // Column 0 is skipped; columns 1 to 11 map in order onto the eleven flags of block.
        if (c.moveToFirst()) {
            this.block.setITEM1(c.getString(1));
            this.block.setITEM2(c.getString(2));
            this.block.setITEM3(c.getString(3));
            this.block.setITEM4(c.getString(4));
            this.block.setITEM5(c.getString(5));
            this.block.setITEM6(c.getString(6));
            this.block.setITEM7(c.getString(7));
            this.block.setITEM8(c.getString(8));
            this.block.setITEM9(c.getString(9));
            this.block.setALL_UNLOCK(c.getString(10));
            this.block.setAD_BLOCK(c.getString(11));


        } else {
            data.close();
        }
    }

    public void UpdateUnblock(String i1, String i2, String i3, String i4, String i5, String i6, String i7, String i8, String i9, String allUnlock, String adBlock) {

        data.open();
        data.update(1, i1, i2, i3, i4, i5, i6, i7, i8, i9, allUnlock, adBlock);
        // Reloads block while the source is still open, so the in-memory flags match the updated
        // row.
        GetUnblock();
        data.close();
    }
	
	private void ads() {

        // The ad fields stay null when ads are blocked, which is why onDestroy checks them for
        // null.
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

            // One request object is built and reused to load all three banners.
            AdRequest adRequest = new AdRequest.Builder().build();

            adView1.loadAd(adRequest);
            adView2.loadAd(adRequest);
            adView3.loadAd(adRequest);


        }

    }

    @Override
    protected void onResume() {
        GetContact();
        // Reloads the stored volume and sets it into et3. Because the watcher is attached by now,
        // this triggers calculate. s1 is reset to 2 because the stored value is in unit index 2.
        et3.setText(Double.toString(currentvolume));
        s1.setSelection(2);
        super.onResume();
    }

    @Override
    protected void onDestroy() {

        if (adView1 != null) {
            adView1.destroy();
        }
        if (adView2 != null) {
            adView2.destroy();
        }
        if (adView3 != null) {
            adView3.destroy();
        }
        // Closes both data sources, since the read methods can leave them open.
        datasource.close();
        this.data.close();
        super.onDestroy();
    }

}
