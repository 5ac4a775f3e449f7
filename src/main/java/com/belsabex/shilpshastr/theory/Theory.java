/*
 * Menu screen whose two buttons open BuldingParts and BuildingGloss. On create it loads the unlock
 * flags from row 1 of the unlock table into a BlockManger. When the check in onCreate holds, it
 * inserts a default all-"NO" row and rereads it. It then shows three banner ads unless the
 * ad-block flag is set. The data source is opened in onResume and closed in onDestroy, while
 * GetUnblock, createUnblock and UpdateUnblock each open it themselves.
 */
package com.belsabex.shilpshastr.theory;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.db.BlockManger;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Theory extends Activity implements View.OnClickListener {
	/**
	 * Null until ads() runs with ads allowed, which is why onDestroy checks for null.
	 */
	private AdView adView1;
	private AdView  adView2;
	private AdView  adView3;
	Button bt1, bt2;
	BlockManger block;
	UnlockDataSource data;

	/**
	 *Overrides onCreate Method for setting screen layout(OnCreate is
	 *called when a activity is instanly create)
	 *@param savedInstanceState:  which pass informations from
	 &before Activity destruct to current Activity create.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theory);
		bt1 = (Button) findViewById(R.id.button1);
		bt2 = (Button) findViewById(R.id.button2);

		block = new BlockManger();
		data = new UnlockDataSource(this);

		// Read before the check and ads() so that both use the stored flags.
		GetUnblock();
		if(block.ITEM1.contains("")|| block.ITEM2.contains("")|| block.ITEM3.contains("")|| block.ITEM4.contains("")|| block.ITEM5.contains("")|| block.ITEM6.contains("")|| block.ITEM7.contains("")|| block.ITEM8.contains("")|| block.ITEM9.contains("") || block.ALL_UNLOCK.contains("") || block.AD_BLOCK.contains("") )
		{
			createUnblock();
			GetUnblock();
		}
		ads();

		bt1.setOnClickListener(this);
		bt2.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		// Each button id maps to one screen; any other id falls to default and does nothing.
		switch (v.getId()) {
			case R.id.button1:
				Intent i = new Intent(this,BuldingParts.class);
				startActivity(i);
				break;
			case R.id.button2:
				Intent j = new Intent(this,BuildingGloss.class);
				startActivity(j);
				break;

			default:
				break;
		}

	}
	private void createUnblock()
	{
		data.open();
		data.insert("NO","NO","NO","NO","NO","NO","NO","NO","NO","NO","NO");
		data.close();
	}

	/**
	 * Maps columns 1 to 11 of row 1 to ITEM1 through ITEM9, ALL_UNLOCK and AD_BLOCK. A missing row
	 * closes the source and leaves block unchanged.
	 */
	public void GetUnblock()
	{
		data.open();
		Cursor c= data.getrow(1);
		if(c.moveToFirst())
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
	 * Writes the eleven values to row 1, rereads them into block, then closes the source.
	 */
	public void UpdateUnblock(String s1,String s2,String s3,String s4,String s5,String s6,String s7,String s8,String s9,String s10,String s11)
	{
		data.open();
		data.update(1,s1,s2,s3,s4,s5,s6,s7,s8,s9,s10,s11);
		GetUnblock();
		data.close();
	}


	/**
	 * Only when the ad-block flag is off, it places three smart banners in ad1 to ad3, all loaded
	 * with one shared request.
	 */
	private void ads()
	{
		if (! block.getAd_Block()) {
			adView1 	= new AdView(this);
			adView1.setAdSize(AdSize.SMART_BANNER);
			adView1.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			adView2 	= new AdView(this);
			adView2.setAdSize(AdSize.SMART_BANNER);
			adView2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			adView3 	= new AdView(this);
			adView3.setAdSize(AdSize.SMART_BANNER);
			adView3.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			LinearLayout adLay1  = (LinearLayout)findViewById(R.id.ad1);
			LinearLayout adLay2  = (LinearLayout)findViewById(R.id.ad2);
			LinearLayout adLay3  = (LinearLayout)findViewById(R.id.ad3);


			adLay1.addView(adView1);
			adLay2.addView(adView2);
			adLay3.addView(adView3);

			AdRequest adr = new AdRequest.Builder().build();
			adView1.loadAd(adr);
			adView2.loadAd(adr);
			adView3.loadAd(adr);
		}
	}

	/**
	 * Reopens the data source each time the screen returns to the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		data.open();
	}


	private void onPuse() {
		super.onPause();
		data.close();
	}

	/**
	 * Frees the ad views before super.onDestroy, then closes the data source.
	 */
	@Override protected void onDestroy() {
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

}
