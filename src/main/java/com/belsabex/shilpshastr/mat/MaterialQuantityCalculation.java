/*
 * Menu screen for the material-quantity calculators: each button opens one calculator, and one of
 * them is locked behind a coin purchase. On creation it loads three stored records, creating a
 * default record first when its check calls for one: the first unlock row (which controls ads),
 * the second unlock row (which controls the locked calculator), and the coin balance row. Buying
 * the unlock subtracts coins from the balance row, writes "YES" into the first item of the second
 * unlock row, and then hands control back to MainActivity.
 */
package com.belsabex.shilpshastr.mat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belsabex.shilpshastr.Bank;
import com.belsabex.shilpshastr.MainActivity;
import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.db.BlockManger;
import com.belsabex.shilpshastr.db.BlockManger2;
import com.belsabex.shilpshastr.db.DBManager;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.belsabex.shilpshastr.db.UnlockDataSource2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * All state lives in the fields below and is filled from the databases in onCreate before any
 * button can be used.
 */
public class MaterialQuantityCalculation extends Activity {

	Button bt1, bt2, bt3, bt4, bt5, bt6, bt7, lock1, bt8;
	/**
	 * Holds the coin balance and the all-unlock flag in row 1, read by GetContact.
	 */
	DBManager db;
	/**
	 * In-memory copy of row 1 of the first unlock table; ads() reads its ad flag.
	 */
	BlockManger block;
	/**
	 * In-memory copy of row 1 of the second unlock table; its first item gates the ArchMasonry
	 * button.
	 */
	BlockManger2 block2;
	UnlockDataSource data;
	UnlockDataSource2 data2;

