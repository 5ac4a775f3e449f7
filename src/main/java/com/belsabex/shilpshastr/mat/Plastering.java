/*
 * Computes plastering material needs for an area: two volumes and a weight, shown in et5, et6 and
 * et7, from the area in et1, the value in et2 and the two numbers in et3 and et4. Editing any of
 * the four inputs parses the number and runs calculate(). That method converts the area and length
 * to fixed unit positions with BaseUnitLite, saves the area to row 1 of CivilDataSource, resets
 * the output spinners and writes fresh results. Changing an output spinner converts the shown
 * value in place from the previously tracked unit to the new one. Unlock flags read from row 1 of
 * UnlockDataSource into BlockManger decide whether the area-calculator button opens AreaCalculator
 * and whether banners load.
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

import com.belsabex.shilpshastr.Estimate.PlasteringQuantityCalculation;
import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.areacalculator.AreaCalculator;
import com.belsabex.shilpshastr.db.BlockManger;
import com.belsabex.shilpshastr.db.CivilDataSource;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.belsabex.shilpshastr.liteunitconverter.AreaUnitLite;
import com.belsabex.shilpshastr.liteunitconverter.BaseUnitLite;
import com.belsabex.shilpshastr.liteunitconverter.LengthUnitLite;
import com.belsabex.shilpshastr.liteunitconverter.VolumeUnitLite;
import com.belsabex.shilpshastr.liteunitconverter.weightUnitLite;
import com.belsabex.shilpshastr.tools.Tools;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class Plastering extends Activity{
	Spinner s1,s2,s3,s4,s5;
	EditText et1,et2,et3,et4,et5,et6,et7;
	TextView tv1,tv2,tv3;
	Button Areacalculator;
	String inputstring1,inputstring2,inputstring3,inputstring4;
	/**
	 * Unit positions the three output fields are currently shown in, used as the "from" unit when
	 * their spinner changes; the defaults 2, 2 and 4 match the initial selections of s3, s4 and
	 * s5.
	 */
	int currentinput1=2,currentinput2=2,currentinput3=4;
	int index1=4,index2=6,index3=0,index4=0,index5=0;
	
	/**
	 * input1 to input4 hold the last numbers parsed from et1 to et4, and keep their old value when
	 * the text does not parse; currentlength, currentarea and currentvolume mirror the three value
	 * columns of row 1 in CivilDataSource.
	 */
	double input1=1,input2=12,input3=1,input4=4,currentlength=0,
			currentarea=0,currentvolume=0;
	CivilDataSource datasource;
	UnlockDataSource data;
	private AdView adView1;
	private AdView adView2;
	private AdView adView3;
	BlockManger block;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plastering_quantity_calculation);
		
		tv1=(TextView)findViewById(R.id.textView1);
		tv2=(TextView)findViewById(R.id.TextView01);
		tv3=(TextView)findViewById(R.id.TextView02);
		s1=(Spinner)findViewById(R.id.spinner2);
		s2=(Spinner)findViewById(R.id.spinner3);
		s3=(Spinner)findViewById(R.id.spinner1);
        s4=(Spinner)findViewById(R.id.Spinner01);
		s5=(Spinner)findViewById(R.id.Spinner02);
		et1=(EditText)findViewById(R.id.et_plastring_et1);
		et2=(EditText)findViewById(R.id.et_plastring_et2);
		et3=(EditText)findViewById(R.id.et_plastring_et3);
		et4=(EditText)findViewById(R.id.et_plastring_et4);
		et5=(EditText)findViewById(R.id.editText1);
		et6=(EditText)findViewById(R.id.EditText01);
		et7=(EditText)findViewById(R.id.EditText02);
		
		Areacalculator=(Button)findViewById(R.id.button1);
		
		ArrayAdapter<String> adapter1=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,AreaUnitLite.AREASYMBOL);
		s1.setAdapter(adapter1);
		s1.setSelection(4);
		
		ArrayAdapter<String> adapter2=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,LengthUnitLite.LENGTHSYMBOL);
		s2.setAdapter(adapter2);
		s2.setSelection(6);
		// s3 and s4 share this adapter because both pick volume units for the cement and sand
		// outputs.
		ArrayAdapter<String> adapter4=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,VolumeUnitLite.VOLUMESYMBOL);
		s3.setAdapter(adapter4);
		s3.setSelection(2);
		s4.setAdapter(adapter4);
		s4.setSelection(2);
		ArrayAdapter<String> adapter3=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,weightUnitLite.WEIGHTSYMBOL);
		s5.setAdapter(adapter3);
		s5.setSelection(4);
		
		et1.addTextChangedListener(fisrtInputwatcher);	
		et2.addTextChangedListener(secondInputwatcher);	
		et3.addTextChangedListener(thirdInputwatcher);
		et4.addTextChangedListener(fourthInputwatcher);
		datasource=new CivilDataSource(this);
		block=new BlockManger();
		

		data=new UnlockDataSource(this);
		// Loads the eleven unlock flags, then writes a default row and reloads when the condition
		// below holds, so block has values before the button and ads() read them.
		GetUnblock();
		if(block.ITEM1.contains("")||block.ITEM2.contains("")||block.ITEM3.contains("")
				||block.ITEM4.contains("")||block.ITEM5.contains("")||block.ITEM6.contains("")
				||block.ITEM7.contains("")||block.ITEM8.contains("")||block.ITEM9.contains("")
				||block.ALL_UNLOCK.contains("")||block.AD_BLOCK.contains(""))
		{
			createUnblock();
			GetUnblock();
		}
		
		// If row 1 is missing, the three fields stay at their initial 0, so the check below
		// inserts a row and reads it again.
		GetContact();
		if(currentlength==0&&currentarea==0&&currentvolume==0)
		{
			creatcurrent();
			GetContact();
		}
		ads();
		// Filling et1 to et4 here fires their watchers, so the first results are calculated as
		// soon as the screen opens.
		inputSetter();
		
		Areacalculator.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// ITEM2 decides access; when it is false the dialog cannot be dismissed by
				// touching outside, and Ok opens Tools instead.
				if(block.getITEM2())
				{
				Intent intent=new Intent(Plastering.this,AreaCalculator.class);
		        startActivity(intent);
				}
				else{
					AlertDialog.Builder builder = new AlertDialog.Builder(Plastering.this);
	                builder.setMessage("You need to unlock area calculator to use this feature");
	                
	                builder.setCancelable(false);
	                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					Intent intent=new Intent(Plastering.this,Tools.class);
				    startActivity(intent);}});
	                builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int which) {dialog.cancel();}});
	                AlertDialog alert = builder.create();
	                alert.show();
				}
			}
			
		});
		
		s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				index1=s1.getSelectedItemPosition();
				calculate();
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
				
			}});
		
		s2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				index2=s2.getSelectedItemPosition();
				calculate();
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
				
			}});
		
		s3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				index3=s3.getSelectedItemPosition();
				String converter=et5.getText().toString();
				double rawvalue=Double.parseDouble(converter);
				// The first argument used here matches the unit family of each spinner: 0 length,
				// 1 area, 2 volume, 3 weight. For example, switching s3 from position 2 to 0
				// converts the shown value from unit 2 to unit 0, and currentinput1 becomes 0 so
				// the next switch starts from 0.
				BaseUnitLite un1=new BaseUnitLite(2,currentinput1,index3,rawvalue);
				currentinput1=index3;
				et5.setText(""+un1.getConverted());
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
				
			}
});
		
		s4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				index4=s4.getSelectedItemPosition();
				String converter=et6.getText().toString();
				double rawvalue=Double.parseDouble(converter);
				BaseUnitLite un1=new BaseUnitLite(2,currentinput2,index4,rawvalue);
				currentinput2=index4;
				et6.setText(""+un1.getConverted());
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
				
			}});	
		
		s5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				index5=s5.getSelectedItemPosition();
				String converter=et7.getText().toString();
				double rawvalue=Double.parseDouble(converter);
				BaseUnitLite un1=new BaseUnitLite(3,currentinput3,index5,rawvalue);
				currentinput3=index5;
				et7.setText(""+un1.getConverted());
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
				
			}});	
		
		
	}

	/**
	 * Area and length are converted to the positions calculate always works in (area 4, length 6),
	 * so a change of s1 or s2 alters the result without the user retyping. The results come out in
	 * volume unit 2 and weight unit 4, which is why reversed() runs before the fields are written.
	 */
	private void calculate() {
		
		BaseUnitLite un1=new BaseUnitLite(1,index1,4,input1);
		double converted1=un1.getConverted();
		BaseUnitLite un2=new BaseUnitLite(0,index2,6,input2);
		double converted2=un2.getConverted();
		
		// The area is saved in unit position 4; onResume relies on this when it resets s1 to 4.
		currentarea=converted1;
		UpdateContact(); 
		PlasteringQuantityCalculation plaster=new PlasteringQuantityCalculation(input3,input4,converted1,converted2);
		reversed();
		// Area units at positions 1, 3 and 5 get nine decimals and the rest get four, so a result
		// of 0.0123 shows as 0.012300000 or 0.0123.
		if((index1==1)||(index1==3)||(index1==5))
		{
			et5.setText(String.format(Locale.US, "%.9f",plaster.getCementReq()));
			et6.setText(String.format(Locale.US, "%.9f",plaster.getSandReq()));
			et7.setText(String.format(Locale.US, "%.9f",plaster.getCementInKgs()));
		}
		else
		{
			et5.setText(String.format(Locale.US, "%.4f",plaster.getCementReq()));
			et6.setText(String.format(Locale.US, "%.4f",plaster.getSandReq()));
			et7.setText(String.format(Locale.US, "%.4f",plaster.getCementInKgs()));
		}
	}
	/**
	 * The trackers are reset before the spinners move, so any selection callback that follows
	 * converts from 2 to 2, or from 4 to 4, and leaves the fresh results unchanged.
	 */
	private void reversed() {
		currentinput1=2;
		currentinput2=2;
		currentinput3=4;
		s3.setSelection(2);
		s4.setSelection(2);
		s5.setSelection(4);
		
	}

	private void inputSetter() {
		et1.setText(""+currentarea);
		et2.setText("12");
		et3.setText("1");
		et4.setText("4");
		
		tv1.setText("Quantity of cement require");
		tv2.setText("Quantity of sand require");
		tv3.setText("Quantity of cement require(wt)");
		
		
	}
	private TextWatcher fisrtInputwatcher=new TextWatcher(){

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
			// Empty or partial text such as "" or "." throws NumberFormatException, which is
			// swallowed, so input1 keeps its previous value and nothing is recalculated.
			try{
			inputstring1=et1.getText().toString();
			input1=Double.parseDouble(inputstring1);
			calculate();
			}
			catch(NumberFormatException e){
			}
			
		}	
		
	};
	
	private TextWatcher secondInputwatcher=new TextWatcher(){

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
			try{
				inputstring2=et2.getText().toString();
				input2=Double.parseDouble(inputstring2);
			calculate();
			}
			catch(NumberFormatException e){
			}
			
		}	
		
	};
	
	private TextWatcher thirdInputwatcher=new TextWatcher(){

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
			try{
				inputstring3=et3.getText().toString();
				input3=Double.parseDouble(inputstring3);
				calculate();
				}
				catch(NumberFormatException e){
				}
			
		}	
		
	};
	
	private TextWatcher fourthInputwatcher=new TextWatcher(){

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
			try{
				inputstring4=et4.getText().toString();
				input4=Double.parseDouble(inputstring4);
				calculate();
				}
				catch(NumberFormatException e){
				}
			
		}
		
	};
	
	/**
	 * Seeds row 1 with 1 in each value column; it only runs when GetContact found all three values
	 * at zero.
	 */
	private void creatcurrent()
	{
		datasource.open();
		datasource.insert(1,1,1);
		datasource.close();
	      
	}
	/**
	 * Shows the id and the three stored values of the cursor's current row in a long toast.
	 */
	public void Display(Cursor c) {
		Toast.makeText(this, "id: " + c.getString(0) + "\n" + "length: "
				+ c.getString(1) + "\n" + "area: " + c.getString(2) + "volume: "
				+c.getString(3), Toast.LENGTH_LONG).show();
	}
	/**
	 * Reads the length, area and volume from columns 1 to 3 of row 1; with no row, the fields keep
	 * their current values.
	 */
	public void GetContact() {
		datasource.open();
		Cursor c = datasource.getrow(1);
		if (c.moveToFirst())
		{
			currentlength=c.getDouble(1);
			currentarea=c.getDouble(2);
			currentvolume=c.getDouble(3);
		}
		else 
		{
			datasource.close();
			
		}
		c.close();
		
		}
	
