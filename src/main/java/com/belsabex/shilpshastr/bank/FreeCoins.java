/*
 * Awards coins for watching a full-screen ad and keeps the balance in a database row. onCreate
 * loads the unlock flags of row 1 from UnlockDataSource into a BlockManger, inserting an all-"NO"
 * row and rereading under its flag check. It shows three banners unless the ad-block flag is set,
 * then loads balance row 1 from DBManager. The go button checks connectivity and requests an
 * interstitial whose listener callbacks add coins, save Balance through UpdateContact and reread
 * it, with isNeutral, isclicked and the start and stop times carrying state between those
 * callbacks.
 */
package com.belsabex.shilpshastr.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belsabex.shilpshastr.MainActivity;
import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.db.BlockManger;
import com.belsabex.shilpshastr.db.DBManager;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FreeCoins extends Activity implements android.view.View.OnClickListener{

	UnlockDataSource data;
	Button ref, go;
	DBManager db;
	BlockManger block;
	/**
	 * isNeutral is set by each go press and cleared by onAdLeftApplication, so the click bonus is
	 * paid once per press; isclicked marks that bonus as paid so onAdClosed skips its time award.
	 */
	boolean isclicked=false , isNeutral = false;
	/**
	 * Millisecond timestamps from System.currentTimeMillis: startTime is taken in onAdOpened and
	 * stopTime in onAdClosed.
	 */
	double startTime = 0, stopTime = 0;
	private ProgressBar pro;
	private AdView  adView1,adView2,adView3;
	private String AllUnlock="";
	private double Balance=0;
	private InterstitialAd interstitial;
	TextView tv1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.free_coins);
		
		ref=(Button)findViewById(R.id.button2);
		go=(Button)findViewById(R.id.button1);
		tv1=(TextView)findViewById(R.id.textView1);
		tv1.setText(R.string.free_coins_ins);
		
		pro=(ProgressBar)findViewById(R.id.progressBar1);
		pro.setVisibility(View.INVISIBLE);
		
		db=new DBManager(this);
		block=new BlockManger();
		data = new UnlockDataSource(FreeCoins.this);
		
		// Must run before ads(), which reads the ad-block flag from block.
		GetUnblock();
		if(block.ITEM1.contains("") || block.ITEM2.contains("") || block.ITEM3.contains("")
				|| block.ITEM4.contains("") || block.ITEM5.contains("") || block.ITEM6.contains("") || block.ITEM7.contains("")
				|| block.ITEM8.contains("") || block.ITEM9.contains("") || block.ALL_UNLOCK.contains("")  || block.AD_BLOCK.contains(""))
		{
			createUnblock();
			GetUnblock();
		}
		
		ads();
		
		GetContact();
		// GetContact leaves AllUnlock empty when row 1 is missing, so a fresh install gets a
		// 200-coin row; a stored balance of exactly zero also adds a row.
		if(AllUnlock.equals("") ||Balance==0)
		{
			AddContact();
			GetContact();
		}
		ref.setOnClickListener(this);
		go.setOnClickListener(this);
	
		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.button1:
			{
				isNeutral = true;
				
				
				ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				// A device without mobile data or Wi-Fi has no NetworkInfo for that type.
				NetworkInfo mobile = conMgr.getNetworkInfo(0), wifi = conMgr.getNetworkInfo(1);
				// && binds tighter than ||, so each null check guards only its own network type,
				// and Wi-Fi that is still connecting counts as online.
				if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED ||
						wifi != null && (wifi.getState() == NetworkInfo.State.CONNECTED ||
						wifi.getState() == NetworkInfo.State.CONNECTING)) {
					
					
					Toast.makeText(getApplicationContext(), "waiting to  Receive Ad", Toast.LENGTH_LONG).show();
					pro.setVisibility(View.VISIBLE);
					fullScreenAd();
					// Blocks repeat presses for 5000 ms while the ad loads; the Handler posts on
					// the main thread, and the Thread object is only used as a Runnable and is
					// never started.
					go.setClickable(false);
					new Handler().postDelayed(new Thread() {
						@Override
						public void run() {
							go.setClickable(true);
						}
					}, 5000);
				}
				else if (mobile == null || mobile.getState() == NetworkInfo.State.DISCONNECTED ||
						wifi == null || wifi.getState() == NetworkInfo.State.DISCONNECTED ) {
					
				    Toast.makeText(getApplicationContext(), "you are NOT connected to internet!!", Toast.LENGTH_LONG).show();
				}
							
					}
			break;
		case R.id.button2:
			Intent goMain=new Intent(FreeCoins.this,MainActivity.class);
			startActivity(goMain);
			break;
		}
		
	}
	
	
	public void AddContact()
	{
		db.open();
		long id= db.insertContact(200,"NO");
		if(id>=0)
			Toast.makeText(this, "Add successful.", Toast.LENGTH_LONG).show();
		db.close();
	}
	public void  GetContact()
	{
		db.open();
		// Columns are read by index, so the cursor must give the balance at 1 and the unlock
		// string at 2.
		Cursor c = db.getContact(1);
		if (c.moveToFirst())
		{
			Balance=c.getDouble(1);
			AllUnlock=c.getString(2);
			
		}
		else
		{
			Toast.makeText(this, "No contact found", Toast.LENGTH_LONG).show();
		}
		c.close();
		db.close();
	}
	public void UpdateContact(long l,double add,String AllUnlocK) 
	{
		db.open();
		db.updateContact(l, add,AllUnlocK);
		// GetContact reopens the database and closes it when done, so this method leaves it
		// closed.
		GetContact();
	}	
	public void DeleteContact()
	{
		db.open();
		if(db.deleteContact(1))
		{
			Toast.makeText(this, "Delete successful.", Toast.LENGTH_LONG).show();
		}
		else
			Toast.makeText(this, "Delete failed.", Toast.LENGTH_LONG).show();
		db.close();
	
	}
	
	private void createUnblock() {
		data.open();
		// Eleven values in the order GetUnblock reads them: nine items, then ALL_UNLOCK, then
		// AD_BLOCK.
		data.insert("NO","NO", "NO","NO", "NO","NO", "NO","NO","NO","NO","NO");
		data.close();
		 
	}
	
	public void GetUnblock()
	{
		data.open();
		// Columns 1 to 11 map in order onto the nine items, ALL_UNLOCK and AD_BLOCK; column 0 is
		// not read.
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
		data.close();
		c.close();
	}
	public void  UpdateUnblock(String i1,String i2,String i3,String i4,String i5,String i6,String i7,String i8,String i9,String allUnlock,String adBlock)
	{
		data.open();
		data.update(1, i1, i2, i3, i4, i5, i6, i7, i8, i9,allUnlock,adBlock);
		GetUnblock();
		data.close();
	}
	
	private void ads() {
		if(!block.getAd_Block())
		{
		adView1 = new AdView(this);
		adView1.setAdSize(AdSize.SMART_BANNER);
		adView1.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		
		adView2 = new AdView(this);
		adView2.setAdSize(AdSize.SMART_BANNER);
		adView2.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		
		adView3 = new AdView(this);
		adView3.setAdSize(AdSize.SMART_BANNER);
		adView3.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		
		LinearLayout layout1 = (LinearLayout)findViewById(R.id.ad1);
		LinearLayout layout2 = (LinearLayout)findViewById(R.id.ad2);
		LinearLayout layout3 = (LinearLayout)findViewById(R.id.ad3);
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
	  protected void onResume() {
	    super.onResume();
	    db.open();
	    data.open();
	  }
  private void onPuse() {
	    super.onPause();
	    db.close();
	    data.close();
	  }
	@Override
	protected void onDestroy() {
		// Banners are null when ads() skipped them because the ad-block flag was set.
		if(adView1!=null )
			adView1.destroy();
		if(adView2!=null)
			adView2.destroy();
		if(adView3!=null)
			adView3.destroy();
		super.onDestroy();
		db.close();
    	data.close();
	}
	private void fullScreenAd()
	{
		
		// Each press builds a new interstitial and listener, replacing the previous one.
		interstitial = new InterstitialAd(this);
		
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		
		AdRequest adRequest = new AdRequest.Builder().build();
		
		interstitial.loadAd(adRequest);
	
		// Shows the ad only if it has already loaded; otherwise onAdLoaded shows it once loading
		// finishes.
		displayInterstitial();
		
		interstitial.setAdListener(new AdListener() {
			
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// Skipped when onAdLeftApplication already paid 15 for this ad; the flag is reset
				// afterwards either way.
				if(!isclicked)
				{
					int css;
					stopTime = System.currentTimeMillis();
					// one coin per three seconds spent on the ad, a flat 10 from five minutes on
			        css = (int) ((stopTime - startTime)/1000);
			        // Example: closing 45 s after opening gives css 45, then 45/3 = 15 coins; 299
			        // s gives 99; 300 s or more gives 10; under one second gives nothing.
			        if(css>0)
			        {
			         if (css>0 && css<300) {
			        	 css=css/3;
			        		Balance+=css;
							
			        		// Each award also writes "NO" to the unlock column of row 1.
			        		UpdateContact(1, Balance, "NO");
			        		GetContact();
			        		Toast toast = Toast.makeText(getApplicationContext(), "Current Balance : "+Balance, Toast.LENGTH_LONG);
							toast.show();
			        		
			        	} 
			        	else
			        	{
			        		css=10;
			        		Balance+=css;
			        		UpdateContact(1, Balance, "NO");
			        		GetContact();
							Toast toast = Toast.makeText(getApplicationContext(), "Current Balance : "+Balance, Toast.LENGTH_LONG);
							toast.show();
			
			        	}
			        }
				}
				isclicked=false;
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				
				pro.setVisibility(View.INVISIBLE);
				Toast.makeText(getApplicationContext(), "Failed To Receive Ad ", Toast.LENGTH_LONG).show();
				
			}
			
			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
				
				// Pays only for an ad started by a go press, and isNeutral is then cleared, so a
				// second exit for the same press pays nothing.
				if(isNeutral)
				{
					Balance+=15;
					UpdateContact(1, Balance, "NO");
	        		GetContact();
					Toast toast = Toast.makeText(getApplicationContext(), "Current Balance : "+Balance, Toast.LENGTH_LONG);
					toast.show();
					isclicked=true;
				}
				isNeutral=false;
			}
			@Override
			public void onAdOpened() {
				super.onAdOpened();
				
				pro.setVisibility(View.INVISIBLE);
				// Five coins on every open; the timer starts afterwards, so a 30-second view then
				// adds 10 on close, 15 in all.
				Balance+=5;
				UpdateContact(1, Balance, "NO");
        		GetContact();
				Toast toast = Toast.makeText(getApplicationContext(), "Current Balance : "+Balance, Toast.LENGTH_LONG);
				toast.show();	
				startTime = System.currentTimeMillis();
				
			}
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				
				pro.setVisibility(View.INVISIBLE);
				
				displayInterstitial();
				
			}

			
		});
		
	}
	
	public void displayInterstitial() {
	  // Called twice per request, once right after loadAd and once from onAdLoaded; the isLoaded
	  // check keeps show from running before loading finishes.
	  if (interstitial.isLoaded()) {
	    interstitial.show();
	  }
	}
	@Override
	protected void onPause() {
		super.onPause();
		// A full-screen ad pauses the activity after onAdOpened, so the start time it set stays
		// for onAdClosed; only the stop time is cleared.
		stopTime=0;
	}
	
	}
