/*
 * Computes a live load from the item chosen in s1, an area typed in et1 (unit from s2) and a
 * length typed in et2 (unit from s3), and shows it in et3 in the unit chosen by s4. Row 1 of
 * CivilDataSource holds a length, an area and a volume. The area is read from it at creation and
 * on resume, and written back on every calculation. Unlock flags from row 1 of UnlockDataSource
 * are loaded into a BlockManger, which decides whether the area calculator button opens that
 * screen and whether three banner ads are added. Every spinner and text change ends in calculate.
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
import com.belsabex.shilpshastr.areacalculator.AreaCalculator;
import com.belsabex.shilpshastr.db.BlockManger;
import com.belsabex.shilpshastr.db.CivilDataSource;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.belsabex.shilpshastr.liteunitconverter.AreaUnitLite;
import com.belsabex.shilpshastr.liteunitconverter.BaseUnitLite;
import com.belsabex.shilpshastr.liteunitconverter.LengthUnitLite;
import com.belsabex.shilpshastr.tools.Tools;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class LiveLoadCalculator extends Activity{

	EditText et1,et2,et3;
	Spinner s1,s2,s3,s4;
	/**
	 * Each index holds a spinner position. The defaults 4, 4 and 1 match the setSelection calls in
	 * onCreate. currentinput1 is the s4 position that the number in et3 is currently expressed in.
	 */
	int index1=0,index2=4,index3=4,index4=1,currentinput1=1;
	
	Button Areacalculator;
	
	/**
	 * input1 and input2 hold the last values parsed from et1 and et2, and start at 1. The three
	 * current fields mirror the columns of row 1 in CivilDataSource.
	 */
	double input1=1,input2=1,currentlength=0,currentarea=0,currentvolume=0;
	
	private AdView adView1,adView2,adView3;
	
	String inputstring1,inputstring2;
	
	CivilDataSource datasource;
	
	BlockManger block; 
	UnlockDataSource data;
	
	LinearLayout ly1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_load_calculator);
		
		Areacalculator = (Button) findViewById(R.id.button1);
		s1=(Spinner)findViewById(R.id.spinner1);
		s2=(Spinner)findViewById(R.id.spinner2);
		s3=(Spinner)findViewById(R.id.spinner3);
		s4=(Spinner)findViewById(R.id.spinner4);
		et1=(EditText)findViewById(R.id.editText1);
		et2=(EditText)findViewById(R.id.editText2);
		et3=(EditText)findViewById(R.id.editText3);
		ly1=(LinearLayout)findViewById(R.id.height);
		
		
		block=new BlockManger();
		data=new UnlockDataSource(this);
		
		GetUnblock();

		if(block.ITEM1.contains("") || block.ITEM2.contains("") || 
				block.ITEM3.contains("") || block.ITEM4.contains("") ||
				block.ITEM5.contains("") || block.ITEM6.contains("") ||
				block.ITEM7.contains("") || block.ITEM8.contains("") ||
				block.ITEM9.contains("") || block.ALL_UNLOCK.contains("") || block.AD_BLOCK.contains("")){
			
			// Writes a row of "NO" values and reads it back, so block holds values from the stored
			// row.
			createUnblock();
			GetUnblock();
			
		}

		// Runs after the unlock row is loaded, because ads() reads the ad-block flag from block.
		ads();
		
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
				R.layout.textview, LiveLoad.ITEMS);
		
		s1.setAdapter(adapter1);

		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, AreaUnitLite.AREASYMBOL);
		
		s2.setAdapter(adapter2);
		// Position 4 is also the target unit in calculate, so the default input unit needs no
		// conversion.
		s2.setSelection(4);
		
		ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, LengthUnitLite.LENGTHSYMBOL);
		
		s3.setAdapter(adapter3);
		s3.setSelection(4);
		
		ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,WeightKgKn.ITEM);
		
		s4.setAdapter(adapter4);
		// Position 1 matches the starting value of currentinput1, so the first s4 change converts
		// from that unit.
		s4.setSelection(1);
		
		datasource = new CivilDataSource(this);
		GetContact();
		// A missing row 1 leaves all three fields at their 0 defaults. In that case a row of 1.0
		// values is inserted and read back.
		if(currentlength==0 && currentarea==0 && currentvolume==0)
		{
		creatcurrent();
		GetContact();
		}
		
		Areacalculator.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {

				// The ITEM2 flag decides between opening AreaCalculator and showing a dialog whose
				// Ok button opens Tools.
				if(block.getITEM2()){

				Intent areaIntent = new Intent(LiveLoadCalculator.this,
						AreaCalculator.class);
				startActivity(areaIntent);

				}else{
					
					AlertDialog.Builder builder = new AlertDialog.Builder(LiveLoadCalculator.this);
		    		builder.setMessage("You need to unlock area calculator to use this feature");
		    		builder.setCancelable(false);
		    		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		    		    public void onClick(DialogInterface arg0, int arg1) {
		    		
		    		    	Intent tool=new Intent(LiveLoadCalculator.this,Tools.class);
		    		    	startActivity(tool);
		    		    	
		    		    }
		    		});
		    		builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
		    		    public void onClick(DialogInterface dialog, int which) {
		    		    	

		    		        dialog.cancel();
		    		        
		    		    }
		    		});

		    		AlertDialog alert = builder.create();
		    		alert.show(); 
				
				}

			}
		});
		
	
		s1.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Changing the load item also resets et1 and et2 through inputSetter, then
						// recalculates.
						index1=s1.getSelectedItemPosition();
						inputSetter();
					    calculate();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
				});
		
		s2.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// The number in et1 is not converted here. For example, 10 stays 10 but is
						// now read in the newly selected unit.
						index2=s2.getSelectedItemPosition();
					    calculate();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
				});
		
