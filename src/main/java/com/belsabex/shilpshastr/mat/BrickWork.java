/*
 * Estimates brick count, cement and sand quantities, and cement weight for a volume of brick work,
 * and converts each result between units. The three numeric inputs (et1, et2, et3) and the volume
 * unit spinner s1 feed calculate(). calculate() converts the volume, builds a
 * BrickWorkQuantityCalculation and fills et4 to et7. Spinners s2 to s4 then convert the shown
 * results in place, using the currentinput fields to remember which unit each result is in. Row 1
 * of two local tables is shared state: one holds the last volume, the other holds feature unlock
 * flags that gate the volume calculator button and the banner ads.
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

import com.belsabex.shilpshastr.Estimate.BrickWorkQuantityCalculation;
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

public class BrickWork extends Activity {

	Spinner s1, s2, s3,s4;
	EditText et1, et2, et3,et4,et5,et6,et7;
	TextView  tv1,tv2,tv3,tv4;
	Button volumecalculator;

	private AdView adView1,adView2,adView3;

	BlockManger block;
	UnlockDataSource data;
	CivilDataSource datasource;
	// integer variables
	int currentinput1 = 2;
	/**
	 * Unit index in which et6 (sand) currently shows its value, used by s3 the same way.
	 */
	int currentinput2 = 2;
	/**
	 * Unit index in which et7 (cement weight) currently shows its value, used by s4 with the
	 * weight table.
	 */
	int currentinput3 = 4;
	// double variables
	double input1 = 1.0;
	/**
	 * input1 and input2 match the "1" and "4" that inputSetter writes into et1 and et2; input3 is
	 * the volume, in the unit chosen on s1.
	 */
	double input2 = 4.0;
	double input3 = 1.0;
	int index1 = 2;
	int index2 = 2;
	int index3 = 2;
	int index4 = 4;
	/**
	 * Copies of columns 1 to 3 of row 1 in CivilDataSource; currentvolume is also written back
	 * there by calculate().
	 */
	double currentlength=0.0;
	double currentarea= 0.0;
	double currentvolume =0.0;
	// String variables
	String inputstring1;
	String inputstring2;
	String inputstring3;

	@Override 
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.brick_work_quantity_calculation); 

		s1 = (Spinner) findViewById(R.id.spinner1);
		s2 = (Spinner) findViewById(R.id.Spinner01);
		s3 = (Spinner) findViewById(R.id.Spinner02);
		s4 = (Spinner) findViewById(R.id.Spinner03);
		
		et1 = (EditText) findViewById(R.id.et_brick_cement);
		et2 = (EditText) findViewById(R.id.et_brick_sand);
		et3 = (EditText) findViewById(R.id.et_brick_volen);
		et4 = (EditText) findViewById(R.id.editText1);
		et5 = (EditText) findViewById(R.id.EditText01);
		et6 = (EditText) findViewById(R.id.EditText02);
		et7 = (EditText) findViewById(R.id.EditText03);

		tv1 = (TextView) findViewById(R.id.textView1);
		tv2 = (TextView) findViewById(R.id.TextView01);
		tv3 = (TextView) findViewById(R.id.TextView02);
		tv4 = (TextView) findViewById(R.id.TextView03);
		volumecalculator= (Button) findViewById(R.id.button1);

		ArrayAdapter<String> adapter= new ArrayAdapter<String>(BrickWork.this, android.R.layout.simple_spinner_item, VolumeUnitLite.VOLUMESYMBOL);

		s1.setAdapter(adapter);
		// Index 2 is the default volume unit: calculate() always converts into it, and reversed()
		// returns s2 and s3 to it.
		s1.setSelection(2);
		s2.setAdapter(adapter);
		s2.setSelection(2);
		s3.setAdapter(adapter);
		s3.setSelection(2);
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(BrickWork.this, android.R.layout.simple_spinner_item, weightUnitLite.WEIGHTSYMBOL);	
		s4.setAdapter(adapter1);
		// Index 4 is the default weight unit, matching the initial currentinput3.
		s4.setSelection(4);
		datasource = new CivilDataSource(this);
		block = new BlockManger();
		data = new UnlockDataSource(this);
		// Loads the unlock flags before the default-row check, so that check and ads() act on
		// stored values.
		GetUnblock();
		//................code for check if unlock is created or not..................

		if (block.ITEM1.contains("")||block.ITEM2.contains("")||block.ITEM3.contains("")
				||block.ITEM4.contains("")||block.ITEM5.contains("")||block.ITEM6.contains("")
				||block.ITEM7.contains("")||block.ITEM8.contains("")||block.ITEM9.contains("")
				||block.ALL_UNLOCK.contains("")||block.AD_BLOCK.contains("")) {
			// Inserts the all-"NO" default row, then reloads it so block holds real values rather
			// than nulls.
			createUnblock();
			GetUnblock();
		}
		GetContact();
		//................code for check if contact is created or not..................
		if(currentlength==0.0 && currentarea==0.0 &&currentvolume==0.0)
		{
			creatcurrent();
			GetContact();
		}
		ads();
		volumecalculator.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{
				// Only opens the volume calculator when the third unlock flag is set; otherwise
				// the dialog offers to go to Tools.
				if (block.getITEM3()==true) {
					Intent volumeIntent = new Intent(BrickWork.this,VolumeClaculator.class);
					startActivity(volumeIntent);
				}else
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(BrickWork.this);
					builder.setMessage("You need to unlock volume calculator to use this feature");
					builder.setCancelable(false);
					builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							Intent tool = new Intent(BrickWork.this,Tools.class);
							startActivity(tool);
						}
					});
					builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
				}


			}
		});

		//First Spinner Selected
		s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position,long arg3) 
			{
				// A change of the volume unit recomputes everything, because the volume passed to
				// BrickWorkQuantityCalculation is converted from this unit.
				index1 = s1.getSelectedItemPosition();


				calculate();

			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		//Second Spinner Selected
		s2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position,long arg3) 
			{
				index2 = s2.getSelectedItemPosition();
				// Converts the shown cement value from its old unit (currentinput1) to the newly
				// chosen one. The first argument 2 selects the volume table, as the adapter does.
				// The new index is then stored so the next change starts from it.
				String converter = et5.getText().toString();
				// et5 has no text watcher, so writing the converted value back does not trigger
				// calculate().
				double rawvalue = Double.parseDouble(converter);
				BaseUnitLite un1 = new BaseUnitLite(2,currentinput1, index2, rawvalue );
				currentinput1=index2;
				et5.setText("" +un1.getConverted());
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		//Third Spinner Selected
		s3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position,long arg3) 
			{

				index3 = s3.getSelectedItemPosition();
				String converter = et6.getText().toString();
				double rawvalue = Double.parseDouble(converter);
				BaseUnitLite un1 = new BaseUnitLite(2,currentinput2, index3, rawvalue );
				currentinput2=index3;
				et6.setText("" +un1.getConverted());

			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		//Fourth Spinner Selected
		s4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position,long arg3) 
			{

				index4 = s4.getSelectedItemPosition();
				String converter = et7.getText().toString();
				double rawvalue = Double.parseDouble(converter);
				// Uses table 3 for cement weight, matching the weight symbols on s4; the volume
				// spinners pass 2.
				BaseUnitLite un1 = new BaseUnitLite(3,currentinput3, index4, rawvalue );
				currentinput3=index4;
				et7.setText("" +un1.getConverted());

			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		inputSetter();
		et1.addTextChangedListener(fisrtInputwatcher);
		et2.addTextChangedListener(secondInputwatcher);
		et3.addTextChangedListener(thirdInputwatcher);

	}

	private void calculate()
	{
		BaseUnitLite un1 = new BaseUnitLite(2, index1, 2, input3);
		double converted1 = un1.getConverted();
		BrickWorkQuantityCalculation brick = new BrickWorkQuantityCalculation(input1,input2,converted1);
		currentvolume= converted1;
		UpdateContact();
		reversed();
		// Brick count is shown with no decimals; the other results keep the unit tracking reset
		// just before.
		et4.setText(String.format("%.0f",brick.getNumBrick()));
		// For s1 positions 1, 5 and 6 the results are shown with nine decimals instead of four.
		if (index1 == 1 || index1 == 5 || index1 == 6) {

			et5.setText(String.format(Locale.US, "%.9f",brick.getCementReq()));
			et6.setText(String.format(Locale.US, "%.9f",brick.getSandReq()));
			et7.setText(String.format(Locale.US, "%.9f",brick.getCementInKg()));
		}
		else
		{
			et5.setText(String.format(Locale.US, "%.4f",brick.getCementReq()));
			et6.setText(String.format(Locale.US, "%.4f",brick.getSandReq()));
			et7.setText(String.format(Locale.US, "%.4f",brick.getCementInKg()));

		}
	}
	/**
	 * Each watcher parses its field and recomputes. On a NumberFormatException, such as an empty
	 * field during editing, the old input value is kept and nothing is recalculated.
	 */
	private TextWatcher fisrtInputwatcher = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			try {
				inputstring1 = et1.getText().toString();
				
				input1 = Double.parseDouble(inputstring1);
				calculate();
			} catch (NumberFormatException e) {
			}
		}

		public void afterTextChanged(Editable s) {
		}
	};

	private TextWatcher secondInputwatcher = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			try {
				inputstring2 = et2.getText().toString();
				
				input2 = Double.parseDouble(inputstring2);

				calculate();
			} catch (NumberFormatException e) {
			}
		}

		public void afterTextChanged(Editable s) {
		}
	};
	private TextWatcher thirdInputwatcher = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			try {
				inputstring3 = et3.getText().toString();
				
				input3 = Double.parseDouble(inputstring3);

				calculate();
			} catch (NumberFormatException e) {
			}
		}

		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Results from calculate() are always in the default units, so the tracked units are set back
	 * to 2, 2 and 4. This happens before the spinner selections are reset, so any selection
	 * callback that follows converts from default to default and leaves the values unchanged.
	 */
	private void reversed() {
		currentinput1 = 2;
		currentinput2 = 2;
		currentinput3 = 4;
		s4.setSelection(4);
		s3.setSelection(2);
		s2.setSelection(2);

	}

	/**
	 * Runs before the watchers are attached in onCreate, so these initial texts do not trigger
	 * calculate().
	 */
	private void inputSetter() {

		et1.setText("1");
		et2.setText("4");
		et3.setText("" + currentvolume);
		tv1.setText("Number of brick require");
		tv2.setText("Quantity of cement require");
		tv3.setText("Quantity of sand require");
		tv4.setText("Quantity of cement require(wt)");

	}
	//................code for inserting the default contact row..................
	private void creatcurrent() {
		datasource.open();

		// Creates the default row for the length, area and volume copies, all set to 1.0.
		datasource.insert(1.0, 1.0, 1.0);
		datasource.close();

	}

	/**
	 * Reads columns 1 to 3 of row 1 into the current fields; if there is no row the fields keep
	 * their previous values.
	 */
	public void  GetContact (){

		datasource.open();
		Cursor c = datasource.getrow(1);
		if (c.moveToFirst()) {
			currentlength = c.getDouble(1);
			currentarea = c.getDouble(2);
			currentvolume = c.getDouble(3);
		}
		else datasource.close();
		c.close();


	}
	/**
	 * Writes the three current values back to row 1; calculate() calls this after each
	 * recomputation.
	 */
	public void  UpdateContact (){

		datasource.open();
		datasource.update(1,currentlength,currentarea,currentvolume);

	}
	//................code for inserting the default unblock row..................
	private void createUnblock() {
		data.open();

		// Eleven "NO" values, one per flag column that GetUnblock reads (columns 1 to 11).
		data.insert("NO","NO","NO","NO","NO","NO","NO","NO","NO","NO","NO");
		data.close();
	}
	/**
	 * Copies columns 1 to 11 of row 1 into block, in the same order that UpdateUnblock writes
	 * them.
	 */
	public void  GetUnblock (){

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


		}
		else data.close();
		c.close();


	}
	/**
	 * Writes all eleven flags to row 1, then reloads them into block, so the in-memory flags match
	 * the database.
	 */
	public void  UpdateUnblock (String item1,String item2,String item3,String item4,String item5,String item6,String item7,String item8,String item9,String allUnlock,String adBlock){

		data.open();
		data.update(1,item1,item2,item3,item4,item5,item6,item7,item8,item9,allUnlock,adBlock);
		GetUnblock();
		data.close();

	}
	private void ads() {
		// Ads are only created when the ad-block flag is off; otherwise the adView fields stay
		// null, which onDestroy checks.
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
			 // One request object is built and used to load all three banners.
			 AdRequest adRequest = new AdRequest.Builder().build();
			 adView1.loadAd(adRequest);
			 adView2.loadAd(adRequest);
			 adView3.loadAd(adRequest);
		}
	}
	@Override
	protected void onResume() {
		// Reloads the stored volume and puts it in et3. Because the watcher is attached by now,
		// this triggers calculate() with that volume. s1 then returns to the default unit.
		GetContact();
		et3.setText("" + currentvolume);
		s1.setSelection(2);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Closes both data sources, because UpdateContact and the found-row path of GetContact
		// leave datasource open.
		datasource.close();
		data.close();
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