	// for all unlock
	private String AllUnlock = "";
	// for balance
	private double Balance = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ads() and the findViewById calls, which look up views
		// inside it.
		setContentView(R.layout.material_quantity_calculation);
		db = new DBManager(this);
		block = new BlockManger();
		data = new UnlockDataSource(this);
		// The row is loaded before ads() because ads() decides from block.getAd_Block() whether to
		// show banners.
		GetUnblock();
		if (block.ITEM1.contains("") || block.ITEM2.contains("")
				|| block.ITEM3.contains("") || block.ITEM4.contains("")
				|| block.ITEM5.contains("") || block.ITEM6.contains("")
				|| block.ITEM7.contains("") || block.ITEM8.contains("")
				|| block.ITEM9.contains("") || block.ALL_UNLOCK.contains("")
				|| block.AD_BLOCK.contains("")) {
			// Inserts a default row with every column set to "NO", then reads it back so block is
			// filled.
			createUnblock();
			GetUnblock();
		}
		ads();
		block2 = new BlockManger2();
		data2 = new UnlockDataSource2(this);
		GetUnblock2();
		if (block2.ITEM1.contains("") || block2.ITEM2.contains("")
				|| block2.ITEM3.contains("") || block2.ITEM4.contains("")
				|| block2.ITEM5.contains("") || block2.ITEM6.contains("")
				|| block2.ITEM7.contains("") || block2.ITEM8.contains("")
				|| block2.ITEM9.contains("") || block2.ITEM10.contains("")) {
			// Same default-and-reload step for the second unlock table, with ten "NO" columns.
			createUnblock2();
			GetUnblock2();
		}
		GetContact();
		// A missing or empty balance row gets a fresh row (200 coins, "NO") and is read again, so
		// Balance is set before the lock button can test it.
		if (AllUnlock.equals("") || Balance == 0) {
			AddContact();
			GetContact();
		}
		bt1 = (Button) findViewById(R.id.bt1);
		bt2 = (Button) findViewById(R.id.bt2);
		bt3 = (Button) findViewById(R.id.bt3);
		bt4 = (Button) findViewById(R.id.bt4);
		bt5 = (Button) findViewById(R.id.bt5);
		bt6 = (Button) findViewById(R.id.bt6);
		bt7 = (Button) findViewById(R.id.bt7);
		lock1 = (Button) findViewById(R.id.button2);
		// button1 opens ArchMasonry; its clickability depends on the purchase state loaded above.
		bt8= (Button)findViewById(R.id.button1);
		bt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					Intent con = new Intent(MaterialQuantityCalculation.this,
							ConcreteWorkQuantityCalculation.class);
					startActivity(con);
			}
		});
		bt2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					Intent brick = new Intent(MaterialQuantityCalculation.this,
							BrickWork.class);
					startActivity(brick);
			}
		});
		bt3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					Intent plastring = new Intent(
							MaterialQuantityCalculation.this, Plastering.class);
					startActivity(plastring);
			}
		});
		bt4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					Intent cement = new Intent(
							MaterialQuantityCalculation.this,
							CementMortar.class);
					startActivity(cement);
			}
		});
		bt5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					Intent reinforce = new Intent(
							MaterialQuantityCalculation.this,
							Reinforcement.class);
					startActivity(reinforce);
			}
		});
		bt6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					Intent brickpav = new Intent(
							MaterialQuantityCalculation.this,
							BrickPav.class);
					startActivity(brickpav);
			}
		});
		bt7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					Intent paint = new Intent(
							MaterialQuantityCalculation.this, PaintWorkQuantityCalculation.class);
					startActivity(paint);
			}
		});
		bt8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					Intent arch = new Intent(
							MaterialQuantityCalculation.this, ArchMasonry.class);
					startActivity(arch);
			}
		});

		lock1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The price is fixed at 3000 coins. For example, Balance 3500 opens the confirm
				// dialog, and Balance 2999 opens the "not enough" dialog that links to Bank.
				if (Balance >= 3000) {
					Enough(3000, 1);
				} else if (Balance < 3000) {
					notEnough(3000);
				}
			}
		});
		// The ArchMasonry button only responds when block2's first item reports unlocked, so it
		// stays inert until purchased.
		bt8.setClickable(block2.getITEM1());
		// Checker hides the lock button once bought, leaving the ArchMasonry button in its place.
		Checker();
	}

	/**
	 * Parameters are final because the dialog's click listener captures them. Coins are only
	 * deducted when the user presses "Unlock", through buy().
	 */
	private void Enough(final int coins, final int item) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("It will cost you " + coins + " coins");
		// Not cancelable, so the dialog closes only through one of its two buttons.
		builder.setCancelable(false);
		builder.setPositiveButton("Unlock",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						buy(coins, item);
					}
				});

		builder.setNegativeButton("Back",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

	private void Checker() {
		if (block2.getITEM1()) {

			lock1.setVisibility(View.GONE);
		}
	}

	/**
	 * Shown when the balance is below the price; "Get free coins" opens the Bank screen without
	 * closing this one.
	 */
	private void notEnough(int coin) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("You don't have enough coins \n you need " + coin
				+ " coins to unlock ");
		builder.setCancelable(false);
		builder.setPositiveButton("Get free coins",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent freeCoins = new Intent(
								MaterialQuantityCalculation.this, Bank.class);
						startActivity(freeCoins);
					}
				});

		builder.setNegativeButton("Back",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Only item 1 is handled. For example, Balance 3500 minus 3000 stores 500 in row 1, and the
	 * second unlock row is rewritten with "YES" for its first item and its current values for the
	 * other nine. Any other item value skips straight to the restart.
	 */
	private void buy(double coins, int item) {
		if (item == 1) {
			Balance = Balance - coins;
			UpdateContact(1, Balance, "NO");
			UpdateUnblock2("YES", block2.ITEM2, block2.ITEM3, block2.ITEM4,
					block2.ITEM5, block2.ITEM6, block2.ITEM7, block2.ITEM8,
					block2.ITEM9, block2.ITEM10);
		}
		// After the purchase this screen is finished and MainActivity is started, so this menu is
		// built again from the stored rows the next time it opens.
		Intent up = new Intent(this, MainActivity.class);
		startActivity(up);
		finish();

	}

	// Database Manager Code

	// Add new Contact
	public void AddContact() {
		// Seeds the balance row with 200 coins and "NO"; the toast appears only when the insert
		// returns a non-negative row id.
		db.open();
		long result = db.insertContact(200, "NO");
		if (result >= 0) {
			Toast.makeText(this, "Add successful.", Toast.LENGTH_LONG).show();
		}
		db.close();
	}

	// Get a Contact
	public void GetContact() {
		db.open();
		// Reads row 1: column 1 is the balance and column 2 the all-unlock flag. If the row is
		// missing, the fields keep their previous values and a toast is shown.
		Cursor c = db.getContact(1);
		if (c.moveToFirst()) {
			Balance = c.getDouble(1);
			AllUnlock = c.getString(2);
		} else {
			Toast.makeText(this, "No contact found", Toast.LENGTH_LONG).show();
		}
		db.close();
	}

	// update Contact
	public void UpdateContact(long id, double BAL, String AllUn) {
		db.open();
		// Writes the new values and then reloads the fields through GetContact, which opens and
		// closes the database itself.
		db.updateContact(id, BAL, AllUn);
		GetContact();
	}

	// Delete a contact
	public void DeleteContact() {
		db.open();
		if (db.deleteContact(1))
			Toast.makeText(this, "Delete successful.", Toast.LENGTH_LONG)
					.show();
		else
			Toast.makeText(this, "Delete failed.", Toast.LENGTH_LONG).show();
		db.close();
	}

	/**
	 * These stay null when ads are blocked, which is why onDestroy checks each one before
	 * destroying it.
	 */
	private AdView adView1, adView2, adView3;

	private void ads() {
		// All three banners are created, attached and loaded only when the ad flag in block is
		// false.
		if (block.getAd_Block() == false) {
			// Create ad banner Adview
			adView1 = new AdView(this);

			// Set size and id:
			adView1.setAdSize(AdSize.SMART_BANNER);
			adView1.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			// Create ad banner Adview
			adView2 = new AdView(this);

			// Set size and id:
			adView2.setAdSize(AdSize.SMART_BANNER);
			adView2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			// Create ad banner Adview
			adView3 = new AdView(this);

			// Set size and id:
			adView3.setAdSize(AdSize.SMART_BANNER);
			adView3.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			// Each banner goes into its own LinearLayout from the layout set in onCreate.
			LinearLayout layout1 = (LinearLayout) findViewById(R.id.ad2);
			LinearLayout layout2 = (LinearLayout) findViewById(R.id.ad3);
			LinearLayout layout3 = (LinearLayout) findViewById(R.id.ad4);
			// Add Adview to layout
			layout1.addView(adView1);
			layout2.addView(adView2);
			layout3.addView(adView3);

			// Request ad
			AdRequest adRequest = new AdRequest.Builder().build();

			// Call loadAd to load your ad
			adView1.loadAd(adRequest);
			adView2.loadAd(adRequest);
			adView3.loadAd(adRequest);

		}
	}

	// for AD_Block
	private void createUnblock() {
		data.open();
		String Block = "NO";
		// Eleven values, matching the nine items plus ALL_UNLOCK and AD_BLOCK that GetUnblock
		// reads from columns 1 to 11.
		data.insert(Block, Block, Block, Block, Block, Block, Block, Block,
				Block, Block, Block);
		data.close();
	}

	public void GetUnblock() {
		data.open();
		// Column 0 is not read; columns 1 to 11 are copied into block in order.
		Cursor B = data.getrow(1);
		if (B.moveToFirst()) {

			block.setITEM1(B.getString(1));
			block.setITEM2(B.getString(2));
			block.setITEM3(B.getString(3));
			block.setITEM4(B.getString(4));
			block.setITEM5(B.getString(5));
			block.setITEM6(B.getString(6));
			block.setITEM7(B.getString(7));
			block.setITEM8(B.getString(8));
			block.setITEM9(B.getString(9));
			block.setALL_UNLOCK(B.getString(10));
			block.setAD_BLOCK(B.getString(11));

		} else {
			data.close();
		}

	}

	public void UpdateUnblock(String item1, String item2, String item3,
			String item4, String item5, String item6, String item7,
			String item8, String item9, String all_un, String ad_block) {
		data.open();
		// Rewrites all eleven columns of row 1, so callers must pass the current values for any
		// column they do not mean to change.
		data.update(1, item1, item2, item3, item4, item5, item6, item7, item8,
				item9, all_un, ad_block);
		GetUnblock();
		data.close();
	}

	private void createUnblock2() {
		data2.open();
		String Block = "NO";
		data2.insert(Block, Block, Block, Block, Block, Block, Block, Block,
				Block, Block);
		data2.close();
	}

	public void GetUnblock2() {
		data2.open();
		// Columns 1 to 10 are copied into block2 in order, mirroring the ten values inserted by
		// createUnblock2.
		Cursor B = data2.getrow(1);
		if (B.moveToFirst()) {

			block2.setITEM1(B.getString(1));
			block2.setITEM2(B.getString(2));
			block2.setITEM3(B.getString(3));
			block2.setITEM4(B.getString(4));
			block2.setITEM5(B.getString(5));
			block2.setITEM6(B.getString(6));
			block2.setITEM7(B.getString(7));
			block2.setITEM8(B.getString(8));
			block2.setITEM9(B.getString(9));
			block2.setITEM10(B.getString(10));

		} else {
			data2.close();
		}

	}

	public void UpdateUnblock2(String item1, String item2, String item3,
			String item4, String item5, String item6, String item7,
			String item8, String item9, String item10) {
		data2.open();
		// Rewrites all ten columns of row 1 and then reloads block2, so Checker and the clickable
		// state see the new value.
		data2.update(1, item1, item2, item3, item4, item5, item6, item7, item8,
				item9, item10);
		GetUnblock2();
		data2.close();
	}

	@Override
	public void onDestroy() {
		// The banners are destroyed before super.onDestroy, and both unlock sources are closed
		// afterwards.
		if (adView1 != null)
			adView1.destroy();
		if (adView2 != null)
			adView2.destroy();
		if (adView3 != null)
			adView3.destroy();
		super.onDestroy();
		data.close();
		data2.close();
	}

}
