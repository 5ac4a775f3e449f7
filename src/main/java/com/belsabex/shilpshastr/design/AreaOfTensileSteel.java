/*
 * Screen that takes a beam width, span and load plus a concrete grade and steel type, and shows
 * the effective depth and area of tensile steel worked out by AreaOfTensileSteelCalculator. A
 * change to either spinner or to one of the three inputs stores the new value in a field and
 * recomputes from all five fields, so the results follow the last values that parsed. Before
 * building the form it loads the unlock and ad-block flags from row 1 of the unlock table into a
 * BlockManger, inserting a row of "NO" values and reading again when its check holds. The ad-block
 * flag then decides whether banner ads are added.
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
import com.belsabex.shilpshastr.design.formulas.PermissibleStressInSteelReinforcement;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AreaOfTensileSteel extends Activity {

	Spinner s1, s2;
	EditText et1, et2, et3, et4, et5;

	/**
	 * Selected spinner positions, used as indexes into the concrete and steel stress tables.
	 */
	int index1, index2;

	/**
	 * Last parsed values of the first three inputs; each stays 0 until its field first holds a
	 * number.
	 */
	double b, span, load;

	BlockManger block;
	UnlockDataSource data;
	
	private AdView adView1,adView2,adView3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.area_0f_tensile_steel);

		// spinner
		s1 = (Spinner) findViewById(R.id.spinner1);
		s2 = (Spinner) findViewById(R.id.spinner2);
		// EditText
		et1 = (EditText) findViewById(R.id.editText1);
		et2 = (EditText) findViewById(R.id.editText2);
		et3 = (EditText) findViewById(R.id.editText3);
		et4 = (EditText) findViewById(R.id.editText5);
		et5 = (EditText) findViewById(R.id.editText6);
		
		block = new BlockManger();
		data = new UnlockDataSource(this);
		
		// The flags must be loaded before ads() runs, because ads() reads the ad-block flag from
		// block.
		GetUnblock();
		
		if (block.ITEM1.contains("") || block.ITEM2.contains("") ||
			block.ITEM3.contains("")|| block.ITEM4.contains("") ||
			block.ITEM5.contains("")|| block.ITEM6.contains("") ||
			block.ITEM7.contains("")|| block.ITEM8.contains("") ||
			block.ITEM9.contains("")|| block.ALL_UNLOCK.contains("") ||
			block.AD_BLOCK.contains("") )
		{
		createUnblock();
		
		//recall get unblock to update again
		GetUnblock();
		}
		
		// ------------------------- advertisement begins------------------------------
		
		ads();
		
		// adapter for spinner
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,
				PermissibleStressInConcreteTable.GRADE_OF_CONCRETE);
		s1.setAdapter(adapter1);

		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,
				PermissibleStressInSteelReinforcement.STEEL);
		s2.setAdapter(adapter2);

		// setOnItemSelected Listener
		s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Kept in a field so recalculations triggered by text changes also use this grade.
				index1 = s1.getSelectedItemPosition();
				calculate();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		s2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				index2 = s2.getSelectedItemPosition();
				calculate();
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// set onEditTextChangeListener

		et1.addTextChangedListener(fisrtInputwatcher);
		et2.addTextChangedListener(secondInputwatcher);
		et3.addTextChangedListener(thirdInputwatcher);

		// Runs after the watchers are attached, so setting the defaults parses them into b, span
		// and load and triggers calculate(); run earlier, those fields would stay 0 until the user
		// typed.
		inputSetter();
	}// oncreate ends

	private void inputSetter() {
		et1.setText("350");
		et2.setText("8");
		et3.setText("15");
	}

	protected void calculate() {

		// perform calculation
		AreaOfTensileSteelCalculator ar = new AreaOfTensileSteelCalculator(
				index1, index2, b, span, load);

		// effective depth and area of steel
		et4.setText(String.format("%.2f %1s", ar.getD(), "mm"));
		et5.setText(String.format("%.2f %1s", ar.getAreaOfSteel(), "Sq.mm"));

	}

	private TextWatcher fisrtInputwatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// Text that does not parse, such as a lone minus sign, throws NumberFormatException;
			// the catch keeps the previous value of b and skips the recalculation.
			try {
				String inputstring1 = et1.getText().toString();
				b = Double.parseDouble(inputstring1);
				calculate();
			} catch (NumberFormatException e) {
			}

		}
	};
	private TextWatcher secondInputwatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			try {
				// Same parse rule as the width: on a parse failure span keeps its last value.
				String inputstring2 = et2.getText().toString();
				span = Double.parseDouble(inputstring2);
				calculate();
			} catch (NumberFormatException e) {
			}

		}
	};
	private TextWatcher thirdInputwatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			try {
				// On a parse failure load keeps its last value and no recalculation happens.
				String inputstring3 = et3.getText().toString();
				load = Double.parseDouble(inputstring3);
				calculate();
			} catch (NumberFormatException e) {
			}

		}
	};


	//------------------starts unlock feature-----------------------------------------------
	private void createUnblock() 
	{
		// The database is opened only for this insert and closed right after.
		data.open();
		data.insert("NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO","NO", "NO");
		
		
		data.close();
		
	}

	public void GetUnblock() {

	    // Only the row with Id 1 is read.
	    data.open();
	    Cursor c = data.getrow(1);
	    if (c.moveToFirst()){
	    
	       // Indexes follow UnlockDataSource's column order: 0 is Id, so 1 to 9 are item1 to
	       // item9, 10 is allunlock and 11 is adblock.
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
	    else 
	     {
	    	 // The database is closed only when no row was found; after a successful read it stays
	    	 // open until a later close(), such as in onDestroy.
	    	 data.close();
	     }
	     
	 }
	
	public void UpdateUnblock(String item1,
			String item2,
			String item3,
			String item4,
			String item5,
			String item6,
			String item7,
			String item8,
			String item9, 
			String allUnlock, 
			String adBlock)
	{
		data.open();
		
		// Overwrites row 1 with all eleven values, then reads them back so block matches the
		// stored row.
		data.update(1,item1,item2,item3,item4,item5,item6,item7,item8,item9,allUnlock,adBlock);
		
		GetUnblock();
		
		data.close();
	}
	
	private void ads()
	{
		// ads are shown only when they are not blocked
		if (!block.getAd_Block())
		{
			// CREATING AN AD
			
			adView1 = new AdView(this);
			// Three separate banners are needed because a view can have only one parent; they go
			// into the ad1, ad2 and ad3 layouts.
			adView1.setAdSize(AdSize.SMART_BANNER);
			adView1.setAdUnitId("YOUR_AD_UNIT_ID");

			adView2 = new AdView(this);
			adView2.setAdSize(AdSize.SMART_BANNER);
			adView2.setAdUnitId("YOUR_AD_UNIT_ID");
			
			adView3 = new AdView(this);
			adView3.setAdSize(AdSize.SMART_BANNER);
			adView3.setAdUnitId("YOUR_AD_UNIT_ID");

			// LAYOUT FOR AD
			LinearLayout layout1 = (LinearLayout) findViewById(R.id.ad1);
			LinearLayout layout2 = (LinearLayout) findViewById(R.id.ad2);
			LinearLayout layout3 = (LinearLayout) findViewById(R.id.ad3);


			// ADDING AD TO THE LAYOUT
			layout1.addView(adView1);
			layout2.addView(adView2);
			layout3.addView(adView3);
			
			// FINAL AD REQUEST

			AdRequest adRequest = new AdRequest.Builder().build();
			// One request object is reused for all three loads.
			adView1.loadAd(adRequest);
			adView2.loadAd(adRequest);
			adView3.loadAd(adRequest);

		}
		
	}

	/**
	 * Releases each banner that ads() created; the fields stay null when ads were blocked, hence
	 * the null checks, and the unlock database is closed last.
	 */
	@Override
	protected void onDestroy() {
	// Destroy the AdView.
	if (adView1 != null) 
	{
		adView1.destroy();
	}
	if (adView2 != null) 
	{
		adView2.destroy();
	}
	if (adView3 != null) 
	{
		adView3.destroy();
	}
	super.onDestroy();
	data.close();
	
	}




}
