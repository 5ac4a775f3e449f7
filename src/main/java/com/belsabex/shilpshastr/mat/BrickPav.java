/*
 * Estimates bricks, cement and sand for brick paving from an area the user types, and lets each
 * result be shown in another unit. Text typed in the area field runs calculate, which converts the
 * area to the default area unit, saves it to row 1 of CivilDataSource, asks
 * BrickPavingQuantityCalculation for quantities and writes them out. The three result spinners
 * convert their field in place, from the unit last tracked for it to the one picked. Row 1 of
 * UnlockDataSource fills a BlockManger that decides whether banners load and whether the area
 * calculator button opens it.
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
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belsabex.shilpshastr.Estimate.BrickPavingQuantityCalculation;
import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.areacalculator.AreaCalculator;
import com.belsabex.shilpshastr.db.BlockManger;
import com.belsabex.shilpshastr.db.CivilDataSource;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.belsabex.shilpshastr.liteunitconverter.AreaUnitLite;
import com.belsabex.shilpshastr.liteunitconverter.BaseUnitLite;
import com.belsabex.shilpshastr.liteunitconverter.VolumeUnitLite;
import com.belsabex.shilpshastr.liteunitconverter.weightUnitLite;
import com.belsabex.shilpshastr.tools.Tools;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class BrickPav extends Activity {
Spinner s1,s2,s3,s4,s5,s6;
EditText et1,et2,et3,et4,et5;
TextView tv1,tv2,tv3,tv4;
  /**
   * Order matches the s2 listener, where position 0 sets s to 4 and position 1 sets it to 6.
   */
  private  static  final String[] ratio={"1:4","1:6"};
  private  static  final String[] type={"9 inch flat soling,3 inch deep","9 inch flat soling,4.5 inch deep"};
  double input1;
  String inputstring1;
int index1,index2,index4,index5,index6;
Button Areacalculator;
CivilDataSource datasource;
BlockManger block;
UnlockDataSource data;
private AdView adView1;
private AdView adView2;
private AdView adView3;
/**
 * These three track the unit each result field holds now (volume for et3 and et4, weight for et5),
 * so a spinner change converts from the right unit; they start at the spinners' default positions.
 */
int currentinput1 =2;
int currentinput2 =2;
int currentinput3 =4;


/**
 * Starts at 4 to match s3's default position before any selection event arrives.
 */
int index3=4;

@Override
protected void onCreate(Bundle savedInstanceState){
super.onCreate(savedInstanceState);
setContentView(R.layout.brick_paving_quantity_calculation);


Areacalculator=(Button)findViewById(R.id.button1);
tv1=(TextView)findViewById(R.id.textView2);
tv2=(TextView)findViewById(R.id.TextView02);
tv3=(TextView)findViewById(R.id.TextView01);
tv4=(TextView)findViewById(R.id.TextView03);
et1=(EditText)findViewById(R.id.editText1);
et2=(EditText)findViewById(R.id.editText2);
et3=(EditText)findViewById(R.id.EditText02);
et4=(EditText)findViewById(R.id.EditText01);
et5=(EditText)findViewById(R.id.EditText03);
s1=(Spinner)findViewById(R.id.spinner_p1);
s2=(Spinner)findViewById(R.id.spinner_p2);
s3=(Spinner)findViewById(R.id.spinner1);
s4=(Spinner)findViewById(R.id.Spinner02);
s5=(Spinner)findViewById(R.id.Spinner01);
s6=(Spinner)findViewById(R.id.Spinner03);



ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,type);
s1.setAdapter(adapter);
ArrayAdapter<String> adapter1=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,ratio);
s2.setAdapter(adapter1);
ArrayAdapter<String> adapter2=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,AreaUnitLite.AREASYMBOL);
s3.setAdapter(adapter2);
s3.setSelection(4);
ArrayAdapter<String> adapter3=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,VolumeUnitLite.VOLUMESYMBOL);
s4.setAdapter(adapter3);
s4.setSelection(2);
s5.setAdapter(adapter3);
s5.setSelection(2);
ArrayAdapter<String> adapter4=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,weightUnitLite.WEIGHTSYMBOL);
s6.setAdapter(adapter4);
s6.setSelection(4);


// Added before inputSetter writes et1, so that write already runs a first calculate.
et1.addTextChangedListener(fisrtInputwatcher);

datasource=new CivilDataSource(this);
// Row 1 holds length, area and volume in columns 1 to 3; if all three stay 0.0, the row is taken
// as absent, a row of 1.0 values is inserted and read again.
GetContact();
if(currentlength==0.0 && currentarea==0.0 && currentvolume==0.0){
creatcurrent();
GetContact();
}

