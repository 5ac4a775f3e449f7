/*
 * Screen that recomputes neutral-axis depth, moment of resistance and steel percentage whenever a
 * spinner selection or one of two numeric fields changes. Spinner positions and parsed numbers sit
 * in fields, and each change passes all four to a new NeutralAxisCalculator and writes three
 * formatted results. onCreate first loads the unlock record through UnlockDataSource into a
 * BlockManger. It creates that record and reloads when needed, and then shows banner ads only if
 * the record's ad flag is not set.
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

// Determination of depth of neutral axis and moment of resistance of singly R.C. Rectangular Beam

public class NeutralAxis extends Activity 
{
	/**
	 * These stay null when ads are skipped; onDestroy checks for that.
	 */
	private AdView adView1,adView2,adView3;
	EditText et1,et2,et3,et4,et5;
	Spinner s1,s2;
	/**
	 * Spinner positions, used as indexes into the concrete and steel tables.
	 */
	int index1,index2;
	/**
	 * Last successfully parsed width (et1) and effective depth (et2); both are 0 until the first
	 * parse.
	 */
	double b,d;
	UnlockDataSource data;
	BlockManger block;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neutral_axis);
		s1 = (Spinner) findViewById(R.id.spinner1);
		s2 = (Spinner) findViewById(R.id.spinner2);
		et1 = (EditText) findViewById(R.id.editText1);
		et2 = (EditText) findViewById(R.id.editText2);
		et3 = (EditText) findViewById(R.id.editText3);
		et4 = (EditText) findViewById(R.id.editText4);
		et5=(EditText)findViewById(R.id.editText5);
		block = new BlockManger();
		data = new UnlockDataSource(this);
		// The record must be loaded before ads() runs, because ads() reads the ad flag from block.
		GetUnblock();
		if(block.ITEM1.contains("")||block.ITEM2.contains("")||block.ITEM3.contains("")||block.ITEM4.contains("")||block.ITEM5.contains("")||block.ITEM6.contains("")||block.ITEM7.contains("")||block.ITEM8.contains("")||block.ITEM9.contains("")||block.ALL_UNLOCK.contains("")||block.AD_BLOCK.contains(""))
		{
			createUnblock();
			GetUnblock();
		}
		ads();
		// Spinner positions match array positions here, which is what makes index1 and index2
		// valid table indexes.
		ArrayAdapter<String> a=new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,PermissibleStressInConcreteTable.GRADE_OF_CONCRETE);
		s1.setAdapter(a);
		ArrayAdapter<String> a1=new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,PermissibleStressInSteelReinforcement.STEEL);
		s2.setAdapter(a1);
		s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				index1= s1.getSelectedItemPosition();
				calculate();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) 
			{
			}
		});
		s2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) 
			{
				index2= s2.getSelectedItemPosition();
				calculate();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) 
			{
			}
		});
		// The watchers are attached before inputSetter runs, so its setText calls fire them and b
		// and d start at 1.
		et1.addTextChangedListener(fisrtInputwatcher);
		et2.addTextChangedListener(secondInputwatcher);
		inputSetter();
		
	}

	/**
	 * The calculator receives d as the effective depth and b as the width, in that order. Each
	 * call builds a fresh calculator from the current fields.
	 */
	protected void calculate() 
	{
		NeutralAxisCalculator cn= new NeutralAxisCalculator(index1, index2, d, b);
		// Two decimals, then a space and the unit: 123.456 becomes "123.46 mm". The width of 1 in
		// %1s never shortens "mm".
		et3.setText(String.format("%.2f %1s", cn.getDepthOfNeutralAxis(), "mm"));
		et4.setText(String.format("%.2f %1s", cn.getMomentOfResistance(), "Nmm"));
		et5.setText(String.format("%.2f", cn.getSteelPercentage()));
		
		
	}
	private TextWatcher fisrtInputwatcher= new TextWatcher()
	{
		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count)
		{
			// Empty or partial text such as "" or "." fails to parse; the exception is swallowed,
			// so b keeps its previous value and nothing is recalculated.
			try
			{
				String inputstring1=et1.getText().toString();
				b=Double.parseDouble(inputstring1);
				calculate();
			}
			catch(NumberFormatException nfe)
			{
				
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after)
		{
			
		}
		
		@Override
		public void afterTextChanged(Editable s) 
		{
	
		}
	};
	
	
	private TextWatcher secondInputwatcher= new TextWatcher()
	{
		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count)
		{
			// Same as the width watcher, but for d: unparsable text leaves the last depth in
			// place.
			try
			{
				String inputstring2=et2.getText().toString();
				d=Double.parseDouble(inputstring2);
				calculate();
			}
			catch(NumberFormatException nfe)
			{
				
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after)
		{
			
		}
		
		@Override
		public void afterTextChanged(Editable s) 
		{
	
		}
	};
	
	private void inputSetter()
	{
		et1.setText("1");
		et2.setText("1");
	}
	/**
	 * Inserts one record with all eleven flags set to "NO". Callers reload it through GetUnblock
	 * afterwards so block reflects it.
	 */
	private void createUnblock()
	{
				String ITEM1 = "NO";
				String ITEM2 = "NO";
				String ITEM3 = "NO";
				String ITEM4 = "NO";
				String ITEM5 = "NO";
				String ITEM6 = "NO";
				String ITEM7 = "NO";
				String ITEM8 = "NO";
				String ITEM9 = "NO";
				String ALL_UNLOCK = "NO";
				String AD_BLOCK = "NO";
				
				data.open();
				data.insert(ITEM1, ITEM2, ITEM3, ITEM4, ITEM5, ITEM6, ITEM7, ITEM8, ITEM9, ALL_UNLOCK,AD_BLOCK);
				data.close();
	}
	
	/**
	 * Reads row 1 and copies columns 1 to 11 into block in order; column 0 is not read. The source
	 * is closed only when no row exists; otherwise it stays open for later calls.
	 */
	public void GetUnblock()
	{
			data.open();
			Cursor c=data.getrow(1);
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
				block.setAD_BLOCK(c.getString(11));
			}
			else
			{
				data.close();
			}
	}
	
	/**
	 * Writes the eleven flags to row 1 and reloads them into block before closing the source, so
	 * block matches the stored row.
	 */
	public void UpdateUnblock(String ITEM1,String ITEM2,String ITEM3,String ITEM4,String ITEM5,String ITEM6,String ITEM7,String ITEM8,String ITEM9,String ALL_UNLOCK,String AD_BLOCK)
	{
		data.open();
		data.update(1,ITEM1,ITEM2,ITEM3,ITEM4,ITEM5,ITEM6,ITEM7,ITEM8,ITEM9,ALL_UNLOCK,AD_BLOCK);
		GetUnblock();
		data.close();
	}

	@SuppressWarnings("deprecation")
	private void ads() 
	{
		// All three banners are created, attached to the ad1 to ad3 containers and loaded only
		// when the ad flag is off.
		if(!block.getAd_Block())
		{
		// Google ads
		adView1=new AdView(this);
		adView1.setAdSize(AdSize.SMART_BANNER);
		adView1.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView2=new AdView(this);
		adView2.setAdSize(AdSize.SMART_BANNER);
		 adView2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		 adView3=new AdView(this);
		adView3.setAdSize(AdSize.SMART_BANNER);
		 adView3.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		 LinearLayout ad1=(LinearLayout)findViewById(R.id.ad1);
		 LinearLayout ad2=(LinearLayout)findViewById(R.id.ad2);
		 LinearLayout ad3=(LinearLayout)findViewById(R.id.ad3);
		 ad1.addView(adView1);
		 ad2.addView(adView2);
		 ad3.addView(adView3);
		 // One request object is built and reused for all three loads.
		 AdRequest re= new AdRequest.Builder()
		 .build();
		 adView1.loadAd(re);
		 adView2.loadAd(re);
		 adView3.loadAd(re);
		}
		
	}
	@Override
	protected void onDestroy() 
	{
		// Each view is destroyed only if it was created, since ads() may have skipped creation.
		if (adView1 != null) 
		{
			adView1.destroy();
		}
		if(adView2 != null) 
		{
			adView2.destroy();
		}
		if(adView3 != null) 
		{
			adView3.destroy();
		}
		super.onDestroy();
		data.close();
		
	}
	
}
