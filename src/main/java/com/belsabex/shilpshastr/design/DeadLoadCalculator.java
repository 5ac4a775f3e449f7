/*
 * Screen that turns a typed quantity in a chosen volume unit into a dead load for a chosen item,
 * and shows it in a selectable weight unit. On creation it loads unlock flags from
 * UnlockDataSource into a BlockManger, seeding a row of "NO" values when needed, and shows banner
 * ads unless the ad flag is set. It also loads the last volume from CivilDataSource row 1,
 * inserting a default row if all three stored values are zero. Edits to the input field and
 * changes to the item or volume-unit spinners run calculate(), which saves the converted volume
 * back to row 1. Changing the weight spinner converts the shown result in place.
 */
package com.belsabex.shilpshastr.design;

import java.util.Locale;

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
import android.widget.Toast;

import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.db.BlockManger;
import com.belsabex.shilpshastr.db.CivilDataSource;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.belsabex.shilpshastr.liteunitconverter.BaseUnitLite;
import com.belsabex.shilpshastr.liteunitconverter.VolumeUnitLite;
import com.belsabex.shilpshastr.tools.Tools;
import com.belsabex.shilpshastr.volumecalculator.VolumeClaculator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class DeadLoadCalculator extends Activity {
	Spinner s1, s2, s3;
	BlockManger block;
	Button volumecalculator;
	private AdView adView1, adView2, adView3;
	CivilDataSource datasource ;
	UnlockDataSource data ;
	EditText et1, et2;
	/**
	 * Index of the WeightKgKn unit the text in et2 is currently expressed in; the weight spinner
	 * listener converts from it.
	 */
	int currentinput1 = 1;
	double input1 = 1;
	/**
	 * Defaults match the selections set in onCreate: item 0, volume unit 2, weight unit 1.
	 */
	int index1 = 0, index2 = 2, index3 = 1;
	double currentlength= 0;
	double currentarea = 0;
	double currentvolume = 0;
	String inputstring1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dead_load_calculator);
		s1 = (Spinner) findViewById(R.id.spinner1);
		s2 = (Spinner) findViewById(R.id.spinner2);
		s3 = (Spinner) findViewById(R.id.spinner3);
		et1 = (EditText) findViewById(R.id.editText1);
		et2 = (EditText) findViewById(R.id.editText2);
		volumecalculator=(Button) findViewById(R.id.button1);
		block = new BlockManger();
		data=new UnlockDataSource(this);
		// Reads the flags first so the check below and ads() see stored values.
		GetUnblock();
		if(block.ITEM1.contains("")||block.ITEM2.contains("")||block.ITEM3.contains("")
				||block.ITEM4.contains("")||block.ITEM5.contains("")||
				block.ITEM6.contains("")||block.ITEM7.contains("")||block.ITEM8.contains("")||block.ITEM9.contains("")||
				block.ALL_UNLOCK.contains("")||block.AD_BLOCK.contains("")){
			createUnblock();
			GetUnblock();
		}
		ads();
		// Apply the adapter to the spinner
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, DeadLoad.ITEMS);
		s1.setAdapter(adapter1);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, VolumeUnitLite.VOLUMESYMBOL);
		s2.setAdapter(adapter);
		s2.setSelection(2);
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, WeightKgKn.ITEM);
		s3.setAdapter(adapter2);
		s3.setSelection(1);
		datasource=new CivilDataSource(this);
		GetContact();
		// All three zero means no stored row was read, so a default row is inserted and read back.
		if(currentlength==0&&currentarea==0&&currentvolume==0)
		{
			creatcurrent();
			GetContact();
		}
		// The text watcher is attached only at the end of onCreate, so this assignment does not
		// trigger a calculation.
		inputSetter();
		volumecalculator.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// The volume calculator opens only when the third unlock flag is set; otherwise a
				// dialog offers the Tools screen.
				if(block.getITEM3()==true)
				{
				Intent volumeIntent = new Intent(DeadLoadCalculator.this,
						VolumeClaculator.class);
				startActivity(volumeIntent);
				}
				else
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(DeadLoadCalculator.this);
					builder.setMessage("You need to unlock volume calculator to use this feature");
					builder.setCancelable(false);
					builder.setPositiveButton("Ok",	new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) 
						{
							Intent tool = new Intent(DeadLoadCalculator.this,Tools.class);
							startActivity(tool);
						}
					});
					builder.setNegativeButton("Back",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which)
						{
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
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				index1 = s1.getSelectedItemPosition();
				calculate();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		s2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				index2 = s2.getSelectedItemPosition();
				calculate();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		s3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				index3 = s3.getSelectedItemPosition();
				// Reads back the two-decimal text written by calculate() and converts it from the
				// previous weight unit to the new one; currentinput1 is then updated so the next
				// change converts from here.
				String converter = et2.getText().toString();
				double rawvalue = Double.parseDouble(converter);
				WeightKgKn un1 = new WeightKgKn(currentinput1, index3,
						rawvalue);
				currentinput1 = index3;
				et2.setText("" + un1.getConverter());

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		et1.addTextChangedListener(fisrtInputwatcher);
	}

	private void calculate() {
		// Converts the typed value from unit index2 to unit 2, so the stored volume is always in
		// unit 2. With the volume spinner at index 2, the source and target indexes match.
		BaseUnitLite un1 = new BaseUnitLite(2, index2, 2, input1);
		double converted1 = un1.getConverted();
		DeadLoad deadload1 = new DeadLoad(index1, converted1);
		// Stores the converted volume and persists it, so onResume can restore it.
		currentvolume = converted1;
		UpdateContact();
		// Resets the weight unit to index 1 before writing the result, so et2 is treated as unit 1
		// and a later weight change converts from there.
		reversed();
		// Locale.US keeps a '.' decimal separator, which Double.parseDouble in the weight spinner
		// listener can read.
		et2.setText(String.format(Locale.US, "%.2f", deadload1.getdeadload()));
	}

	private TextWatcher fisrtInputwatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count)  {
			try {
				inputstring1 = et1.getText().toString();
				// Empty or partial text such as "-" throws and is ignored, leaving input1 and the
				// shown result at their previous values.
				input1 = Double.parseDouble(inputstring1);
				calculate();
			} catch (NumberFormatException e) {
			}
		}

		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
	};

	private void reversed() {
		currentinput1 = 1;
		s3.setSelection(1);
		
	}

	 private void inputSetter() {
			et1.setText( ""+currentvolume);
	 
	 }

	
