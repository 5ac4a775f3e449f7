/*
 * Shows a menu of tool buttons, opens the matching activity on a click, and lets the user spend
 * coins to unlock the first three tools. Two stores back it: row 1 of UnlockDataSource holds
 * eleven string flags mirrored into block, and row 1 of DBManager holds the coin balance and a
 * second value, read into Balance and AllUnlock. onCreate loads both, inserts default rows when
 * its checks call for it, places banners, then sets each button's clickability and hides lock
 * buttons from the flags. A purchase runs through onClick, then Enough, then buy, which writes
 * both stores and restarts MainActivity.
 */
package com.belsabex.shilpshastr.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belsabex.shilpshastr.Bank;
import com.belsabex.shilpshastr.MainActivity;
import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.areacalculator.AreaCalculator;
import com.belsabex.shilpshastr.bubble.Level;
import com.belsabex.shilpshastr.compass.Compass;
import com.belsabex.shilpshastr.db.BlockManger;
import com.belsabex.shilpshastr.db.DBManager;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.belsabex.shilpshastr.un.UnitConverter;
import com.belsabex.shilpshastr.volumecalculator.VolumeClaculator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Tools extends Activity implements View.OnClickListener {
	Button lock1, lock2, lock3, unConverter, areaCalculator, volumeCalculator,
			paintMix, notePad, compass, bubble_leve;
	/**
	 * Coin balance from row 1 of the contact table; stays 0 until GetContact finds the row.
	 */
	private double Balance = 0;
	/**
	 * Second column of that row; empty until GetContact reads it.
	 */
	private String AllUnlock = "";
	DBManager db;
	BlockManger block;
	UnlockDataSource data;
	private AdView adView1;
	private AdView adView2;
	private AdView adView3;
	/**
	 * Used only to ask whether the device lists an orientation or accelerometer sensor.
	 */
	SensorManager sensorManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools);
		lock1 = (Button) findViewById(R.id.button2);
		lock2 = (Button) findViewById(R.id.button4);
		lock3 = (Button) findViewById(R.id.button6);
		unConverter = (Button) findViewById(R.id.button1);
		areaCalculator = (Button) findViewById(R.id.button3);
		volumeCalculator = (Button) findViewById(R.id.button5);
		paintMix = (Button) findViewById(R.id.button7);
		notePad = (Button) findViewById(R.id.button8);
		compass = (Button) findViewById(R.id.button9);
		bubble_leve = (Button) findViewById(R.id.button10);
		this.sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
		db = new DBManager(this);
		block = new BlockManger();
		data = new UnlockDataSource(this);
		GetUnblock();
		if ((block.ITEM1.contains("")) || (block.ITEM2.contains(""))
				|| (block.ITEM3.contains("")) || (block.ITEM4.contains(""))
				|| (block.ITEM5.contains("")) || (block.ITEM6.contains(""))
				|| (block.ITEM7.contains("")) || (block.ITEM8.contains(""))
				|| (block.ITEM9.contains("")) || (block.ALL_UNLOCK.contains(""))
				|| (block.AD_BLOCK.contains(""))) {
			createUnblock();
			GetUnblock();
		}
		ads();
		GetContact();
		// A missing row leaves Balance at 0 and AllUnlock empty, so AddContact seeds a row with
		// 200 coins; a stored balance of exactly 0 also takes this branch.
		if ((AllUnlock.equals("")) || (Balance == 0)) {
			AddContact();
			GetContact();
		}
		lock1.setOnClickListener(this);
		lock2.setOnClickListener(this);
		lock3.setOnClickListener(this);
		unConverter.setOnClickListener(this);
		areaCalculator.setOnClickListener(this);
		volumeCalculator.setOnClickListener(this);
		paintMix.setOnClickListener(this);
		notePad.setOnClickListener(this);
		compass.setOnClickListener(this);
		bubble_leve.setOnClickListener(this);
		
		// These checks follow the setOnClickListener calls because setting a listener makes a view
		// clickable again, which would undo setClickable(false).
		if(!this.hasOrientationSensor() ) {
		    compass.setClickable(false);
		    compass.setBackgroundResource(R.drawable.icon_compass_inactive);
		}
		
		
		if(!this.hasAccelerometerSensor() ) {
			bubble_leve.setClickable(false);
			bubble_leve.setBackgroundResource(R.drawable.icon_bubblelevel_inactive);
		}
		
		// Same ordering reason: the first three tool buttons respond only when their flag getters
		// return true, and Checker hides the lock button of each one that does.
		unConverter.setClickable(block.getITEM1());
		areaCalculator.setClickable(block.getITEM2());
		volumeCalculator.setClickable(block.getITEM3());
		Checker();
	}

	@Override
	public void onClick(View v) {
		// Lock buttons only compare Balance with the price; no coins move until the dialog's
		// Unlock is pressed. Example: with Balance 4500, button2 offers item 1 for 4000, while
		// button4 and button6 report that 5000 are needed.
		switch (v.getId()) {
		case R.id.button1:
			Intent unit = new Intent(this, UnitConverter.class);
			startActivity(unit);
			break;
		case R.id.button3:
			Intent areaIntent = new Intent(this, AreaCalculator.class);
			startActivity(areaIntent);
			break;
		case R.id.button5:
			Intent volumeIntent = new Intent(this, VolumeClaculator.class);
			startActivity(volumeIntent);
			break;
		case R.id.button7:
			Intent paint = new Intent(this, PaintMixer.class);
			startActivity(paint);
			break;
		case R.id.button8:
			Intent notePad = new Intent(this, NotePad.class);
			startActivity(notePad);
			break;
		case R.id.button9:
			Intent compassIntent = new Intent(this, Compass.class);
			startActivity(compassIntent);
			break;
		case R.id.button10:
			Intent level = new Intent(this, Level.class);
			startActivity(level);
			break;
		case R.id.button2:
			if (Balance >= 4000) {
				Enough(4000, 1);
			} else if (Balance < 4000) {
				notEnough(4000);
			}
			break;
		case R.id.button4:
			if (Balance >= 5000) {
				Enough(5000, 2);
			} else if (Balance < 5000) {
				notEnough(5000);
			}
			break;
		case R.id.button6:
			if (Balance >= 5000) {
				Enough(5000, 3);
			} else if (Balance < 5000) {
				notEnough(5000);
			}
			break;

		}
	}

	/**
	 * The dialog is not cancelable, so it closes only through Unlock, which calls buy with the
	 * same price and item, or through Back.
	 */
	private void Enough(final int coins, final int item) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("It will cost you " + coins + " coins");
		builder.setCancelable(false);
		builder.setPositiveButton("Unlock", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				buy(coins, item);
			}
		});
		builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Hides the lock button of each of the first three items whose flag getter returns true; the
	 * others keep the visibility the layout gives them.
	 */
	private void Checker() {
		if (block.getITEM1() == true) {
			lock1.setVisibility(View.GONE);
		}
		if (block.getITEM2() == true) {
			lock2.setVisibility(View.GONE);
		}
		if (block.getITEM3() == true) {
			lock3.setVisibility(View.GONE);
		}
	}

	/**
	 * Offers a way to Bank to get coins; nothing is written here.
	 */
	private void notEnough(int coin) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("You don't have enough coins \n you need " + coin
				+ " coins to unlock ");
		builder.setCancelable(false);
		builder.setPositiveButton("Get free coins",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						Intent freeCoins = new Intent(Tools.this, Bank.class);
						startActivity(freeCoins);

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

	/**
	 * Subtracts the price, stores the new balance in contact row 1 with "NO" as its second value,
	 * and rewrites the unlock row with "YES" at the bought position and every other flag taken
	 * from block so it is kept. Example: Balance 4500 buying item 1 stores 500. MainActivity is
	 * then started and this activity finished, so the menu is rebuilt from the stored flags when
	 * opened again; an item other than 1 to 3 only navigates.
	 */
	private void buy(double coins, int item) {

		if (item == 1) {
			Balance = Balance - coins;
			UpdateContact(1, Balance, "NO");
			UpdateUnblock("YES", (block.ITEM2), (block.ITEM3), (block.ITEM4),(block.ITEM5), (block.ITEM6),
					(block.ITEM7), (block.ITEM8), (block.ITEM9),
					(block.ALL_UNLOCK), (block.AD_BLOCK));
		} else if (item == 2) {
			Balance = Balance - coins;
			UpdateContact(1, Balance, "NO");
			UpdateUnblock((block.ITEM1), "YES", (block.ITEM3), (block.ITEM4),(block.ITEM5), (block.ITEM6),
					(block.ITEM7), (block.ITEM8), (block.ITEM9),
					(block.ALL_UNLOCK), (block.AD_BLOCK));
		} else if (item == 3) {
			Balance = Balance - coins;
			UpdateContact(1, Balance, "NO");
			UpdateUnblock((block.ITEM1), (block.ITEM2), "YES", (block.ITEM4),
					(block.ITEM5), (block.ITEM6), (block.ITEM7),
					(block.ITEM8), (block.ITEM9), (block.ALL_UNLOCK),
					(block.AD_BLOCK));
		}
		Intent up = new Intent(this, MainActivity.class);
		startActivity(up);
		finish();

	}

	/**
	 * Inserts a contact row with 200 coins and "NO"; the toast appears only when insertContact
	 * returns a non-negative id.
	 */
	public void AddContact() {
		db.open();
		long id = db.insertContact(200, "NO");
		if (id >= 0) {
			Toast.makeText(this, "Add successful.", Toast.LENGTH_LONG).show();
		}
		db.close();
	}

	/**
	 * Reads only the row with id 1: column 1 into Balance and column 2 into AllUnlock. When no row
	 * exists both fields keep their earlier values and a toast is shown.
	 */
	public void GetContact() {
		db.open();
		long id = 1;
		Cursor c = db.getContact(id);
		if (c.moveToFirst()) {
			Balance = c.getDouble(1);
			AllUnlock = c.getString(2);
		} else {
			Toast.makeText(this, "No contact found", Toast.LENGTH_LONG).show();
		}
		db.close();
	}

	/**
	 * GetContact reopens, reloads Balance and AllUnlock from the stored row and closes the
	 * database, so the fields match what was written.
	 */
	public void UpdateContact(long id, double b1, String b2) {
		db.open();
		db.updateContact(id, b1, b2);
		GetContact();
	}

	/**
	 * Removes row 1 and reports the outcome returned by deleteContact.
	 */
	public void DeleteContact() {
		db.open();
		long id = 1;
		if (db.deleteContact(id)) {
			Toast.makeText(this, "Delete successful.", Toast.LENGTH_LONG)
					.show();
		} else {
			Toast.makeText(this, "Delete failed.", Toast.LENGTH_LONG).show();
		}
		db.close();
	}

	/**
	 * Inserts a new unlock row with all eleven flags set to "NO".
	 */
	private void createUnblock() {
		data.open();
		data.insert("NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO",
				"NO");
		data.close();
	}

	/**
	 * As in PaintMixer, columns 1 to 11 of row 1 go into block in setter order; a missing row
	 * leaves block as it was, and on success data is left open for the caller to close.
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
	 * The whole row is rewritten, which is why buy passes every untouched flag from block;
	 * GetUnblock then refreshes block before data is closed.
	 */
	public void UpdateUnblock(String b1, String b2, String b3, String b4,
			String b5, String b6, String b7, String b8, String b9, String b10,
			String b11) {
		data.open();
		data.update(1, b1, b2, b3, b4, b5, b6, b7, b8, b9, b10, b11);
		GetUnblock();
		data.close();
	}

	/**
	 * Banners appear only when the ad flag reads false; otherwise the AdView fields stay null,
	 * which onDestroy allows for.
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
		// Both stores are reopened whenever the activity comes back to the foreground.
		db.open();
		data.open();
	}

	@SuppressWarnings("unused")
	private void onPuse() {
		super.onPause();
		db.close();
		data.close();
	}

	@Override
	protected void onDestroy() {
		// Each AdView exists only if ads() created it, hence the null checks.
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
	
	/**
	 * True when the sensor list for that type has at least one entry; otherwise onCreate makes the
	 * compass button unclickable and swaps in its inactive icon.
	 */
	private boolean hasOrientationSensor()
    {
        return this.sensorManager.getSensorList(Sensor.TYPE_ORIENTATION).size() != 0;
    }
	
	/**
	 * True when at least one accelerometer is listed; otherwise onCreate makes the bubble level
	 * button unclickable and shows its inactive icon.
	 */
	private boolean hasAccelerometerSensor() {
		
		return this.sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() != 0;
	}


}