inputSetter();
block = new BlockManger();
data = new UnlockDataSource(this);



	GetUnblock();

// When this check holds, a row of "NO" values is inserted and read again so that BlockManger has
// values before ads and the button use it.
if(block.ITEM1.contains("") || block.ITEM2.contains("") || block.ITEM3.contains("") || block.ITEM4.contains("") || block.ITEM5.contains("") || block.ITEM6.contains("") || block.ITEM7.contains("") || block.ITEM8.contains("") || block.ITEM9.contains("") || block.ALL_UNLOCK.contains("") || block.AD_BLOCK.contains(""))
{createUnblock();
	GetUnblock();
}

ads();
Areacalculator.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		// If getITEM2 is false, the dialog offers Tools instead of the calculator.
		if(block.getITEM2()){
		Intent areaIntent = new Intent(BrickPav.this,
				AreaCalculator.class);
		startActivity(areaIntent);
}
		else {
			AlertDialog.Builder builder = new AlertDialog.Builder(BrickPav.this);
			builder.setMessage("You need to unlock area calculator to use this feature");
			builder.setCancelable(false);
			builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,int which) {
					Intent tool = new Intent(BrickPav.this,Tools.class);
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




s1.setOnItemSelectedListener(new OnItemSelectedListener(){

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {

		 // Position 0 picks 'A' and position 1 picks 'B' from typest for the brick type passed to
		 // the calculation.
		 index1=s1.getSelectedItemPosition();
		 calculate();
		 Toast.makeText(getBaseContext(), "You have selected : " + type[index1], Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
});
s2.setOnItemSelectedListener(new OnItemSelectedListener(){

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		 index2=s2.getSelectedItemPosition();
		 if(index2==0)
			 s=4;
		 else if(index2==1)
			 s=6;
		 calculate();
		 Toast.makeText(getBaseContext(), "You have selected  : " + ratio[index2], Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
});
s3.setOnItemSelectedListener(new OnItemSelectedListener(){

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		index3 = s3.getSelectedItemPosition();
		calculate();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
});
s4.setOnItemSelectedListener(new OnItemSelectedListener(){

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		index4= s4.getSelectedItemPosition();
		String converter=et3.getText().toString();
		double rawvalue=Double.parseDouble(converter);
		// Converts the shown value from the tracked unit to the new one, then tracks the new unit
		// so the next change starts from it; the first argument is 2 for the volume lists and 3
		// for the weight list in s6.
		BaseUnitLite un1 = new BaseUnitLite(2,currentinput1,index4,rawvalue);
		currentinput1=index4;
		et3.setText(""+ un1.getConverted());
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
});
s5.setOnItemSelectedListener(new OnItemSelectedListener(){

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		index5= s5.getSelectedItemPosition();
		String converter=et4.getText().toString();
		double rawvalue=Double.parseDouble(converter);
		BaseUnitLite un1 = new BaseUnitLite(2,currentinput2,index5,rawvalue);
		currentinput2=index5;
		et4.setText(""+ un1.getConverted());
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
});
s6.setOnItemSelectedListener(new OnItemSelectedListener(){

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		index6= s6.getSelectedItemPosition();
		String converter=et5.getText().toString();
		double rawvalue=Double.parseDouble(converter);
		BaseUnitLite un1 = new BaseUnitLite(3,currentinput3,index6,rawvalue);
		currentinput3=index6;
		et5.setText(""+ un1.getConverted());
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
});
}
/**
 * Indexed by s1's position; only two entries, matching the two type strings.
 */
char[] typest= {'A','B'};
/**
 * Mortar part for the ratio; 4 is the default for "1:4" until s2 reports a selection.
 */
int s=4;

double currentlength =0.0;
double currentarea=0.0;
double currentvolume=0.0;

/**
 * Converts input1 from the unit at index3 to unit position 4, stores that as currentarea and
 * persists it before computing, so the saved area is always in the default unit whatever the user
 * picked.
 */
private void calculate(){
	BaseUnitLite un1 = new BaseUnitLite(1,index3,4,input1);
	double converted1 = un1.getConverted();
	currentarea = converted1;
	UpdateContact();
	BrickPavingQuantityCalculation pav = new BrickPavingQuantityCalculation(1,s,typest[index1],converted1);

	// The results below are written in the default units, so the tracked units and spinners are
	// reset to match before the fields are filled.
	reversed();
	et2.setText(""+ String.format("%.0f",pav.getNumBrick()));
	// Area positions 1, 3 and 5 get nine decimals and the others four, so small values in those
	// units still show digits.
	if(index3==1 || index3==3 || index3==5){
	// Cement volume is bags times 0.035 and cement weight bags times 50.0; for 10 bags that gives
	// 0.35 and 500.0.
	et3.setText(""+ String.format(Locale.US, "%.9f",(pav.getNumBag()*0.035)));
	et4.setText(""+ String.format(Locale.US, "%.9f",pav.getSand()));
	et5.setText(""+ String.format(Locale.US, "%.9f",pav.getNumBag()*50.0));
	}
	else{
		et3.setText(""+ String.format(Locale.US, "%.4f",(pav.getNumBag()*0.035)));
	et4.setText(""+ String.format(Locale.US, "%.4f",pav.getSand()));
	et5.setText(""+ String.format(Locale.US, "%.4f",pav.getNumBag()*50.0));
	}

}
/**
 * Positions 2, 2 and 4 are the same defaults used in onCreate and the field initialisers.
 */
private void reversed(){
	currentinput1 =2;
currentinput2 =2;
currentinput3 =4;

s4.setSelection(2);
s5.setSelection(2);
s6.setSelection(4);
}
private void inputSetter(){
// Writing et1 fires the text watcher, so the stored area is turned into results at once.
et1.setText(""+currentarea);


  tv1.setText("Numbers of brick require");

   tv2.setText("Quantity of cement require");

  tv3.setText("Quantity of sand require");

  tv4.setText("Quantity of cement require(wt)");
}

private TextWatcher fisrtInputwatcher=new TextWatcher(){

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try{
		inputstring1 = et1.getText().toString();
		input1= Double.parseDouble(inputstring1);
                calculate();
	}catch(NumberFormatException e){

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
/**
 * Seeds row 1 with length, area and volume of 1.0 so later reads and updates of id 1 find a row.
 */
private void creatcurrent(){
	datasource.open();
	datasource.insert(1.0,1.0,1.0);
	datasource.close();
}
public void Display(Cursor c){
	Toast.makeText(this, "id: " + c.getString(0) + "\n" +
			"length: " + c.getString(1) + "\n" +
			"area: " + c.getString(2) +
			"volume: " + c.getString(3),
			Toast.LENGTH_LONG).show();
}
/**
 * Copies columns 1 to 3 of row 1 into the current fields; when no row is found the fields keep
 * their values.
 */
public void GetContact(){
	datasource.open();
		Cursor c = datasource.getrow(1);
		if (c.moveToFirst()){
			currentlength=c.getDouble(1);
			currentarea=c.getDouble(2);
			currentvolume=c.getDouble(3);
		}
		else {
			datasource.close();
		}
		// Writes all three current values back to row 1, not just the area that calculate changed.
		c.close();}	public void UpdateContact(){
	datasource.open();

		datasource.update(1,currentlength,currentarea,currentvolume);
		datasource.close();

	}
private void createUnblock(){
	data.open();
	data.insert("NO","NO","NO","NO","NO","NO","NO","NO","NO","NO","NO");
	data.close();
}
/**
 * Columns 1 to 11 of row 1 map in order onto the nine items, the all-unlock flag and the ad flag.
 */
public void GetUnblock(){
	data.open();
	Cursor c = data.getrow(1);
	if (c.moveToFirst()){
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

	else {
		data.close();
	}}
/**
 * Saves all eleven flags to row 1 and reloads them into block before closing, so block matches the
 * stored row.
 */
public void UpdateUnblock(String item1,String item2,String item3,String item4,String item5,String item6,String item7,String item8,String item9,String all_unlock,String ad_block){
	data.open();
	data.update(1,item1,item2,item3,item4,item5,item6,item7,item8,item9,all_unlock,ad_block);
	GetUnblock();
	data.close();
}
private void ads(){

	// Banners are built only when the ad flag is false; otherwise the views stay null, which
	// onDestroy checks for.
	if(block.getAd_Block()==false) {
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
// One request is built and shared by all three banners.
AdRequest adRequest = new AdRequest.Builder().build();
adView1.loadAd(adRequest);
adView2.loadAd(adRequest);
adView3.loadAd(adRequest);
}
}
@Override
protected  void onResume(){

	// Reloads the stored area and sets s3 back to position 4, because calculate always saves the
	// area in that unit.
	GetContact();
	et1.setText(""+currentarea);
	s3.setSelection(4);
	super.onResume();
}
@Override
protected void onDestroy() {
	// Each banner is destroyed only if ads were created.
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
