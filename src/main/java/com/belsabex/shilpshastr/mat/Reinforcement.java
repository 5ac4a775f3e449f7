/*
 * Activity that turns a concrete volume typed in et1, in the unit picked in s2, into a
 * reinforcement quantity for the structure picked in s1, and shows it in et2 in the weight unit
 * picked in s3. Row 1 of the CivilDataSource table stores length, area and volume: it is read on
 * start and on resume to fill et1, and each recalculation writes the converted volume back to it.
 * Row 1 of the UnlockDataSource table fills the BlockManger flags, which decide whether banner ads
 * are added and whether the volume calculator button opens that calculator or shows an unlock
 * dialog.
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

import com.belsabex.shilpshastr.Estimate.ReinForcementQuantityCalculation;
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

public class Reinforcement extends Activity {
	Spinner s1, s2, s3;
	String[] structure = { "Slab", "Beam", "Column", "Footing Slab" };
	Button volumecalculator;
	/**
	 * Positions selected in s1, s2 and s3; index1 indexes the structure array and is passed on by
	 * name to the calculation.
	 */
	int index1, index2, index3;
	/**
	 * Mirror of the columns of CivilDataSource row 1, kept in step by GetContact and
	 * UpdateContact.
	 */
	double currentlength = 0, currentarea = 0, currentvolume = 0;
	/**
	 * Last volume parsed from et1; it keeps its previous value when et1 holds text that does not
	 * parse.
	 */
	double input1 = 1;
	TextView tv1;
	EditText et1, et2;
	CivilDataSource datasource;
	BlockManger block;
	UnlockDataSource data;
	private AdView adView1;
	private AdView adView2;
	private AdView adView3;
	String inputstring1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reinforcement_quantity_calculation);
		tv1 = (TextView) findViewById(R.id.textView1);
		s1 = (Spinner) findViewById(R.id.spinner1);
		s2 = (Spinner) findViewById(R.id.spinner2);
		s3 = (Spinner) findViewById(R.id.spinner3);

		et1 = (EditText) findViewById(R.id.editText1);
		et2 = (EditText) findViewById(R.id.editText2);

		volumecalculator = (Button) findViewById(R.id.button1);
		block = new BlockManger();
		data = new UnlockDataSource(this);
		GetUnblock();

		if (block.ITEM1.contains("") || block.ITEM2.contains("")
				|| block.ITEM3.contains("") || block.ITEM4.contains("")
				|| block.ITEM5.contains("") || block.ITEM6.contains("")
				|| block.ITEM7.contains("") || block.ITEM8.contains("")
				|| block.ITEM9.contains("") || block.ALL_UNLOCK.contains("")
				|| block.AD_BLOCK.contains("")) {
			// Inserts a row with every flag set to "NO", then reads it back so block holds those
			// defaults before ads() checks AD_BLOCK.
			createUnblock();
			GetUnblock();
		}

		ads();

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, structure);
		s1.setAdapter(adapter);

		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, VolumeUnitLite.VOLUMESYMBOL);
		s2.setAdapter(adapter1);
		s2.setSelection(2);
		
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, weightUnitLite.WEIGHTSYMBOL);
		s3.setAdapter(adapter2);
		s3.setSelection(4);

		datasource = new CivilDataSource(this);
		GetContact();
		// All three values stay 0 only when GetContact found no row, so a row (1, 1, 1) is seeded
		// and read back.
		if (currentlength == 0 && currentarea == 0 && currentvolume == 0) {
			creatcurrent();
			GetContact();
		}
		
		// Runs before the watcher is attached, so filling et1 here does not start a calculation.
		inputSetter();
		volumecalculator.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// ITEM3 gates the volume calculator; without it a non-cancelable dialog offers to
				// open Tools or to go back.
				if (block.getITEM3()) {
					Intent volumeIntent = new Intent(Reinforcement.this,
							VolumeClaculator.class);
					startActivity(volumeIntent);
				} else {

					AlertDialog.Builder builder = new AlertDialog.Builder(
							Reinforcement.this);
					builder.setMessage(
							"You need to unlock volume calculator to use this feature")
							.setCancelable(false)
							.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface arg0,
												int arg1) {

											Intent tool = new Intent(
													Reinforcement.this, Tools.class);
											startActivity(tool);
										}
									});
					builder.setNegativeButton("Back",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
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

			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				index1 = s1.getSelectedItemPosition();
				calculate();

				// Show the selected structure as a toast

				Toast.makeText(getBaseContext(),
						"You have selected  : " + structure[index1],
						Toast.LENGTH_SHORT).show();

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
				index3 = s3.getSelectedItemPosition();
				// et2 must hold a number here: parseDouble throws NumberFormatException on empty
				// or non-numeric text, and this listener does not catch it.
				String converter = et2.getText().toString();
				double rawvalue = Double.parseDouble(converter);
				// Converts the shown result from the unit it is currently in (currentinput1) to
				// the newly chosen one, then records the new unit so the next change converts from
				// it. For example, going from position 4 to position 2 and then to 3 converts 4→2
				// and then 2→3, not 4→3.
				BaseUnitLite un1 = new BaseUnitLite(3, currentinput1, index3, rawvalue);
				currentinput1 = index3;
				et2.setText("" + un1.getConverted());
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		et1.addTextChangedListener(fisrtInputwatcher);
	}
	/**
	 * Position in the s3 list of the unit that et2 currently shows; it starts at 4 to match the
	 * default selection of s3.
	 */
	int currentinput1 = 4;
	private void calculate() {

		// Passes input1 together with the s2 position and the fixed position 2, the default
		// selected in s2. The result is what is stored as currentvolume, so the stored volume is
		// always in the position-2 unit.
		BaseUnitLite un1 = new BaseUnitLite(2, index2, 2, input1);
		double converted1 = un1.getConverted();
		ReinForcementQuantityCalculation rein = new ReinForcementQuantityCalculation(
				structure[index1], converted1);
		currentvolume = converted1;
		UpdateContact();
		// The reinforcement value is produced in the position-4 weight unit, so both the s3
		// selection and currentinput1 are reset to 4 before et2 is filled.
		reversed();
		// The s2 positions 1, 5 and 6 get eight decimals and all others get four.
		if (index2 == 1 || index2 == 5 || index2 == 6)
			et2.setText(String.format(Locale.US, "%.8f", rein.getReinforcement()));
		else
			et2.setText(String.format(Locale.US, "%.4f", rein.getReinforcement()));
	}

	private void reversed() {
		currentinput1 = 4;
		s3.setSelection(4);
	}
	
	private void inputSetter() {
		et1.setText("" + currentvolume);
		tv1.setText("Quantity of reinforcement require");
	}

	private void creatcurrent() {

		datasource.open();

		datasource.insert(1, 1, 1);

		datasource.close();
	}

	/**
	 * Column order assumed here is id, length, area, volume, matching the indexes GetContact
	 * reads.
	 */
	public void Display(Cursor c) {

		Toast.makeText(
				this,
				"id: " + c.getString(0) + "\n" + "length: " + c.getString(1)
						+ "\n" + "area: " + c.getString(2) + "volume: "
						+ c.getString(3), Toast.LENGTH_LONG).show();
	}

	/**
	 * Reads columns 1 to 3 of row 1 into the current fields. When the row is missing the fields
	 * keep their values, which is what the all-zero check in onCreate relies on.
	 */
	public void GetContact() {

		datasource.open();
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

		datasource.update(1, currentlength, currentarea, currentvolume);
		datasource.close();

	}
	
	private void createUnblock() {

		data.open();
		data.insert("NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO");
		data.close();
	}
	
	/**
	 * Copies columns 1 to 11 of row 1, in order, into the nine item flags, ALL_UNLOCK and
	 * AD_BLOCK.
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
		} else {
			data.close();
		}

	}

	public void UpdateUnblock(String i1, String i2, String i3, String i4,
			String i5, String i6, String i7, String i8, String i9, String allUnlock, String adBlock) {

		data.open();

		data.update(1, i1, i2, i3, i4, i5, i6, i7, i8, i9, allUnlock, adBlock);
		// Reloads the flags before closing, so block reflects the values just written.
		GetUnblock();
		data.close();

	}

	private void ads() {
		// Banners are built only when ads are not blocked; otherwise the three AdView fields stay
		// null, which onDestroy checks for.
		if(block.getAd_Block() == false) {
		adView1 = new AdView(this);
		adView1.setAdSize(AdSize.SMART_BANNER);
		adView1.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		adView2 = new AdView(this);
		adView2.setAdSize(AdSize.SMART_BANNER);
		adView2.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		adView3 = new AdView(this);
		adView3.setAdSize(AdSize.SMART_BANNER);
		adView3.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		LinearLayout layout1 = (LinearLayout) this.findViewById(R.id.ad1);
		LinearLayout layout2 = (LinearLayout) this.findViewById(R.id.ad2);
		LinearLayout layout3 = (LinearLayout) this.findViewById(R.id.ad3);
		layout1.addView(adView1);
		layout2.addView(adView2);
		layout3.addView(adView3);

		// One request is shared by all three banners.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView1.loadAd(adRequest);
		adView2.loadAd(adRequest);
		adView3.loadAd(adRequest);
		}
	}

	@Override
	protected void onResume() {
		// Rereads row 1 on every resume. Setting et1 fires the watcher, which recalculates, and s2
		// is set back to position 2 because that is the unit of the stored volume.
		GetContact();
		et1.setText("" + currentvolume);
		s2.setSelection(2);
		super.onResume();
	}
	
	private TextWatcher fisrtInputwatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			try {
				// Text such as "" or "." throws NumberFormatException, which is swallowed, leaving
				// input1 and et2 as they were.
				inputstring1 = et1.getText().toString();
				input1 = Double.parseDouble(inputstring1);
				calculate();
			} catch (NumberFormatException nfe) {

			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}
	};

	@Override
	protected void onDestroy() {
		// Null checks are needed because ads() skips building the views when ads are blocked.
		if (adView1 != null) {
			adView1.destroy();
		}
		if (adView2 != null) {
			adView2.destroy();
		}
		if (adView3 != null) {
			adView3.destroy();
		}
		datasource.close();
		data.close();
		super.onDestroy();
	}

}
