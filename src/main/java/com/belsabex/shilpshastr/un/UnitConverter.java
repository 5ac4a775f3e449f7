/*
 * Runs the conversion screen: the first spinner picks a category, the other two pick the source
 * and target units, and a text field holds the number. Spinner and text listeners store the
 * current indices and the parsed value in fields, then call calcutale, which runs BaseUnit and
 * shows the result. At creation the activity also loads unlock flags from database row 1 into a
 * BlockManger, inserting a row of NO flags when the check calls for it. It adds three banner ads
 * only when ad blocking is off.
 */
package com.belsabex.shilpshastr.un;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.db.BlockManger;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.math.BigDecimal;

public class UnitConverter extends Activity {
	/**
	 * s1 selects the category, s2 the source unit and s3 the target unit.
	 */
	Spinner s1, s2, s3;
	EditText result, input;
	BlockManger block;
	UnlockDataSource data;
	/**
	 * These hold the selected positions of s1, s2 and s3. firstIndex and secondIndex must stay
	 * within the unit list of baseIndex's category.
	 */
	int baseIndex = 0;
	int firstIndex = 0;
	int secondIndex = 0;
	BigDecimal inputValue;
	double inputNumber;
	/**
	 * Set once any text has been parsed. Spinner changes convert only after that, because inputValue is
	 * still null until then.
	 */
	Boolean isVal = false;
	private AdView adView1, adView2, adView3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unitconverter);
		s1 = (Spinner) findViewById(R.id.sp1);
		s2 = (Spinner) findViewById(R.id.sp2);
		s3 = (Spinner) findViewById(R.id.sp3);
		result = (EditText) findViewById(R.id.et_result);
		input = (EditText) findViewById(R.id.et_un1);
		block = new BlockManger();
		data = new UnlockDataSource(UnitConverter.this);

		// The flags must be loaded before the check below and before ads(), which decides from
		// block whether to show banners.
		GetUnblock();

		if (block.ITEM1.contains("") || block.ITEM2.contains("") || block.ITEM3.contains("") || block.ITEM4.contains("") || block.ITEM5.contains("")
		|| block.ITEM6.contains("")
		|| block.ITEM7.contains("") || block.ITEM8.contains("") || block.ITEM9.contains("")
				|| block.ALL_UNLOCK.contains("") || block.AD_BLOCK.contains("")) {
			// insert a default unlock row into the database and read it back
			createUnblock();
			GetUnblock();
		}
		ads();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, BaseUnit.BASE);
		s1.setAdapter(adapter);
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, LengthUnit.LENGTH);
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, AreaUnit.AREA);
		ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, VolumeUnit.Volume);
		ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, TempratureUnit.TEMPRATURE);

		s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				baseIndex = s1.getSelectedItemPosition();
				// Resetting both unit indices keeps them valid for the new, possibly shorter list.
				// For example, sq.mile is index 12 among area units, but temperature has only
				// indices 0 to 2.
				firstIndex = 0;
				secondIndex = 0;
				if (baseIndex == 0) {
					s2.setAdapter(adapter1);
					s3.setAdapter(adapter1);
				} else if (baseIndex == 1) {
					s2.setAdapter(adapter2);
					s3.setAdapter(adapter2);
				} else if (baseIndex == 2) {
					s2.setAdapter(adapter3);
					s3.setAdapter(adapter3);
				} else if (baseIndex == 3) {
					s2.setAdapter(adapter4);
					s3.setAdapter(adapter4);
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		s2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				firstIndex = 0;
				firstIndex = s2.getSelectedItemPosition();
				if (isVal) {
					calcutale(baseIndex, firstIndex, secondIndex, inputValue);
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		s3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				secondIndex = s3.getSelectedItemPosition();
				if (isVal)
					calcutale(baseIndex, firstIndex, secondIndex, inputValue);
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		input.addTextChangedListener(inputWatcher);
	}

	private TextWatcher inputWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Each change reparses the whole field rather than only the changed range in s.
			try {
				String digit = input.getText().toString();
				isVal = true;
				// parseDouble followed by valueOf yields the Double.toString form, so "1" becomes
				// 1.0 and that scale carries into the product.
				inputNumber = Double.parseDouble(digit);
				inputValue = BigDecimal.valueOf(inputNumber);
				calcutale(baseIndex, firstIndex, secondIndex, inputValue);
			} catch (NumberFormatException e) {
				// An empty or non-numeric field, such as after the last digit is deleted, is
				// replaced by "0.0". That setText fires this watcher again, which parses 0.0 and
				// shows the converted zero.
				input.setText("0.0");
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * A fresh converter is built on each call, so nothing carries over between conversions. If
	 * BaseUnit produced no value, the concatenation shows "null".
	 */
	private void calcutale(int b, int u1, int u2, BigDecimal value) {
		BaseUnit unconverter = new BaseUnit(b, u1, u2, value);
		result.setTextColor(Color.BLACK);
		result.setText("" + unconverter.getConverted());
	}

	/**
	 * Inserts one row with all eleven flags set to "NO", opening and closing the data source
	 * around the insert.
	 */
	private void createUnblock() {
		data.open();
		data.insert("NO", "NO", "NO", "NO", "NO",
				"NO", "NO", "NO", "NO", "NO",
				"NO");
		data.close();
	}

	/**
	 * Copies columns 1 to 11 of row 1 into block, in the order ITEM1 to ITEM9, ALL_UNLOCK,
	 * AD_BLOCK. The data source stays open after a successful read and is closed here only when no
	 * row exists.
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
	 * Writes the eleven flags to row 1, then reloads them into block so the in-memory flags match
	 * the database before closing.
	 */
	public void UpdateUnblock(String i1, String i2, String i3, String i4, String i5, String i6, String i7, String i8, String i9,
			String all_unlock, String block) {
		data.open();
		data.update(1, i1, i2, i3, i4, i5, i6, i7, i8, i9,
				all_unlock, block);
		GetUnblock();
		data.close();
	}

	// method to call Ads

	private void ads() {
			// Banners are created only when the ad-block flag is off; otherwise adView1 to adView3
			// stay null, which onDestroy checks.
			if (!block.getAd_Block()) {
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
		// Closes the data source that GetUnblock leaves open after a successful read.
		data.close();
	}
}
