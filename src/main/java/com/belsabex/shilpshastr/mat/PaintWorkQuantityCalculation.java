/*
 * Estimates how much paint an area needs. The user picks a paint type, a coat option and an area
 * unit, then types an area, and each change recomputes the quantity through PaintCoverage and
 * shows it in litres or kilograms. Each recalculation converts the area to unit index 4 and writes
 * it back to row 1 of CivilDataSource, and onResume reads it back into the input, so the last area
 * carries across visits. Flags read from row 1 of UnlockDataSource decide whether the
 * area-calculator button opens it and whether banner ads are added.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.belsabex.shilpshastr.Estimate.PaintCoverage;
import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.areacalculator.AreaCalculator;
import com.belsabex.shilpshastr.db.BlockManger;
import com.belsabex.shilpshastr.db.CivilDataSource;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.belsabex.shilpshastr.liteunitconverter.AreaUnitLite;
import com.belsabex.shilpshastr.liteunitconverter.BaseUnitLite;
import com.belsabex.shilpshastr.tools.Tools;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class PaintWorkQuantityCalculation extends Activity {
	/**
	 * Position of the selected paint type in s1; it picks the PaintCoverage rate and the unit of
	 * the result.
	 */
	int index1 = 0;
	/**
	 * Coat choice passed to PaintCoverage: 0 when radio0 is checked, 1 for any other checked
	 * button.
	 */
	int index2 = 0;
	Spinner s1,s2,s3 ;
	EditText et1 ,et2 ;
	/**
	 * Position of the selected area unit in s3; it starts at 4, matching both the default spinner
	 * selection and the conversion target in calculate().
	 */
	int index3 =  4 ;
	Button Areacalculator ;

	/**
	 * These three mirror columns 1 to 3 of row 1 in CivilDataSource; only the area changes on this
	 * screen, and the other two are written back unchanged.
	 */
	double currentlength = 0 ;
	double currentarea = 0 ;
	double currentvolume = 0 ;