/**
 * Writes all three fields back to row 1; in this file only currentarea changes between reads, so
 * length and volume are rewritten as loaded.
 */
public void UpdateContact() {
	datasource.open();
	datasource.update(1,currentlength,currentarea,currentvolume);
	datasource.close();
}

/**
 * Inserts a row with "NO" for each of the eleven flags, matching the eleven columns GetUnblock
 * reads.
 */
private void createUnblock()
{
	data.open();
	data.insert("NO","NO","NO","NO","NO","NO","NO","NO","NO","NO","NO");
	data.close();
	
}
/**
 * Columns 1 to 9 fill ITEM1 to ITEM9, column 10 ALL_UNLOCK and column 11 AD_BLOCK; with no row,
 * block keeps its previous values.
 */
public void GetUnblock() {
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
		block.setAD_BLOCK(c.getString(11));
	}
	else 
	{
		data.close();
		
	}
	
	}

/**
 * Updates row 1 with the given flags and reloads them into block while the source is still open.
 */
public void UpdateUnblock(String item1,String item2,String item3,String item4,
		String item5,String item6,String item7,String item8,String item9,String All_Unlock,String Ad_Block) {
	data.open();
	data.update(1,item1,item2,item3,item4,item5,item6,item7,item8,item9,All_Unlock,Ad_Block);
	GetUnblock();
	data.close();
	
}

private void ads(){
	
	// Banners are built only when the ad-block flag is off; otherwise the three views stay null,
	// which onDestroy checks.
	if(!block.getAd_Block())
	{
	adView1 = new AdView(this);
	adView1.setAdSize(AdSize.SMART_BANNER);
	adView1.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	adView2 = new AdView(this);
	adView2.setAdSize(AdSize.SMART_BANNER);
	adView2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	adView3 = new AdView(this);
	adView3.setAdSize(AdSize.SMART_BANNER);
	adView3.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	LinearLayout layout1 = (LinearLayout)findViewById(R.id.ad1);
	LinearLayout layout2 = (LinearLayout)findViewById(R.id.ad2);
	LinearLayout layout3 = (LinearLayout)findViewById(R.id.ad3);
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
	// Reloads the saved area, which may have changed on another screen, and sets s1 back to 4
	// because the stored area is in that unit.
	GetContact();
	et1.setText(""+currentarea);
	s1.setSelection(4);
	super.onResume();
}

@Override
protected void onDestroy() {
	
	// Both data sources are closed here, and each banner that was created is destroyed before the
	// activity goes away.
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
