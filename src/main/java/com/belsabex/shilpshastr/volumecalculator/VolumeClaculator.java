/*
 * A screen where the user picks a solid shape, enters its dimensions with a length unit for each,
 * and enters a count of units. Each dimension is converted through BaseUnitLite to length position
 * 4, fed to the matching Volume formula and multiplied by the count. The result is shown in et4
 * and saved as currentvolume in row 1 of CivilDataSource. Spinner s5 then re-expresses the shown
 * result in another volume unit, with currentinput1 tracking the unit it is in now. Flags read
 * from row 1 of UnlockDataSource decide whether three banner ads are added.
 */
package com.belsabex.shilpshastr.volumecalculator;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.db.BlockManger;
import com.belsabex.shilpshastr.db.CivilDataSource;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.belsabex.shilpshastr.liteunitconverter.BaseUnitLite;
import com.belsabex.shilpshastr.liteunitconverter.LengthUnitLite;
import com.belsabex.shilpshastr.liteunitconverter.VolumeUnitLite;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class VolumeClaculator extends Activity {

	/**
	 * Row 1 of this source holds currentlength, currentarea and currentvolume; this screen changes
	 * only currentvolume and writes the other two back as loaded.
	 */
	CivilDataSource datasource;
	BlockManger block;
	/**
	 * Row 1 holds eleven flag strings, which GetUnblock copies into block.
	 */
	UnlockDataSource data;
	/**
	 * Volume-unit position that et4's value is in now; it starts at 2 to match s5's initial
	 * selection.
	 */
	int currentinput1 = 2;
	/**
	 * Defaults of 1 match the "1" that inputSetter writes into each field.
	 */
	double input1 = 1, input2 = 1, input3 = 1;
	int input4 = 1;
	String inputstring1, inputstring2, inputstring3, inputstring4;
	int index = 0;
	/**
	 * Positions 4 match the setSelection(4) given to s2, s3 and s4.
	 */
	int index1 = 4;
	int index2 = 4;
	int index3 = 4;
	int index4;
	double result;
	EditText et1, et2, et3, et5;
	EditText et4;
	LinearLayout ly1;
	LinearLayout ly2;
	LinearLayout ly3, ly4;
	Spinner s1, s2, s3, s4, s5;
	ImageView im;
	TextView tv1, tv2, tv3, tv4, tv5, tv6;
	/**
	 * Mirrors the three columns of CivilDataSource row 1; all three being zero after loading is
	 * taken to mean no row exists yet.
	 */
	double currentlength = 0, currentarea = 0, currentvolume = 0;
	private com.google.android.gms.ads.AdView adView1, adView2, adView3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.volume_calculator);
		s1 = (Spinner) findViewById(R.id.spinner1);
		s2 = (Spinner) findViewById(R.id.spinner2);
		s3 = (Spinner) findViewById(R.id.spinner3);
		s4 = (Spinner) findViewById(R.id.spinner4);
		s5 = (Spinner) findViewById(R.id.spinner5);
		ly1 = (LinearLayout) findViewById(R.id.linearLayout2);
		ly2 = (LinearLayout) findViewById(R.id.linearLayout3);
		ly3 = (LinearLayout) findViewById(R.id.linearLayout4);
		im = (ImageView) findViewById(R.id.imageView1);
		tv1 = (TextView) findViewById(R.id.textView1);
		tv2 = (TextView) findViewById(R.id.textView2);
		tv3 = (TextView) findViewById(R.id.textView3);
		tv4 = (TextView) findViewById(R.id.textView4);
		tv5 = (TextView) findViewById(R.id.textView5);
		tv6 = (TextView) findViewById(R.id.textView6);

		et1 = (EditText) findViewById(R.id.editText1);

		et2 = (EditText) findViewById(R.id.editText2);
		et3 = (EditText) findViewById(R.id.editText3);
		// et4 is bound to editText5 and shows the result, while et5 is bound to editText4 and
		// holds the count.
		et4 = (EditText) findViewById(R.id.editText5);
		et5 = (EditText) findViewById(R.id.editText4);
		datasource = new CivilDataSource(this);
		block = new BlockManger();
		data = new UnlockDataSource(this);
		// The flags must be loaded before ads(), which reads block to decide whether to show
		// banners.
		GetUnblock();
		if (block.ITEM1.contains("") || block.ITEM2.contains("")
				|| block.ITEM3.contains("") || block.ITEM4.contains("")
				|| block.ITEM5.contains("") || block.ITEM6.contains("")
				|| block.ITEM7.contains("") || block.ITEM8.contains("")
				|| block.ITEM9.contains("") || block.ALL_UNLOCK.contains("")
				|| block.AD_BLOCK.contains("")) {
			createUnblock();
			GetUnblock();
		}
		ads();
		// If no row 1 exists, the fields stay at 0, so a row of 1.0 values is inserted and read
		// back.
		GetContact();
		if (currentlength == 0 && currentarea == 0 && currentvolume == 0) {
			creatcurrent();
			GetContact();
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, Volume.ITEMS);
		s1.setAdapter(adapter);
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,
				LengthUnitLite.LENGTHSYMBOL);
		s2.setAdapter(adapter1);
		// Position 4 is also the target length position that calculate converts every dimension
		// to.
		s2.setSelection(4);
		s3.setAdapter(adapter1);
		s3.setSelection(4);
		s4.setAdapter(adapter1);
		s4.setSelection(4);
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,
				VolumeUnitLite.VOLUMESYMBOL);
		s5.setAdapter(adapter2);
		s5.setSelection(2);
		s1.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// imageviwer and inputSetter run before calculate; the "1" values written by
				// inputSetter also fire the text watchers, which recalculate on their own.
				index = s1.getSelectedItemPosition();
				imageviwer(index);
				inputSetter(index);
				calculate();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		s2.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				index1 = s2.getSelectedItemPosition();
				calculate();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		s3.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				index2 = s3.getSelectedItemPosition();
				calculate();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		s4.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				index3 = s4.getSelectedItemPosition();
				calculate();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		s5.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// unitchanger converts from currentinput1, so it must run before index4 is
				// recorded as the new current unit.
				index4 = s5.getSelectedItemPosition();
				unitchanger();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		et1.addTextChangedListener(fisrtInputwatcher);
		et2.addTextChangedListener(secondInputwatcher);
		et3.addTextChangedListener(thirdInputwatcher);
		et5.addTextChangedListener(numberofunitInputwatcher);
	}

	/**
	 * Converts et4's value from the volume unit at currentinput1 to the one at index4, then
	 * records index4 so the next change converts from there. For example, if the value is in
	 * position 2 and position 3 is picked, BaseUnitLite is built with 2 and 3 and currentinput1
	 * becomes 3.
	 */
	protected void unitchanger() {
		String converter = et4.getText().toString();
		double rawvalue = Double.parseDouble(converter);
		BaseUnitLite un1 = new BaseUnitLite(2, currentinput1, index4, rawvalue);
		result = un1.getConverted();
		currentinput1 = index4;
		et4.setText("" + result);
	}

	/**
	 * Shows only the input rows the chosen shape uses, relabels them and resets them to "1". Each
	 * setText fires a watcher and so a recalculation. Rows that are hidden keep their old input2
	 * and input3, but calculate does not read them for those shapes.
	 */
	protected void inputSetter(int id) {
		if (id == 0) {
			ly1.setVisibility(View.VISIBLE);
			ly2.setVisibility(View.VISIBLE);
			ly3.setVisibility(View.VISIBLE);

			tv2.setText(R.string.enter_length);
			tv3.setText(R.string.enter_width);
			tv4.setText(R.string.enter_height);
			tv6.setText(R.string.number_of_units);
			et1.setText("1");
			et2.setText("1");
			et3.setText("1");
			et5.setText("1");

		} else if (id == 1) {
			ly1.setVisibility(View.VISIBLE);
			ly2.setVisibility(View.GONE);
			ly3.setVisibility(View.GONE);

			tv6.setText(R.string.number_of_units);
			tv2.setText(R.string.enter_side);
			et1.setText("1");
			et5.setText("1");

		} else if (id == 2) {
			ly1.setVisibility(View.VISIBLE);
			ly2.setVisibility(View.VISIBLE);
			ly3.setVisibility(View.GONE);

			tv6.setText(R.string.number_of_units);
			tv2.setText(R.string.enter_radius);
			tv3.setText(R.string.enter_height);
			et1.setText("1");
			et2.setText("1");
			et5.setText("1");

		} else if (id == 3) {
			ly1.setVisibility(View.VISIBLE);
			ly2.setVisibility(View.VISIBLE);
			ly3.setVisibility(View.GONE);

			tv6.setText(R.string.number_of_units);
			tv2.setText(R.string.enter_radius);
			tv3.setText(R.string.enter_height);
			et1.setText("1");
			et2.setText("1");
			et5.setText("1");

		} else if (id == 4) {
			ly1.setVisibility(View.VISIBLE);
			ly2.setVisibility(View.GONE);
			ly3.setVisibility(View.GONE);

			tv6.setText(R.string.number_of_units);
			tv2.setText(R.string.enter_radius);
			et1.setText("1");
			et5.setText("1");

		} else if (id == 5) {
			ly1.setVisibility(View.VISIBLE);
			ly2.setVisibility(View.GONE);
			ly3.setVisibility(View.GONE);

			tv6.setText(R.string.number_of_units);
			tv2.setText(R.string.enter_radius);
			et1.setText("1");
			et5.setText("1");

		}
	}

	/**
	 * Ids 0 to 5 follow the order of Volume.ITEMS; any other id leaves the image unchanged.
	 */
	private void imageviwer(int id) {
		if (id == 0) {
			im.setImageResource(R.drawable.cuboid);
		} else if (id == 1) {
			im.setImageResource(R.drawable.cube);
		} else if (id == 2) {
			im.setImageResource(R.drawable.right_con);
		} else if (id == 3) {
			im.setImageResource(R.drawable.cy);
		} else if (id == 4) {
			im.setImageResource(R.drawable.sphere);
		} else if (id == 5) {
			im.setImageResource(R.drawable.hemisphere);
		}

	}

	/**
	 * Converts each dimension from the unit chosen in its spinner to length position 4, applies
	 * the formula for the selected shape and multiplies by the count. The result is then shown,
	 * reset to volume position 2 and saved. An index outside 0 to 5 does nothing.
	 */
	private void calculate() {
		double converted1;
		double converted2;

		if (index == 0) {
			BaseUnitLite un1 = new BaseUnitLite(0, index1, 4, input1);
			BaseUnitLite un2 = new BaseUnitLite(0, index2, 4, input2);
			BaseUnitLite un3 = new BaseUnitLite(0, index3, 4, input3);
			converted1 = un1.getConverted();
			converted2 = un2.getConverted();
			double converted3 = un3.getConverted();
			// With converted dimensions 2, 3 and 4 and a count of 2, this gives 2×3×4 = 24, then
			// 24×2 = 48.
			result = Volume.volumeOfCuboid(converted1, converted2, converted3)
					* input4;
			et4.setText("" + result);
			// The result is computed in volume position 2, so s5 is moved back there; without
			// this, s5 would show a unit that the new value is not in.
			reversed();
			currentvolume = result;
			UpdateContact();
		} else if (index == 1) {

			result = Volume.volumeOfCube(new BaseUnitLite(0, index1, 4, input1)
					.getConverted()) * input4;
			et4.setText("" + result);
			reversed();
			currentvolume = result;
			UpdateContact();
		} else if (index == 2) {
			// s2 supplies the radius unit and s3 the height unit; s4 is ignored for the cone and
			// the cylinder.
			BaseUnitLite un1 = new BaseUnitLite(0, index1, 4, input1);
			BaseUnitLite un2 = new BaseUnitLite(0, index2, 4, input2);
			converted1 = un1.getConverted();
			converted2 = un2.getConverted();
			result = Volume.VolumeOfRightCircularCone(converted1, converted2)
					* input4;
			et4.setText("" + result);
			reversed();
			currentvolume = result;
			UpdateContact();
		} else if (index == 3) {
			BaseUnitLite un1 = new BaseUnitLite(0, index1, 4, input1);
			BaseUnitLite un2 = new BaseUnitLite(0, index2, 4, input2);
			converted1 = un1.getConverted();
			converted2 = un2.getConverted();
			result = Volume.VolumeOfCylinder(converted1, converted2) * input4;
			et4.setText("" + result);
			reversed();
			currentvolume = result;
			UpdateContact();
		} else if (index == 4) {
			result = Volume.VolumeofSphere(new BaseUnitLite(0, index1, 4,
					input1).getConverted()) * input4;
			et4.setText("" + result);
			reversed();
			currentvolume = result;
			UpdateContact();
		} else if (index == 5) {
			result = Volume.VolumeOfHemisphere(new BaseUnitLite(0, index1, 4,
					input1).getConverted()) * input4;
			et4.setText("" + result);
			reversed();
			currentvolume = result;
			UpdateContact();
		}
	}

	/**
	 * currentinput1 is reset before setSelection because moving s5 fires unitchanger; with both
	 * positions at 2, that conversion goes from a unit to itself. If s5 is already at 2, no
	 * callback fires.
	 */
	private void reversed() {
		currentinput1 = 2;
		s5.setSelection(2);

	}

	/**
	 * Creates the row that GetContact and UpdateContact address as row 1.
	 */
	private void creatcurrent() {
		datasource.open();
		datasource.insert(1.0, 1.0, 1.0);
		datasource.close();
	}

	// Get the details from Database
	public void GetContact() {
		// Reads columns 1 to 3 of row 1, skipping column 0. If no row exists, the current fields
		// stay unchanged.
		datasource.open();
		Cursor c = datasource.getrow(1L);
		if (c.moveToFirst()) {
			currentlength = c.getDouble(1);
			currentarea = c.getDouble(2);
			currentvolume = c.getDouble(3);
			c.close();
			datasource.close();
		} else {
			datasource.close();
		}
	}

	// updating the details
	public void UpdateContact() {
		datasource.open();
		// Writes all three values, so area and length keep whatever GetContact loaded.
		datasource.update(1L, currentlength, currentarea, currentvolume);
		datasource.close();
	}

	private void createUnblock() {
		// Every flag starts as "NO", the same eleven-column order that GetUnblock reads back.
		data.open();
		data.insert("NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO",
				"NO");
		data.close();
	}

	public void GetUnblock() {
		data.open();
		Cursor c = data.getrow(1L);
		// Columns 1 to 11 map in order to ITEM1 to ITEM9, ALL_UNLOCK and AD_BLOCK.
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

	// updating the details
	public void UpdateUnblock(String i1, String i2, String i3, String i4,
			String i5, String i6, String i7, String i8, String i9,
			String allUnlock, String adBlock) {
		// Re-reads the row after the update so that block reflects the stored flags.
		data.open();
		data.update(1L, i1, i2, i3, i4, i5, i6, i7, i8, i9, allUnlock, adBlock);
		GetUnblock();
		data.close();
	}

	private void ads() {
		// When banners are allowed, three smart banners are created, placed into the ad1, ad2 and
		// ad3 containers, and all load the same request.
		if (!block.getAd_Block()) {
			adView1 = new com.google.android.gms.ads.AdView(this);
			adView1.setAdSize(AdSize.SMART_BANNER);
			adView1.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			adView2 = new com.google.android.gms.ads.AdView(this);
			adView2.setAdSize(AdSize.SMART_BANNER);
			adView2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			adView3 = new com.google.android.gms.ads.AdView(this);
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

	private TextWatcher numberofunitInputwatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// Integer.parseInt rejects empty or decimal text such as "2.5"; the exception is
			// swallowed, so input4 keeps its last value and nothing is recalculated.
			try {
				inputstring4 = et5.getText().toString();
				input4 = Integer.parseInt(inputstring4);
				calculate();
			} catch (NumberFormatException nfe) {
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {

		}

	};

	private TextWatcher fisrtInputwatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// Text that does not parse as a double, such as an empty field, is ignored and leaves
			// input1 at its previous value.
			try {
				inputstring1 = et1.getText().toString();
				input1 = Double.parseDouble(inputstring1);
				calculate();
			} catch (NumberFormatException nfe) {
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {

		}

	};
	private TextWatcher secondInputwatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// Feeds input2, used as the width for the cuboid and as the height for the cone and
			// the cylinder.
			try {
				inputstring2 = et2.getText().toString();
				input2 = Double.parseDouble(inputstring2);
				calculate();
			} catch (NumberFormatException nfe) {
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {

		}

	};
	private TextWatcher thirdInputwatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// Feeds input3, which only the cuboid uses, as its height.
			try {
				inputstring3 = et3.getText().toString();
				input3 = Double.parseDouble(inputstring3);
				calculate();
			} catch (NumberFormatException nfe) {
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {

		}

	};

	@Override
	protected void onDestroy() {
		// Ad views are null when ads() skipped creating them, so each one is destroyed only if it
		// exists.
		if (adView1 != null) {
			adView1.destroy();
		}
		if (adView2 != null) {
			adView2.destroy();
		}
		if (adView3 != null) {
			adView3.destroy();
		}
		// Both data sources are closed before handing off to the superclass.
		datasource.close();
		data.close();
		super.onDestroy();
	}
}
