/*
 * Lets the user pick a color and shows its RGB values, its hex code and how much of each of four
 * paints to mix for the volume typed into et1. onCreate loads the eleven unlock flags from row 1
 * of UnlockDataSource into block, inserting a row of "NO" values first when its condition holds,
 * and then decides on banners from block's ad flag. getColor opens a ColorPicker that reports back
 * through colorChanged, which derives every displayed value from the picked color.
 */
package com.belsabex.shilpshastr.tools;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.color.RGBToCMYK;
import com.belsabex.shilpshastr.db.BlockManger;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class PaintMixer extends Activity implements ColorPicker.OnColorChangedListener {
	Button setColor,setHex;
	View colorSample;
	TextView tv1,tv2;
	EditText et1,et2,et3,et4,et5,et6;
	 /**
	  * Holds this activity so getColor can hand it to ColorPicker.
	  */
	 Activity activity;
	 private AdView adView1;
	    private AdView adView2;
	    private AdView adView3;
	    /**
	     * Mirror of row 1 of the unlock table; filled by GetUnblock and read by ads.
	     */
	    BlockManger block;
		UnlockDataSource data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paint_mixer);
		 setColor = (Button) findViewById(R.id.setcolor);
		 colorSample = findViewById(R.id.view1);
		 tv1=(TextView) findViewById(R.id.textView2);
		 tv2=(TextView) findViewById(R.id.textView3);
		 et1=(EditText) findViewById(R.id.editText1);
		
		
		 et3=(EditText) findViewById(R.id.EditText02);
		 et4=(EditText) findViewById(R.id.editText3);
		 et5=(EditText) findViewById(R.id.EditText01);
		 et6=(EditText) findViewById(R.id.EditText03);
		 activity=this;
		 
		 block = new BlockManger();
			data = new UnlockDataSource(this);
			// The second GetUnblock call picks up the row that createUnblock has just inserted.
			GetUnblock();
			if ((block.ITEM1.contains(""))
					|| (block.ITEM2.contains(""))
					|| (block.ITEM3.contains(""))
					|| (block.ITEM4.contains(""))
					|| (block.ITEM5.contains(""))
					|| (block.ITEM6.contains(""))
					|| (block.ITEM7.contains(""))
					|| (block.ITEM8.contains(""))
					|| (block.ITEM9.contains(""))
					|| (block.ALL_UNLOCK.contains(""))
					|| (block.AD_BLOCK.contains("")))
			{
				createUnblock();
				GetUnblock();
			}
			ads();
	}



	/**
	 * Inserts a new unlock row with all eleven flags set to "NO"; it opens and closes data itself.
	 */
	private void createUnblock() {
		data.open();
		data.insert("NO", "NO", "NO", "NO","NO", "NO","NO", "NO","NO", "NO", "NO");
		data.close();
	}

	/**
	 * Copies columns 1 through 11 of row 1 into block in setter order. When row 1 is missing,
	 * block keeps its earlier values; on success data is left open, so callers such as
	 * UpdateUnblock close it afterwards.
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
	 * Rewrites the whole of row 1, so every flag that should stay as it is must be passed with its
	 * current value; block is then reloaded so it matches the table.
	 */
	public void UpdateUnblock(String b1, String b2, String b3, String b4,String b5, String b6,String b7, String b8,String b9, String b10, String b11) {
		data.open();
		data.update(1, b1, b2, b3, b4, b5, b6, b7, b8, b9, b10, b11);
		GetUnblock();
		data.close();
	}
	/**
	 * Banners are created only when the ad flag reads false; otherwise the three AdView fields
	 * stay null, which is why onDestroy checks each one. One AdRequest is built and shared by all
	 * three loads.
	 */
	private void ads() {
		/* if else for ads show hide logic */
		if (block.getAd_Block() == false) {
			adView1 = new AdView(this);
			adView1.setAdSize(AdSize.SMART_BANNER);
			adView1.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			adView2 = new AdView(this);
			adView2.setAdSize(AdSize.SMART_BANNER);
			adView2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			adView3 = new AdView(this);
			adView3.setAdSize(AdSize.SMART_BANNER);
			adView3.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			LinearLayout l1 = (LinearLayout) findViewById(R.id.ad1);
			LinearLayout l2 = (LinearLayout) findViewById(R.id.ad2);
			LinearLayout l3 = (LinearLayout) findViewById(R.id.ad3);
			l1.addView(adView1);
			l2.addView(adView2);
			l3.addView(adView3);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView1.loadAd(adRequest);
			adView2.loadAd(adRequest);
			adView3.loadAd(adRequest);

		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		data.open();
	}

	@SuppressWarnings("unused")
	private void onPuse() {
		super.onPause();
		data.close();
	}

	@Override
	protected void onDestroy() {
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
		data.close();
	}

	// Notifies listener that the color picker changed
	@Override
	public void colorChanged(String key,int color) {
		// The sample view keeps the alpha of the picked color, while the text below drops it.
		colorSample.setBackgroundColor(color);
       // Masking with 0xFFFFFF removes alpha and %06X pads to six digits, so 0xFF0000FF gives
       // "#0000FF".
       String hex = String.format("#%06X", (0xFFFFFF & color));
       int r= Color.red(color);
       int g=Color.green(color);
       int b= Color.blue(color);
       tv1.setText(String.format("%s %d %s %d %s %d","R:",r,"G:",g,"B:",b));
       tv2.setText(String.format("%s %s","Hex: ",hex));
       
       // The four values from RGBToCMYK become the inputs of PaintMixerCalculator, which splits
       // the volume in proportion to each value's share of their sum.
       RGBToCMYK col=new RGBToCMYK(r,g,b);
       String vol=et1.getText().toString();
       double volume=0;
       // An empty volume field counts as zero, so every amount shows 0 liter. Non-numeric text
       // such as a lone "." leaves the amounts as they were.
       if(vol.equals("")){
    	   volume=0;
       }
       else{
       try {
       volume=Double.parseDouble(vol);
       } catch (NumberFormatException e) {
    	   return;
       }
       }
       // Example: values 0.5, 0, 0, 0.5 and volume 10 give 5, 0, 0 and 5; %f prints six decimals,
       // so et3 shows "5.000000 liter".
       PaintMixerCalculator paintValue=new PaintMixerCalculator(col.getC(), col.getM(), col.getY(), col.getK(), volume);
       et3.setText(String.format("%f %s",paintValue.getC(),"liter"));
       et4.setText(String.format("%f %s",paintValue.getM(),"liter"));
       et5.setText(String.format("%f %s",paintValue.getY(),"liter"));
       et6.setText(String.format("%f %s",paintValue.getK(),"liter"));

	}

	// Shows the color picker
	public void getColor(View v) {
		// Passing this as the listener routes the chosen color back to colorChanged.
		new ColorPicker(activity, this, "", 0xff000000, 0xffffffff).show();
	}
}