private void creatcurrent()
{
		datasource.open(); 
		datasource.insert(1, 1, 1);
		datasource.close();
		}
/**
 * Shows columns 0 to 3 of a CivilDataSource row in a long toast.
 */
public void Display(Cursor c){
	Toast.makeText(this, 
			"id: " + c.getString(0) + "\n" +
	         "length: " + c.getString(1) + "\n" +
	         "area: " + c.getString(2)+
	         "volume: " + c.getString(3), 
	         Toast.LENGTH_LONG).show();
	}
/**
 * Loads row 1 into the three current fields. The source stays open after a successful read, and
 * onDestroy closes it.
 */
public void GetContact(){

datasource.open();
Cursor c = datasource.getrow(1);
	if (c.moveToFirst())
		{
		currentlength = c.getDouble(1);
		currentarea = c.getDouble(2);
		currentvolume = c.getDouble(3);
		}
		else{
		datasource.close();
		}
		c.close();
}
public void UpdateContact()
{
datasource.open();
datasource.update(1,currentlength,currentarea ,currentvolume);
datasource.close();
}
/**
 * Seeds the unlock table with eleven "NO" values, one per flag read by GetUnblock.
 */
private void createUnblock() {
	data.open();
	data.insert("NO","NO","NO","NO","NO","NO","NO","NO","NO","NO","NO");
	data.close();
		}
/**
 * Copies columns 1 to 11 of unlock row 1 into the BlockManger; column 0 is skipped.
 */
public void GetUnblock(){

data.open();
Cursor c = data.getrow(1);
	if (c.moveToFirst())
		{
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
		block.setAD_BLOCK(c.getString(11));}
		else{
			data.close();
			}
		}
/**
 * Writes all eleven flags to row 1 and reloads them into the BlockManger before closing, so the
 * in-memory flags match the stored ones.
 */
public void UpdateUnblock(String item1,String item2,String item3,String item4,String item5,String item6,String item7,
		String item8,String item9,String item10,String Ad)
{
data.open();
data.update(1,item1,item2,item3,item4,item5,item6,item7,item8,item9,item10,Ad);
GetUnblock();
data.close();
}
private void ads(){
	// Ad views are created only when the ad flag is not set, so the three fields stay null
	// otherwise; onDestroy checks for that.
	if(block.getAd_Block()==false)
	{
	    // Create an ad.
	    adView1 = new AdView(this);
	    adView1.setAdSize(AdSize.SMART_BANNER);
	    adView1.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    adView2 = new AdView(this);
	    adView2.setAdSize(AdSize.SMART_BANNER);
	    adView2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    adView3 = new AdView(this);
	    adView3.setAdSize(AdSize.SMART_BANNER);
	    adView3.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    // Add the AdView to the view hierarchy.
	    LinearLayout layout1 = (LinearLayout) findViewById(R.id.ad1);
	    LinearLayout layout2 = (LinearLayout) findViewById(R.id.ad2);
	    LinearLayout layout3 = (LinearLayout) findViewById(R.id.ad3);
	    layout1.addView(adView1);
	    layout2.addView(adView2);
	    layout3.addView(adView3);
	    // Create an ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // Start loading the ad.
	    adView1.loadAd(adRequest);
	    adView2.loadAd(adRequest);
	    adView3.loadAd(adRequest);
	}
	}
/**
 * Runs after onCreate as well as on return from another screen. With the watcher now attached,
 * setting et1 recalculates from the stored volume. The volume spinner is reset to index 2 because
 * the stored value is in unit 2.
 */
@Override
protected void onResume() {
	GetContact();
	et1.setText( ""+currentvolume);
	s2.setSelection(2);
	super.onResume();
}
@Override
protected void onDestroy() {
	  // Each ad view exists only if ads() created it.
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