s3.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						index3=s3.getSelectedItemPosition();
					    calculate();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
				});

s4.setOnItemSelectedListener(
		new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Converts the value shown in et3 from unit currentinput1 to the newly selected
				// index4. It then records index4, so the next change converts from this unit and
				// not the original one.
				index4=s4.getSelectedItemPosition();
			 String converter =et3.getText().toString();
			 double rawvalue = Double.parseDouble(converter);
			 WeightKgKn un1=new WeightKgKn(currentinput1,index4,rawvalue);
				currentinput1=index4;
				 et3.setText(""+un1.getConverter());
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});  

		et1.addTextChangedListener(fisrtInputwatcher);
		et2.addTextChangedListener(secondInputwatcher);
			
	}

	/**
	 * et1 is refilled from the stored area, which is in sq.m, so s2 selects sq.m; et2 is reset
	 * to 1. The layout with id height is
	 * shown only for s1 item 17.
	 */
	private void inputSetter() {
		
			// Each setText fires that field's watcher, which calls calculate, so calculate also
			// runs here besides the call in s1's listener.
			et1.setText(""+currentarea);
			s2.setSelection(4);
			et2.setText("1");
			if(index1==17){
				ly1.setVisibility(View.VISIBLE);
			}else{
				ly1.setVisibility(View.GONE);
			}
			
			
		
	}

	private TextWatcher fisrtInputwatcher = new TextWatcher(){
        public void afterTextChanged(Editable s) {
        }
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
				
			 // Text that does not parse, such as "" or ".", is ignored. input1 keeps its last
			 // value and no recalculation happens.
			 try{ 
		    	inputstring1 = et1.getText().toString();
		    	input1 = Double.parseDouble(inputstring1);
		    	calculate();
			 } catch (NumberFormatException e) {
			    }

		}
    };
    
    private TextWatcher secondInputwatcher = new TextWatcher(){
        public void afterTextChanged(Editable s) {
        }
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
				
			 try{ 
		    	inputstring2 = et2.getText().toString();
		    	input2 = Double.parseDouble(inputstring2);
		    	calculate();
			 } catch (NumberFormatException e) {
			    }
		}
    };
	
	protected void calculate() {
		
		// The area is converted from the s2 unit to position 4, and the length from the s3 unit to
		// position 4. LiveLoad is then built from the item index and both converted values.
		BaseUnitLite un1=new BaseUnitLite(1,index2,4,input1);
		double converted1=un1.getConverted();
		
		 BaseUnitLite un2=new BaseUnitLite(0,index3,4,input2);
		 double converted2=un2.getConverted();
		 // The converted area is saved to row 1 on every calculation. onResume and inputSetter
		 // read it back into et1 with s2 set to 4.
		 currentarea=converted1;
		 UpdateContact();
		 LiveLoad LL=new LiveLoad(index1,converted1,converted2);
		 // The load is written only after s4 is reset to position 1, so the text in et3 and
		 // currentinput1 both refer to that unit.
		 reversed();
		 et3.setText(String.format(Locale.US, "%.2f",LL.getLoad()));
	}
	
	private void reversed()
	{
		// Forces the unit bookkeeping back to s4 position 1, whatever unit was last selected.
		currentinput1=1;
		s4.setSelection(1);
	}
	
	private void creatcurrent(){
		datasource.open();
		// Seeds the CivilDataSource row that GetContact and UpdateContact address as id 1.
		datasource.insert(1.0, 1.0, 1.0);
		datasource.close();
		}
	
	  public void Display(Cursor c){
	    	Toast.makeText(this, "id: " + c.getString(0) + "\n" +
            "length: " + c.getString(1) + "\n" + 
            "area: " + c.getString(2) + "volume: " + c.getString(3) , 
            Toast.LENGTH_LONG).show();
		}
	 
	  /**
	   * Reads row 1 into currentlength, currentarea and currentvolume. If there is no row, the
	   * three fields keep their previous values.
	   */
	  public void GetContact() {
			datasource.open();
			Cursor c = datasource.getrow(1);
			if (c.moveToFirst()) {

				currentlength=c.getDouble(1);
				currentarea=c.getDouble(2);
				currentvolume=c.getDouble(3);
	      
			} else {
				datasource.close();
			}
			c.close();
		}
	  
	  /*
			 * UPDATE
			 */
			public void UpdateContact() {
				
				datasource.open();
				// Writes all three current values back to row 1. Only currentarea changes in this
				// activity.
				datasource.update(1, currentlength, currentarea, currentvolume);
				datasource.close();

			}
			/* BLOCK ITEMS AND ADVERTISE*/
			private void createUnblock() {
				data.open();
				data.insert("NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO","NO","NO");
				data.close();
			}

			/**
			 * Copies columns 1 to 11 of unlock row 1 into block, in the same order as the setters.
			 * Column 0 is not read.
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

			/**
			 * Writes all eleven flags to row 1, then reloads block before closing, so block
			 * matches what was stored.
			 */
			public void UpdateUnblock(String i1,String i2,String i3,String i4,String i5,String i6,String i7,String i8,String i9,String allUnlock,String adBlock) {
				
				data.open();
				data.update(1, i1, i2, i3, i4,i5,i6,i7,i8,i9,allUnlock,adBlock);
				GetUnblock();
				data.close();

			}

			
			/**
			 * Banners are created only when the ad-block flag is off. Otherwise the three AdView
			 * fields stay null.
			 */
			private void ads() {

				if(!block.getAd_Block()){

				 // Create view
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

				// A single request object is reused to load all three banners.
				AdRequest adRequest = new AdRequest.Builder().build();
				
				adView1.loadAd(adRequest);
				adView2.loadAd(adRequest);
				adView3.loadAd(adRequest);

				
			    }

		}

			@Override
			protected void onResume() {
				// The stored area is reloaded and put back into et1 in unit position 4, which
				// fires et1's watcher and recalculates.
				GetContact();
				et1.setText(""+currentarea);
				s2.setSelection(4);
				super.onResume();
			}
			
			@Override
			protected void onDestroy() {
				// The checks are needed because ads() leaves the views null when ads are blocked.
				if(adView1!=null)
					adView1.destroy();;
				if(adView2!=null)
					adView2.destroy();
				if(adView3!=null)
					adView3.destroy();
				data.close();
				datasource.close();
				super.onDestroy();
			}
	
}