// Database
	CivilDataSource datasource;
	UnlockDataSource data;
	/**
	 * Holds the unlock and ad-block flags copied from row 1 of UnlockDataSource by GetUnblock().
	 */
	BlockManger block;

	LinearLayout hide;
	RadioGroup radioGroup;
	private AdView adView1;
	private AdView adView2;
	private AdView adView3;
	// Last parsed input value
	double input1;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.paint_coverage);

		s1 = (Spinner) findViewById(R.id.spinner1);
		s3 = (Spinner) findViewById(R.id.spinner2);
		et1 = (EditText) findViewById(R.id.et_plastring_et1);
		et2 = (EditText) findViewById(R.id.EditText02);
		hide=(LinearLayout) findViewById(R.id.hide);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		Areacalculator=(Button) findViewById(R.id.button1);


		final ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
				R.layout.textview,PaintCoverage.TYPEOFPAINTS);
		s1.setAdapter(adapter1);
		
		final ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,AreaUnitLite.AREASYMBOL);
		s3.setAdapter(adapter3);
		// Default unit is the same index that calculate() converts to, so a stored area is shown
		// without conversion.
		s3.setSelection(4) ;
		//Database Run Time Check
		datasource=new CivilDataSource(this);
		block=new BlockManger();
		data=new UnlockDataSource(this);
		GetUnblock() ;
		// When this check holds, a row with all eleven flags set to "NO" is inserted and the flags
		// are read again.
		if(block.ITEM1.contains("") ||block.ITEM2.contains("") ||block.ITEM3.contains("") || block.ITEM4.contains("")|| block.ITEM5.contains("") ||block.ITEM6.contains("") ||block.ITEM7.contains("") ||block.ITEM8.contains("") 
				||block.ITEM9.contains("") || block.ALL_UNLOCK.contains("") || block.AD_BLOCK.contains("")  ) {createUnblock();GetUnblock();}
		GetContact();
		// All three values still zero means row 1 gave nothing, so a row of 1.0 values is inserted
		// and reread; a first run therefore shows an area of 1.0.
		if(currentlength==0 && currentarea==0 && currentvolume==0) {creatcurrent(); GetContact();}
		ads();
		// The text watcher is not attached yet, so this text is not parsed here; onResume sets it
		// again once the watcher is in place.
		inputSetter();
		//Click the Button
		Areacalculator.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only an unlocked area calculator is opened; otherwise the dialog offers to open
				// Tools, where features can be unlocked.
				if(block.getITEM2()){
					Intent area = new Intent(PaintWorkQuantityCalculation.this, AreaCalculator.class);
					startActivity(area);
				}else{
					AlertDialog.Builder builder = new AlertDialog.Builder(PaintWorkQuantityCalculation.this);
					builder.setMessage("You need to unlock area calculator to use this feature");
					builder.setCancelable(false);
					builder.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
							Intent tool = new Intent(PaintWorkQuantityCalculation.this, Tools.class);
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
			}});


		//Spinner 1 Listener
		s1.setOnItemSelectedListener (new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> a, View v, int positio,
					long id) {
				index1 = s1.getSelectedItemPosition();
				// Hide the coat selection for paint types that have none
				if(index1 == 8 || index1==9 || index1 == 10 || index1== 11 || index1 == 13) {index2=0;radioGroup.check(R.id.radio0);hide.setVisibility(LinearLayout.GONE);}
				else  {hide.setVisibility(LinearLayout.VISIBLE);}
				calculate();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		s3.setOnItemSelectedListener (new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				index3 = s3.getSelectedItemPosition() ;
				calculate();
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		// Radio Button Listener
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The group has two outcomes only: radio0 means coat 0, and any other checked
				// button means coat 1.
				RadioButton rb1 = (RadioButton) findViewById(R.id.radio0);
				if (rb1.isChecked()) {
			
					index2 =0;
					calculate() ;
				} else {
					
					index2= 1 ;
					calculate();	
				}
			}
		});
		// Input Text Change Listener
		et1.addTextChangedListener(fisrtInputwatcher);


	}

	private void inputSetter() {
		et1.setText(""+currentarea) ;

	}


	//Input Listener


	private TextWatcher fisrtInputwatcher = new TextWatcher() {

		public void afterTextChanged(Editable s) {

		}

		public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
		}

		// Fires on every keystroke; text that is not a number, such as an empty field or a lone
		// ".", throws and is ignored, so input1 and the shown result keep their last values.
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try {
				String inputstring1 = et1.getText().toString();
				input1 = Double.parseDouble(inputstring1);
				calculate();
			} catch (NumberFormatException nfe) {
			}
		}
	};
	
	
	
	
	
	

	/**
	 * Called after every change to the paint type, coat, unit or area text, so the output always
	 * follows the latest inputs.
	 */
	protected void calculate() {
		//Converting area to square metres
		BaseUnitLite un1 = new BaseUnitLite(1, index3,
				4, input1);
		double converted1 = un1.getConverted();
		// The converted area is saved to the database on every call, not just on exit, so leaving
		// the screen at any time keeps the latest value.
		currentarea = converted1 ;
		UpdateContact() ;
		  PaintCoverage paintcover = new PaintCoverage(index1 , index2,converted1) ;
          // Paint types at positions 3, 4, 5, 8 and 12 are reported in Kg and all others in Litre;
          // "%f" prints six decimals, for example "12.500000 Litre".
          if((index1 != 3 && index1 != 4 && index1 != 5) && (index1!= 8) && (index1 != 12))
          {et2.setText(String.format ("%f %s", paintcover.getResult(), "Litre"));}
          else
          { et2.setText(String.format ("%f %s", paintcover.getResult(), "Kg"));}
			}

	
	
	
	
	
	/*******************************************************
	 *Database Controller
	 *Create,Read,Write
	 *
	 */
	private void creatcurrent() {
		// Inserts the default row that GetContact() reads back as id 1.
		datasource.open();

		datasource.insert(1.0,1.0,1.0);
		 datasource.close();

	}
	/**
	 * Shows the id and the three stored values of the cursor's current row as one long toast.
	 */
	public void Display(Cursor c) {
			Toast.makeText(this,
					"id: " + c.getString(0) + "\n" +
							"length: " + c.getString(1) + "\n" +
							"area: " + c.getString(2) + "volume: " +
							c.getString(3),
					Toast.LENGTH_LONG).show();
	}
	/**
	 * Loads the length, area and volume from row 1 into the fields; when the row is absent the
	 * fields keep their previous values.
	 */
	public void GetContact() {
		datasource.open();
		Cursor cursor = datasource.getrow(1L);
		if (cursor.moveToFirst()) {
	currentlength = cursor.getDouble(1);
	currentarea = cursor.getDouble(2);
	currentvolume = cursor.getDouble(3);
		   } else {
			datasource.close();
		}
		cursor.close();

	}
    /**
     * Writes all three current values to row 1, so the length and volume must already have been
     * loaded by GetContact() or they are overwritten with zero.
     */
    public void UpdateContact() {
      datasource.open();
  	  datasource.update(1L, currentlength,currentarea,currentvolume);
	  datasource.close();
     }
    
	
	    // Database Control Units
	private void createUnblock()  { 
		data.open();
		data.insert("NO","NO","NO","NO","NO","NO","NO","NO","NO","NO","NO");
		data.close();
	}
	public void GetUnblock() {
		data.open();
		Cursor cursor = data.getrow(1L);
		if (cursor.moveToFirst()) {
			block.setITEM1(cursor.getString(1));
			block.setITEM2(cursor.getString(2));
			block.setITEM3(cursor.getString(3));
			block.setITEM4(cursor.getString(4));
			block.setITEM5(cursor.getString(5));
			block.setITEM6(cursor.getString(6));
			block.setITEM7(cursor.getString(7));
			block.setITEM8(cursor.getString(8));
			block.setITEM9(cursor.getString(9));
			block.setALL_UNLOCK(cursor.getString(10));
			block.setAD_BLOCK(cursor.getString(11));


	
		} else {data.close();}

	}
	/**
	 * After the update it rereads row 1 so block reflects the new flags before the source is
	 * closed.
	 */
	public void UpdateUnblock(String item1,String item2 ,String item3,String item4,String item5,String item6,String item7,String item8,String item9,String item10,String item11) {
		data.open();
		data.update(1L,item1 ,item2,item3,item4,item5,item6,item7,item8,item9,item10,item11);
		GetUnblock();
		data.close();
	}

private void ads() {
	// Banners are created only when ads are not blocked; otherwise the AdView fields stay null,
	// which onDestroy checks.
	if(!block.getAd_Block()) {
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

		// Add the adView to it
		layout1.addView(adView1);
		layout2.addView(adView2);
		layout3.addView(adView3);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		adView1.loadAd(adRequest);
		adView2.loadAd(adRequest);
		adView3.loadAd(adRequest);

	}
}
	@Override
	protected void  onResume(){
		GetContact();
		// Reload first so an area saved elsewhere appears. Setting the text after the watcher is
		// attached parses it into input1 and recalculates. The stored area is in sq.m.
		et1.setText(""+currentarea) ;
		// Resets the unit to index 4 because the stored area is in that unit; the spinner listener
		// then recalculates with the reset unit.
		s3.setSelection(4);
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		datasource.close();
		data.close();
		// Destroy the AdView.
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
