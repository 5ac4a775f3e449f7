/*
 * Acts as the app's hub: it loads or seeds the coin balance in row 1 and the eleven flag strings
 * in row 1, shows the balance, and hosts five tabs, each running its own activity. A share button
 * sends the store link through a chooser, and an EULA is shown at the end of onCreate. The options
 * menu opens two web pages or, after confirmation, kills the process. The balance label is
 * refreshed from the cached Balance field, which changes only when GetContact runs in this
 * activity.
 */
package com.belsabex.shilpshastr;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.belsabex.shilpshastr.db.BlockManger;
import com.belsabex.shilpshastr.db.DBManager;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.belsabex.shilpshastr.design.Designing;
import com.belsabex.shilpshastr.mat.MaterialQuantityCalculation;
import com.belsabex.shilpshastr.theory.Theory;
import com.belsabex.shilpshastr.tools.Tools;

@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity {

	/**
	 * Shows Balance converted to text, so 200 coins appears as "200.0".
	 */
	private TextView currentBalance;
	private Button share;
	DBManager db;
	UnlockDataSource data;
	private String AllUnlock = "";
	private double Balance = 0;
	BlockManger block;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		currentBalance = (TextView) findViewById(R.id.tv_mat1);
		share = (Button) findViewById(R.id.button1);
		block = new BlockManger();
		db = new DBManager(this);
		data = new UnlockDataSource(this);
		GetContact();
		// The "" and 0 defaults mean no row was read; a row with 200 coins and "NO" is then
		// inserted and read back.
		if (AllUnlock.equals("") || Balance == 0) {
			AddContact();
			GetContact();
		}
		GetUnblock();
		if (block.ITEM1.contains("") || block.ITEM2.contains("")
				|| block.ITEM3.contains("") || block.ITEM4.contains("")
				|| block.ITEM5.contains("") || block.ITEM6.contains("")
				|| block.ITEM7.contains("") || block.ITEM8.contains("")
				|| block.ITEM9.contains("") || block.ALL_UNLOCK.contains("")||block.AD_BLOCK.contains("")) {
			createUnblock();
			GetUnblock();
		}

		// Concatenating with "" turns the double into text, so 200.0 is shown as "200.0".
		currentBalance.setText("" + Balance);

		// create tabs
		TabHost tabHost = getTabHost();

		// tab1
		TabHost.TabSpec Materialsspec = tabHost.newTabSpec("Materials");
		Materialsspec.setIndicator("Materials");
		Intent MaterialsIntent = new Intent(this,
				MaterialQuantityCalculation.class);
		Materialsspec.setContent(MaterialsIntent);

		// tab2
		TabHost.TabSpec Toolspec = tabHost.newTabSpec("Tools");
		Toolspec.setIndicator("Tools");
		Intent ToolIntent = new Intent(this, Tools.class);
		Toolspec.setContent(ToolIntent);

		// tab3
		TabHost.TabSpec designingspec = tabHost.newTabSpec("design");
		designingspec.setIndicator("design");
		Intent designingIntent = new Intent(this, Designing.class);
		designingspec.setContent(designingIntent);

		// tab4
		TabHost.TabSpec Bankspec = tabHost.newTabSpec("Bank");
		Bankspec.setIndicator("Bank");
		Intent BankIntent = new Intent(this, Bank.class);
		Bankspec.setContent(BankIntent);

		// tab5
		TabHost.TabSpec Theoryspec = tabHost.newTabSpec("Theory");
		Theoryspec.setIndicator("Theory");
		Intent TheoryIntent = new Intent(this, Theory.class);
		Theoryspec.setContent(TheoryIntent);

		// add tab
		tabHost.addTab(Materialsspec);
		tabHost.addTab(Toolspec);
		tabHost.addTab(designingspec);
		// Tabs appear in the order they are added: Materials, Tools, design, Theory, Bank, even
		// though the Bank spec is built before Theory.
		tabHost.addTab(Theoryspec);
		tabHost.addTab(Bankspec);
		// Sends the store link as plain text through ACTION_SEND, letting the user pick the target
		// app from a chooser.
		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent
						.putExtra(
								Intent.EXTRA_TEXT,
								"https://play.google.com/store/apps/details?id=com.belsabex.shilpshastr");
				startActivity(Intent.createChooser(shareIntent,
						"Share CIvil sutra"));
			}
		});
		// The EULA is shown only after the tabs and the share button are set up.
		AppEULA eula=new AppEULA(this);
		eula.show();
	}

	/**
	 * Seeds a row with 200.0 coins and "NO"; the insert result is not checked.
	 */
	public void AddContact() {
		db.open();
		db.insertContact(200.0, "NO"); // insert your values here
		db.close();
	}

	/**
	 * Copies column 1 (balance) and column 2 (unlock text) of row 1 into the fields; when row 1 is
	 * absent, they keep their current values.
	 */
	public void GetContact() {
		db.open();
		Cursor c;
		c = db.getContact(1); // get first row
		if (c.moveToFirst()) {
			Balance = c.getDouble(1);
			AllUnlock = c.getString(2);
		} else {
			db.close();
		}
	}

	/**
	 * On a successful update, the row is reread and the label refreshed; otherwise a toast reports
	 * the failure, and db is closed either way.
	 */
	public void UpdateContact(long id, double bal, String unlock) {
		db.open();
		if (db.updateContact(id, bal, unlock)) {
			GetContact();
			currentBalance.setText("" + Balance);
		} else {
			Toast.makeText(this, "Update failed.", Toast.LENGTH_LONG).show();
		}
		db.close();
	}

	public void DeleteContact() {
		db.open();
		if (db.deleteContact(1)) {
			Toast.makeText(this, "Delete successful.", Toast.LENGTH_LONG)
					.show();
		} else {
			Toast.makeText(this, "Delete failed.", Toast.LENGTH_LONG).show();
		}
		db.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.custom_menu, menu);
		// Returns the superclass result after inflating custom_menu into the menu.
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Handled items return true, and unknown ids fall through to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.action_internet:
			Uri uriweb = Uri.parse("http://app-site.example/");
			Intent intentweb = new Intent(Intent.ACTION_VIEW, uriweb);
			startActivity(intentweb);
			break;
		case R.id.action_facebook:
			Uri uri = Uri
					.parse("https://www.facebook.com/pages/Example-Page/000000000000000");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			break;

		// Choosing "Yes" kills this app's own process rather than finishing the activity; the
		// dialog is non-cancelable, so one of the two buttons must be pressed.
		case R.id.action_quit:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Are you sure you want to exit?");
			builder.setCancelable(false);

			builder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							int pid = android.os.Process.myPid();
							android.os.Process.killProcess(pid);
						}
					});
			builder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
			break;

		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * Writes eleven "NO" values in the column order GetUnblock reads.
	 */
	private void createUnblock() {
		data.open();
		data.insert("NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO",
				"NO");// insert data in the
						// order
		data.close();
	}

	/**
	 * Fills block from columns 1 to 11 of row 1: nine items, then ALL_UNLOCK, then AD_BLOCK.
	 */
	public void GetUnblock() {
		data.open();
		Cursor c1 = data.getrow(1);
		if (c1.moveToFirst()) {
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

		} else {
			data.close();
		}
	}

	/**
	 * Writes row 1 but does not reload block, so block keeps the old values until GetUnblock runs
	 * again.
	 */
	public void UpdateUnblock(String i1, String i2, String i3, String i4,
			String i5, String i6, String i7, String i8, String i9, String allUnlock,
			String adBlock) {
		data.open();
		data.update(1, i1, i2, i3, i4, i5, i6, i7, i8, i9, allUnlock, adBlock);
		data.close();

	}

	/**
	 * Reopens both helpers and redraws the label from the cached Balance; the database is not
	 * reread here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		db.open();
		data.open();
		currentBalance.setText("" + Balance);

	}

	/**
	 * Closes both helpers while the activity is in the background, pairing with onResume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		db.close();
		data.close();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		db.close();
		data.close();
	}
}
