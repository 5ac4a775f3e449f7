/*
 * Screen that recomputes a shear-stress value from three numeric fields whenever any of them
 * changes and shows it in a fourth field. Each watcher parses its own field into v, b or d and
 * then calls calculate, which passes all three to RCC.NominalShearStress.fromShearForce. On
 * creation the screen loads the unlock record, creating it when needed. It then shows banner ads
 * unless that record's ad flag is set, and the data source is opened on resume and closed on
 * destroy.
 */
package com.belsabex.shilpshastr.design;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.db.BlockManger;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

// Nominal Shear Stress in Description of rectangular RC Beam

public class NominalShearStress extends Activity {
	
	EditText et1,et2,et3,et4;
	/**
	 * Last parsed values of the three fields, and the last result; all are 0 until a field parses.
	 */
	double v,b,d,result;
	private AdView adView1,adView2,adView3;
	UnlockDataSource data;
	BlockManger block;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nominal_shear_stress);
		// inti runs before the watchers are attached, so its initial "0" texts do not trigger
		// calculate.
		inti();
		et1.addTextChangedListener(fisrtInputwatcher);
		et2.addTextChangedListener(secondInputwatcher);
		et3.addTextChangedListener(thirdInputwatcher);
		
	}
	private void inti()
	{
		et1=(EditText)findViewById(R.id.editText1);
		et2=(EditText)findViewById(R.id.editText2);
		et3=(EditText)findViewById(R.id.editText3);
		et4=(EditText)findViewById(R.id.et_r1);
		
		et1.setText("0");
		et2.setText("0");
		et3.setText("0");
		// Initial output text, matching the format calculate later writes.
		et4.setText("0.0 N/sq.mm");
		block = new BlockManger();
		data = new UnlockDataSource(this);
		// The record has to be in block before ads() reads its ad flag.
		GetUnblock();
		if(block.ITEM1.contains("")||block.ITEM2.contains("")||block.ITEM3.contains("")||block.ITEM4.contains("")||block.ITEM5.contains("")||block.ITEM6.contains("")||block.ITEM7.contains("")||block.ITEM8.contains("")||block.ITEM9.contains("")||block.ALL_UNLOCK.contains("")||block.AD_BLOCK.contains(""))
		{
			createUnblock();
			GetUnblock();
		}
		ads();
	}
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
	 * Copies columns 1 to 11 of row 1 into block; the source is closed here only when no row
	 * exists.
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
	 * Stores new flags in row 1, then reloads them into block before closing, so block and the
	 * database agree.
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
		// Banners are built and loaded only when the ad flag is off; otherwise the ad fields stay
		// null.
		if(!block.getAd_Block())
		{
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
		 ad1.addView(adView1);
		 ad2.addView(adView2);
		 ad2.addView(adView3);
		 // A single request is shared by all three loads.
		 AdRequest re= new AdRequest.Builder()
		 .build();
		 adView1.loadAd(re);
		 adView2.loadAd(re);
		 adView3.loadAd(re);
		}
		
	}
	
	private TextWatcher fisrtInputwatcher= new TextWatcher() 
	{
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			// Unparsable text such as "" or "-" throws NumberFormatException, which is ignored, so
			// v keeps its previous value.
			try
			{
				v=Double.parseDouble(et1.getText().toString());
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
			public void onTextChanged(CharSequence s, int start, int before,
					int count) 
			{
			
			try
			{
				
				// A failed parse leaves b unchanged and skips the recalculation.
				b=Double.parseDouble(et2.getText().toString());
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
	
	private TextWatcher thirdInputwatcher= new TextWatcher() 
	{
		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count)
		{
			try
			{
				// A failed parse leaves d unchanged and skips the recalculation.
				d=Double.parseDouble(et3.getText().toString());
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
	@Override
	  protected void onResume()
	  {
	    // Reopens the data source each time the screen returns to the foreground.
	    super.onResume();
	    data.open();
	  }

	  private void onPuse()
	  {
	    super.onPause();
	    data.close();
	  }
	  @Override
		protected void onDestroy() 
		{
			// Ad views are destroyed only if ads() created them, and the data source is closed
			// last.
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
	private void calculate()
	{
		  // The arguments are passed in the order v, b, d, using whatever values were last parsed,
		  // including any still at 0.
		  result=RCC.NominalShearStress.fromShearForce(v, b, d);
		 // The double is concatenated unformatted, so every digit appears: 0.5 shows as "0.5
		 // N/sq.mm".
		 et4.setText(result+" N/sq.mm");
	}
}
