/*
 * Computes the critical neutral axis depth, the actual neutral axis depth and the moment of
 * resistance from a concrete grade (s1), a steel type (s2) and four typed numbers held in b, d,
 * numBar and dia. The arithmetic itself is done by MomentOfResistanceCalculator. Any spinner
 * selection or successfully parsed text change calls calculate, which rewrites et5 to et7 and tv1.
 * Unlock flags are loaded into a BlockManger first, and its ad-block flag decides whether three
 * banner ads are added.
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
import android.widget.TextView;

import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.db.BlockManger;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.belsabex.shilpshastr.design.formulas.Formule;
import com.belsabex.shilpshastr.design.formulas.PermissibleStressInConcreteTable;
import com.belsabex.shilpshastr.design.formulas.PermissibleStressInSteelReinforcement;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MomentOfResistance extends Activity {
	EditText et1,et2,et3,et4,et5,et6,et7;
	Spinner s1,s2;
	/**
	 * index1 and index2 hold the positions of s1 and s2, and are passed to the calculator in that
	 * order.
	 */
	int index1,index2,index3;
	TextView tv1;
	/**
	 * These start at 0 and hold the last values parsed from et1 to et4 respectively.
	 */
	double b,d,numBar,dia;
	private AdView adView1,adView2,adView3;
	BlockManger block; 
	UnlockDataSource data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moment_of_resistance);
		s1=(Spinner)findViewById(R.id.spinner1);
		s2=(Spinner)findViewById(R.id.spinner2);
		et1=(EditText)findViewById(R.id.editText1);
		et2=(EditText)findViewById(R.id.editText2);
		et3=(EditText)findViewById(R.id.editText3);
		et4=(EditText)findViewById(R.id.editText4);
		et5=(EditText)findViewById(R.id.editText5);
		et6=(EditText)findViewById(R.id.editText6);
		et7=(EditText)findViewById(R.id.editText7);
		tv1=(TextView)findViewById(R.id.textView13);
		
		block=new BlockManger();
		data=new UnlockDataSource(this);
		
		GetUnblock();

		if(block.ITEM1.contains("") || block.ITEM2.contains("") || 
				block.ITEM3.contains("") || block.ITEM4.contains("") ||
				block.ITEM5.contains("") || block.ITEM6.contains("") ||
				block.ITEM7.contains("") || block.ITEM8.contains("") ||
				block.ITEM9.contains("")|| block.ALL_UNLOCK.contains("") || block.AD_BLOCK.contains("")){
			
			// Writes a row of "NO" values and reads it back, so block holds values from the stored
			// row.
			createUnblock();
			GetUnblock();
			
		}

		// Must follow GetUnblock, because ads() reads the ad-block flag from block.
		ads();
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, PermissibleStressInConcreteTable.GRADE_OF_CONCRETE);
		
		s1.setAdapter(adapter);

		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, PermissibleStressInSteelReinforcement.STEEL);
		
		s2.setAdapter(adapter1);
		
		s1.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						index1=s1.getSelectedItemPosition();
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
						index2=s2.getSelectedItemPosition();
						calculate();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
				});


		// Watchers are registered before inputSetter runs, so the default text set there reaches
		// the numeric fields.
		et1.addTextChangedListener(fisrtInputwatcher);
		et2.addTextChangedListener(secondInputwatcher);
		et3.addTextChangedListener(thirdInputwatcher);
		et4.addTextChangedListener(forthInputwatcher);
		// Each setText fires a watcher that parses its field and calls calculate. After the fourth
		// call, b=160, d=300, numBar=4 and dia=16.
		inputSetter();
		  
	}
	protected void calculate() {
		
		// A new calculator is built from the current fields on every call. Any field that was
		// never parsed is still 0.
		MomentOfResistanceCalculator mu=new MomentOfResistanceCalculator(index1,index2,d,b,numBar,dia);
		// Uses the default locale, so the decimal separator follows the device setting. For
		// example, 123.456 is shown as "123.46 mm".
		et5.setText(String.format("%.2f %1s",mu.getCriticalNeutralAxis(),"mm"));
		et6.setText(String.format("%.2f %1s",mu.getActualNeutralAxis(),"mm"));
		et7.setText(String.format("%.2f %1s",mu.getMomentOfResistance(),"Nmm"));
		tv1.setText(Formule.renforcement);
	}
	
	private void inputSetter() {
		et1.setText("160");
		et2.setText("300");
		et3.setText("4");
		et4.setText("16");
	}



	private TextWatcher fisrtInputwatcher = new TextWatcher(){
        public void afterTextChanged(Editable s) {
        }
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
				
			 // Text that does not parse, such as "" or "-", is ignored. b keeps its last value and
			 // no recalculation happens.
			 try{ 
				 String inputstring1 = et1.getText().toString();
		    	b = Double.parseDouble(inputstring1);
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
				
			 // Same handling as the first watcher, but it updates d, the value passed to the
			 // calculator before b.
			 try{ 
				 String inputstring2 = et2.getText().toString();
		    	
		    	d = Double.parseDouble(inputstring2);
		    	calculate();
			 } catch (NumberFormatException e) {
			    }
		}
    };
    private TextWatcher thirdInputwatcher = new TextWatcher(){
        public void afterTextChanged(Editable s) {
        }
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
				
			 try{ 
		    	String inputstring3 = et3.getText().toString();
		    	numBar = Double.parseDouble(inputstring3);
		    	calculate();
			 } catch (NumberFormatException e) {
			    }
		}
    };
    private TextWatcher forthInputwatcher = new TextWatcher(){
        public void afterTextChanged(Editable s) {
        }
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
				
			 try{ 
		    	String inputstring4 = et4.getText().toString();
		    	dia = Double.parseDouble(inputstring4);
		    	calculate();
			 } catch (NumberFormatException e) {
			    }
		}
    };
	
	
/* BLOCK ITEMS AND ADVERTISE*/
	
	private void createUnblock() {
		data.open();
		data.insert("NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO","NO","NO");
		data.close();
	}

	/**
	 * Copies columns 1 to 11 of unlock row 1 into block in setter order. If there is no row, block
	 * keeps its previous values.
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
	 * Writes all eleven flags to row 1, then reloads block before closing, so block matches what
	 * was stored.
	 */
	public void UpdateUnblock(String i1,String i2,String i3,String i4,String i5,String i6,String i7,String i8,String i9,String allUnlock,String adBlock) {
		
		data.open();
		data.update(1, i1, i2, i3, i4,i5,i6,i7,i8,i9,allUnlock,adBlock);
		GetUnblock();
		data.close();

	}
	
	/**
	 * Banners are added only when the ad-block flag is off. Otherwise the three AdView fields stay
	 * null, which is why onDestroy checks them.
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

		AdRequest adRequest = new AdRequest.Builder().build();
		
		adView1.loadAd(adRequest);
		adView2.loadAd(adRequest);
		adView3.loadAd(adRequest);

		
	    }

}
	
	@Override
	protected void onDestroy() {
		// Each banner is destroyed only if ads() created it.
		if (adView1 != null)
			adView1.destroy();

		if (adView2 != null)
			adView2.destroy();

		if (adView3 != null)
			adView3.destroy();

		super.onDestroy();

		// Closes the unlock data source after the superclass teardown.
		data.close();
	}
}
