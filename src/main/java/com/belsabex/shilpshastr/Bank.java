/*
 * Runs a coin bank screen. It loads the coin balance and unlock text from row 1 of DBManager, and
 * eleven flag strings from row 1 of UnlockDataSource into BlockManger, inserting default rows (200
 * coins, every flag "NO") when needed. While block.getAd_Block() is false, it adds three banner
 * ads and shows the ad-block button with its label. Spending 50000 coins goes through a confirm
 * dialog; buy then lowers Balance, writes it back, stores "YES" in the last flag column and
 * returns to MainActivity. Balance, AllUnlock and block are shared by all handlers, so the read
 * methods must run before ads() and Checker().
 */
package com.belsabex.shilpshastr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsabex.shilpshastr.bank.FreeCoins;
import com.belsabex.shilpshastr.db.BlockManger;
import com.belsabex.shilpshastr.db.DBManager;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The activity is its own click listener, so one onClick switch serves all three buttons,
 * dispatching on view id.
 */
public class Bank extends Activity implements View.OnClickListener{
	Button Buycoins;
	Button freeCoins;
	Button adBlock;
	TextView adBlockText;
	DBManager db;
	UnlockDataSource data;
	/**
	 * In-memory copies of row 1's unlock text and coin balance, filled by GetContact; the "" and 0
	 * defaults are what onCreate tests to decide whether to seed a new row.
	 */
	private String AllUnlock = "";
	private double Balance = 0;
	private AdView adView1;
	private AdView adView2;
	private AdView adView3;
	BlockManger block;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank);
		Buycoins=(Button)findViewById(R.id.button3);
		freeCoins=(Button)findViewById(R.id.button2);
		adBlock=(Button)findViewById(R.id.button1);
		adBlockText=(TextView)findViewById(R.id.textView2);
		db=new DBManager(this);
		block=new BlockManger();
		data = new UnlockDataSource(this);
		// Flags must be in block before ads() and Checker() run, since both branch on
		// block.getAd_Block().
		GetUnblock();
		if(block.ITEM1.contains("")|| block.ITEM2.contains("")||block.ITEM3.contains("")||block.ITEM4.contains("")||block.ITEM5.contains("")||block.ITEM6.contains("")||block.ITEM7.contains("")||block.ITEM8.contains("")||block.ITEM9.contains("")||block.ALL_UNLOCK.contains("")||block.AD_BLOCK.contains(""))
		{
			createUnblock();
			GetUnblock();
		}
		ads();
		GetContact();
		// If GetContact found no row, the fields keep their defaults, so a row with 200 coins and
		// "NO" is inserted and read back; a stored balance of exactly 0 also enters this branch.
		if(AllUnlock.equals("")||Balance==0){
			AddContact();
			GetContact();
		}
		Buycoins.setOnClickListener(this);
		freeCoins.setOnClickListener(this);
		adBlock.setOnClickListener(this);
		// Runs last so the button visibility matches the flags loaded above.
		Checker();

	}
	@Override
	public void onClick(View v) {
			switch (v.getId()) {
			// The ad-block costs 50000 coins: a balance of 50200 opens the confirm dialog, while
			// 49999 opens the not-enough dialog.
			case R.id.button1:if(Balance>=50000){
				Enough(50000,1);
			}else if(Balance<50000){
				notEnough(50000);
			}
				break;
			case R.id.button2:
				Intent freecoinsIntent = new Intent(this,FreeCoins.class);
				startActivity(freecoinsIntent);
				break;
			case R.id.button3:
				Uri uriweb = Uri
						.parse("https://play.google.com/store/apps/details?id=com.civilsutrapaid.shilpshastr");
				Intent intentweb = new Intent(Intent.ACTION_VIEW, uriweb);
				startActivity(intentweb);
				break;

			}
		
	}
	/**
	 * Shows a non-cancelable confirm dialog; coins is copied into the final coins1 so the
	 * anonymous listener can pass it to buy.
	 */
	private void Enough(int coins,final int item) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("It will cost you "+coins+" coins");
		builder.setCancelable(false);

		final int coins1 =coins;

		builder.setPositiveButton("Block",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				buy(coins1,item);
			}
		});
		builder.setNegativeButton("Back",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
		}
	/**
	 * The button and its label are shown only while block.getAd_Block() is false; GONE also
	 * removes the space they take in the layout.
	 */
	private void Checker() {
		if(!block.getAd_Block())
		{
			adBlock.setVisibility(View.VISIBLE);
			adBlockText.setVisibility(View.VISIBLE);
		}
		else{
			adBlock.setVisibility(View.GONE);
			adBlockText.setVisibility(View.GONE);
		}
	}
	/**
	 * coin is used only in the message; the positive button opens the FreeCoins screen so the user
	 * can earn more.
	 */
	private void notEnough(int coin) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("You don't have enough coins \n you need "+coin+" coins to unlock ");
		builder.setCancelable(false);
		
		builder.setPositiveButton("Get free coins",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				Intent freeCoins = new Intent(Bank.this,FreeCoins.class);
				startActivity(freeCoins);
			}
		});
		builder.setNegativeButton("Back",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * Only item 1 changes data: with 60000 coins, Balance becomes 10000 and is written to row 1.
	 * The flag row is then rewritten with ITEM1 to ALL_UNLOCK unchanged and the ad-block column
	 * set to "YES". For any item, MainActivity is then started and this screen is finished.
	 */
	private void buy(double coins,int item) {
		
				if(item==1)
				{
					Balance=Balance-coins;
					UpdateContact(1, Balance, "NO");
					UpdateUnblock(block.ITEM1,block.ITEM2,block.ITEM3,block.ITEM4,block.ITEM5,block.ITEM6,block.ITEM7,block.ITEM8,block.ITEM9,block.ALL_UNLOCK,"YES");
				
				}
				Intent up=new Intent(this,MainActivity.class);
				startActivity(up);
				Bank.this.finish();
			
		
	}

	/**
	 * Inserts a row with 200.0 coins and "NO"; the toast appears only when insertContact returns a
	 * non-negative id.
	 */
	public void AddContact() {
		db.open();
		final long acc = db.insertContact(200.0, "NO");						//insert your values here
		if (acc >= 0) {
			Toast.makeText(this, "Add successful.", Toast.LENGTH_LONG).show(); 
		}
		db.close();
	}

	/**
	 * Reads row id 1 and copies column 1 (balance) and column 2 (unlock text) into the fields;
	 * when no row exists, the fields are left unchanged and a toast is shown.
	 */
	public void GetContact() {
		long count=1;
		db.open();
		Cursor c;
		c = db.getContact(count);						
		if (c.moveToFirst()) {
			Balance = c.getDouble(1);
			AllUnlock = c.getString(2);
		} else {
			//Show your prompt statements if goes wrong
			Toast.makeText(this, "No contact found", Toast.LENGTH_LONG).show();
		}
		db.close();
	}

	/**
	 * Writes the new values, then rereads them through GetContact, which also closes db.
	 */
	public void UpdateContact(long id, double bal, String unlock) {
		db.open();
		db.updateContact(id, bal, unlock);
		GetContact();
	}

	/**
	 * Deletes row 1 and reports the boolean result of deleteContact with a toast.
	 */
	public void DeleteContact() {
		db.open();
		if (db.deleteContact(1)) 
		{
			Toast.makeText(this, "Delete successful.", Toast.LENGTH_LONG).show();
		}
		else{
			Toast.makeText(this, "Delete failed.", Toast.LENGTH_LONG).show();
		}
		db.close();
	}
	/**
	 * Inserts eleven "NO" values in the same column order that GetUnblock reads back as columns 1
	 * to 11.
	 */
	private void createUnblock() {
		data.open();
		data.insert("NO", "NO","NO", "NO","NO", "NO","NO", "NO","NO", "NO","NO");//insert data in the order
		data.close();
	}
	/**
	 * Copies columns 1 to 11 of row 1 into block in order: nine items, then ALL_UNLOCK, then
	 * AD_BLOCK; column 0 is not read.
	 */
	public void GetUnblock() {
		data.open();
		Cursor c1 = data.getrow(1);
		if(c1.moveToFirst()){
			block.setITEM1(c1.getString(1));
			block.setITEM2(c1.getString(2));
			block.setITEM3(c1.getString(3));
			block.setITEM4(c1.getString(4));
			block.setITEM5(c1.getString(5));
			block.setITEM6(c1.getString(6));
			block.setITEM7(c1.getString(7));
			block.setITEM8(c1.getString(8));
			block.setITEM9(c1.getString(9));
			block.setALL_UNLOCK(c1.getString(10));
			block.setAD_BLOCK(c1.getString(11));

		} 
		else{
			data.close();
		}
	}
	/**
	 * Reloads block right after the update so later getAd_Block checks see the new values.
	 */
	public void UpdateUnblock(String i1, String i2,String i3, String i4,String i5, String i6,String i7, String i8,String i9, String allUnlock,String adBlock) {
		data.open();
		data.update(1, i1, i2,i3, i4,i5, i6,i7, i8,i9, allUnlock,adBlock);
		GetUnblock();
		data.close();

	}
	/**
	 * Builds three smart banners in the ad1, ad2 and ad3 layouts only when ads are not blocked;
	 * otherwise the adView fields stay null.
	 */
	private void ads() {
		if(!block.getAd_Block()){
			// Create the AdView 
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
			// Start loading the ad in the background.
			AdRequest adRequest = new AdRequest.Builder()
			.build();

			adView1.loadAd(adRequest);
			adView2.loadAd(adRequest);
			adView3.loadAd(adRequest);
		}
		
	}
	/**
	 * The null checks cover the case where ads() created no views.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Reopened here to pair with the close in onPause.
		data.open();
		// Resume the AdView.
		if (adView1 != null) {
			adView1.resume();
		}
		if (adView2 != null) {
			adView2.resume();
		}
		if (adView3 != null) {
			adView3.resume();
		}
	}
	/**
	 * Ads are paused before super.onPause, and data is closed after it.
	 */
	@Override
	protected void onPause() {
		if (adView1 != null) {
			adView1.pause();
		}
		if (adView2 != null) {
			adView2.pause();
		}
		if (adView3 != null) {
			adView3.pause();
		}
		super.onPause();
		data.close();
	}
	/**
	 * Destroys any created banners, then closes both database helpers.
	 */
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
		db.close();
		data.close();
	}

}
