/*
 * Runs an Android screen that computes the area of one of six shapes from one or two side lengths,
 * each in its own length unit, multiplied by a whole number of units, and shows the result in a
 * chosen area unit. Spinner and text-field listeners update the shape index, unit indexes and
 * inputs, and then call calculate. calculate converts the inputs, calls the static Area formulas
 * and writes the result field. It also saves the result as the area in row 1 of the civil data
 * source. At start-up row 1 of the unlock source is read into a BlockManger, and its ad flag
 * decides whether three banner ads are added.
 */
package com.belsabex.shilpshastr.areacalculator;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.db.BlockManger;
import com.belsabex.shilpshastr.db.CivilDataSource;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.belsabex.shilpshastr.liteunitconverter.AreaUnitLite;
import com.belsabex.shilpshastr.liteunitconverter.BaseUnitLite;
import com.belsabex.shilpshastr.liteunitconverter.LengthUnitLite;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AreaCalculator extends Activity {

	/**
	 * s1 picks the shape, s2 and s3 pick the length units of the first and second inputs, and s4
	 * picks the area unit of the result field et3.
	 */
	Spinner s1, s2, s3, s4;
	String inputstring1, inputstring2, inputstring3;
	double result;
	/**
	 * Index of the area unit the text in et3 is currently expressed in; unitchanger converts from
	 * it and then moves it to the new selection.
	 */
	int currentinput1 = 4;
	TextView tv1, tv2, tv3;
	/**
	 * Start at 1 to match the "1" that inputSetter writes into the fields.
	 */
	double input1 = 1, input2 = 1;
	/**
	 * index1 and index2 start at 4 because s2 and s3 are set to position 4 below.
	 */
	int input3 = 1, index = 0, index1 = 4, index2 = 4, index3 = 0;
	EditText et1, et2, et3, et4;
	ImageView im;
	private AdView adView1, adView2, adView3;
	LinearLayout ly1;

	CivilDataSource datasource;
	BlockManger block;
	UnlockDataSource data;
	
	/**
	 * Cached copy of row 1 of the civil data source; only currentarea is changed on this screen,
	 * and the other two are written back unchanged.
	 */
	double currentlength=0, currentarea=0, currentvolume=0;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.area_calculator);

		s1 = (Spinner) findViewById(R.id.spinner1);
		s2 = (Spinner) findViewById(R.id.spinner3);
		s3 = (Spinner) findViewById(R.id.spinner4);
		s4 = (Spinner) findViewById(R.id.spinner2);

		im = (ImageView) findViewById(R.id.imageView1);
		tv1 = (TextView) findViewById(R.id.textView3);
		tv2 = (TextView) findViewById(R.id.textView4);
		tv3 = (TextView) findViewById(R.id.textView5);

		et1 = (EditText) findViewById(R.id.editText1);
		et2 = (EditText) findViewById(R.id.editText2);
		et3 = (EditText) findViewById(R.id.editText3);
		et4 = (EditText) findViewById(R.id.editText4);

		ly1 = (LinearLayout) findViewById(R.id.input2);

		// data base setup
		datasource = new CivilDataSource(this);
		block = new BlockManger();
		data = new UnlockDataSource(this);

		// Must run before ads(), which reads the ad flag that this loads into block.
		GetUnblock();
		if (block.ITEM1.contains("") || block.ITEM2.contains("")
				|| block.ITEM3.contains("") || block.ITEM4.contains("")
				|| block.ITEM5.contains("") || block.ITEM6.contains("")
				|| block.ITEM7.contains("") || block.ITEM8.contains("")
				|| block.ITEM9.contains("") || block.ALL_UNLOCK.contains("")
				|| block.AD_BLOCK.contains("")) {
			// Seeds a row of "NO" flags and then reads row 1 again so that block holds stored
			// values.
			createUnblock();
			GetUnblock();
		}

		ads();

		
		GetContact();
		// All three still zero means no row 1 was found, so a row of 1.0 values is created and
		// read back.
		if (currentlength == 0 && currentarea == 0
				&& currentvolume == 0) {
			creatcurrent();
			GetContact();
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, Area.ITEMS);

		s1.setAdapter(adapter);

		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, LengthUnitLite.LENGTHSYMBOL);
		s2.setAdapter(adapter1);
		// Position 4 is also the unit that calculate converts every length into, so the initial
		// selections need no extra conversion.
		s2.setSelection(4);
		s3.setAdapter(adapter1);
		s3.setSelection(4);

		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, AreaUnitLite.AREASYMBOL);
		s4.setAdapter(adapter2);
		s4.setSelection(4);

		s1
				.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// Order matters: inputSetter rewrites the fields, which fires the
						// watchers, and the final calculate then uses the new shape for the
						// result.
						index = s1.getSelectedItemPosition();
						imageviwer(index);
						inputSetter(index);
						calculate();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

			s2
				.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						index1 = s2.getSelectedItemPosition();
						calculate();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	
		s3
				.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						index2 = s3.getSelectedItemPosition();
						calculate();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		s4
				.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						index3 = s4.getSelectedItemPosition();
						// Converts the text already shown in et3 instead of recomputing, so the
						// displayed area follows the new unit.
						unitchanger();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		et1.addTextChangedListener(fisrtInputwatcher);
		et2.addTextChangedListener(secondInputwatcher);
		et4.addTextChangedListener(numberofunitInputwatcher);
	

	} // end of on create() method


	/**
	 * Setting each field to "1" fires its TextWatcher, so every reset also parses the value and
	 * recalculates. Square and circle hide the second input row and use only input1.
	 */
	private void inputSetter(int id) {
		if (id == 0) {
			tv1.setText(R.string.enter_width);
			tv2.setText(R.string.enter_height);
			et1.setText("1");
			ly1.setVisibility(View.VISIBLE);
			et2.setText("1");
			tv3.setText(R.string.number_of_units);
			et4.setText("1");
		} else if (id == 1) {
			tv1.setText(R.string.enter_side);
			et1.setText("1");
			ly1.setVisibility(View.GONE);
			tv3.setText(R.string.number_of_units);
			et4.setText("1");
		} else if (id == 2) {
			tv1.setText(R.string.enter_base);
			tv2.setText(R.string.enter_height);
			et1.setText("1");
			et2.setText("1");
			ly1.setVisibility(View.VISIBLE);
			tv3.setText(R.string.number_of_units);
			et4.setText("1");
		} else if (id == 3) {
			tv1.setText(R.string.enter_base);
			tv2.setText(R.string.enter_height);
			et1.setText("1");
			et2.setText("1");
			tv3.setText(R.string.number_of_units);
			et4.setText("1");
			ly1.setVisibility(View.VISIBLE);
		} else if (id == 4) {
			tv1.setText("Enter Side a");
			tv2.setText("Enter Side b");
			et1.setText("1");
			et2.setText("1");
			ly1.setVisibility(View.VISIBLE);
			tv3.setText(R.string.number_of_units);
			et4.setText("1");
		} else if (id == 5) {
			tv1.setText(R.string.enter_radius);
			et1.setText("1");
			et2.setText("1");
			ly1.setVisibility(View.GONE);
			tv3.setText(R.string.number_of_units);
			et4.setText("1");
		}
	}

	private void imageviwer(int id) {
		if (id == 0) {
			im.setImageResource(R.drawable.rect);
		} else if (id == 1) {
			im.setImageResource(R.drawable.sqare);
		} else if (id == 2) {
			im.setImageResource(R.drawable.par);
		} else if (id == 3) {
			im.setImageResource(R.drawable.triangle);
		} else if (id == 4) {
			im.setImageResource(R.drawable.iso_triangle);
		} else if (id == 5) {
			im.setImageResource(R.drawable.circle);
		}
	}

	/**
	 * Each branch converts the inputs with BaseUnitLite into unit index 4, applies the matching
	 * Area formula and multiplies by input3. For example, converted sides of 2 and 3 with 4 units
	 * give a rectangle total of 24. Branch 4 gives NaN when the second side is more than twice the
	 * first, because the square root argument becomes negative. An index outside 0–5 leaves the
	 * result field untouched.
	 */
	private void calculate() {

		if (index == 0) {
			BaseUnitLite un1 = new BaseUnitLite(0, index1, 4, input1);
			BaseUnitLite un2 = new BaseUnitLite(0, index2, 4, input2);
			double converted1 = un1.getConverted();
			double converted2 = un2.getConverted();
			result = Area.AreaOfRectangle(converted1, converted2) * input3;
			et3.setText("" + result);
			// The new result is in area unit 4, so the unit tracking is reset to match it.
			reversed();
			currentarea=result;
			// Persists the new area into row 1 together with the cached length and volume.
			UpdateContact();
		} else if (index == 1) {
			result = Area.AreaOfSquare(new BaseUnitLite(0, index1, 4, input1)
					.getConverted())
					* input3;
			et3.setText("" + result);
			reversed();
			currentarea=result;
			UpdateContact();

		} else if (index == 2) {
			BaseUnitLite un1 = new BaseUnitLite(0, index1, 4, input1);
			BaseUnitLite un2 = new BaseUnitLite(0, index2, 4, input2);
			double converted1 = un1.getConverted();
			double converted2 = un2.getConverted();
			result = Area.AreaOfParallelogram(converted1, converted2) * input3;
			et3.setText("" + result);
			reversed();
			currentarea=result;
			UpdateContact();
		} else if (index == 3) {
			BaseUnitLite un1 = new BaseUnitLite(0, index1, 4, input1);
			BaseUnitLite un2 = new BaseUnitLite(0, index2, 4, input2);
			double converted1 = un1.getConverted();
			double converted2 = un2.getConverted();
			result = Area.AreaOfTriangle(converted1, converted2) * input3;
			et3.setText("" + result);
			reversed();
			currentarea=result;
			UpdateContact();
		} else if (index == 4) {
			BaseUnitLite un1 = new BaseUnitLite(0, index1, 4, input1);
			BaseUnitLite un2 = new BaseUnitLite(0, index2, 4, input2);
			double converted1 = un1.getConverted();
			double converted2 = un2.getConverted();
			result = Area.AreaOfIsoscelesTriangle(converted1, converted2)
					* input3;
			et3.setText("" + result);
			reversed();
			currentarea=result;
			UpdateContact();
		} else if (index == 5) {
			result = Area.AreaOfCircle(new BaseUnitLite(0, index1, 4, input1)
					.getConverted())
					* input3;
			et3.setText("" + result);
			reversed();
			currentarea=result;
			UpdateContact();
		}

	}
	/**
	 * currentinput1 is set before the spinner moves, so any unitchanger call that the selection
	 * triggers converts from unit 4, the unit of the freshly computed result.
	 */
	private void reversed() 
	{
		currentinput1 = 4;
		s4.setSelection(4);

	}

	/**
	 * Trace: the result in unit 4 is switched to 2 and then to 3. The second conversion runs from
	 * 2 to 3, because currentinput1 was updated to 2 after the first one.
	 */
	private void unitchanger() {
		String converter = et3.getText().toString();
		double rawvalue = Double.parseDouble(converter);
		BaseUnitLite un1 = new BaseUnitLite(1, currentinput1, index3, rawvalue);
		result = un1.getConverted();
		currentinput1 = index3;
		et3.setText("" + result);

	}
	/**
	 * Empty or non-numeric text throws NumberFormatException, which is caught. input1 then keeps
	 * its last parsed value and no recalculation happens.
	 */
	private TextWatcher fisrtInputwatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			try {
				inputstring1 = et1.getText().toString();
				input1 = Double.parseDouble(inputstring1);
				calculate();
			} catch (NumberFormatException e) {
				// do nothing
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	private TextWatcher secondInputwatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			try {
				inputstring2 = et2.getText().toString();
				input2 = Double.parseDouble(inputstring2);
				calculate();
			} catch (NumberFormatException e) {
				// do nothing
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	private TextWatcher numberofunitInputwatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		// The unit count is parsed as an integer, so text such as "2.5" is ignored and the
		// previous count stays in use.
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			try {
				inputstring3 = et4.getText().toString();
				input3 = Integer.parseInt(inputstring3);
				calculate();
			} catch (NumberFormatException e) {
			}
		}
	};

	// handling the database

	@Override
	protected void onResume() {
		super.onResume();
		// Reopens the civil source on each resume; the helper methods below also open and close it
		// around each access.
		datasource.open();
	}

	@Override
	protected void onDestroy() {
		// The ad views exist only when ads() created them, so each one is null-checked before it
		// is destroyed.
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
		datasource.close();
		data.close();
	}

	private void OnPuse() {
		super.onPause();
		datasource.close();
	}
	
	/**
	 * Seeds the civil source with length, area and volume all at 1.0, so the all-zero check in
	 * onCreate no longer applies once the row is read back.
	 */
	private void creatcurrent() {
		datasource.open();
		datasource.insert(1.0, 1.0, 1.0);
		datasource.close();

	}

	/**
	 * Shows one toast per row, walking the cursor from the first row to the last.
	 */
	public void GetAll() {
		datasource.open();
		Cursor c = datasource.getAll();
		if (c.moveToFirst()) {
			do {
				Display(c);
			} while (c.moveToNext());
		}
		datasource.close();
	}

	/**
	 * Reads columns 0–3 as id, length, area and volume.
	 */
	public void Display(Cursor c) {
		Toast.makeText(
				this,
				"id: " + c.getString(0) + "\nlength: " + c.getString(1)
						+ "\narea: " + c.getString(2) + "volume: "
						+ c.getString(3), Toast.LENGTH_LONG).show();
	}

	/**
	 * If row 1 is absent, the cached values keep their current contents.
	 */
	public void GetContact() {
		datasource.open();
		Cursor c = datasource.getrow(1L);
		if (c.moveToFirst()) {
			currentlength = c.getDouble(1);
			currentarea = c.getDouble(2);
			currentvolume = c.getDouble(3);
		}
		c.close();
		datasource.close();
	}

	/**
	 * Writes all three cached values to row 1, so currentlength and currentvolume must already
	 * hold what GetContact read.
	 */
	public void UpdateContact() {
		datasource.open();
		datasource.update(1L, currentlength, currentarea,
				currentvolume);
		datasource.close();
	}

	public void DeleteContact() {
		datasource.open();
		if (datasource.deleterow(1L))
			Toast.makeText(this, "Delete successful.", Toast.LENGTH_LONG)
					.show();
		else
			Toast.makeText(this, "Delete failed.", Toast.LENGTH_LONG).show();
		datasource.close();
	}

	private void createUnblock() {
		data.open();
		data.insert("NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO",
				"NO", "NO");
		data.close();
	}

	/**
	 * Copies columns 1–11 of row 1 into the nine item flags, the all-unlock flag and the ad-block
	 * flag of block.
	 */
	public void GetUnblock() {
		data.open();
		long id = 1;
		Cursor c = data.getrow(id);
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
		} else
			data.close();

	}

	public void UpdateUnblock(String i1, String i2, String i3, String i4,
			String i5, String i6, String i7, String i8, String i9,
			String allUnlock, String adBlock) {
		data.open();
		long i10 = 1;
		data.update(i10, i1, i2, i3, i4, i5, i6, i7, i8, i9, allUnlock,
				adBlock);
		// Re-reads row 1 so that block reflects the values just written.
		GetUnblock();
		data.close();

	}

	private void ads() {
		// Ads are built only when the stored ad-block flag reads as false. Three smart banners go
		// into the ad1–ad3 layouts and share one AdRequest.
		boolean b = block.getAd_Block();
		if (b == false) {
			adView1 = new AdView(this);
			adView1.setAdSize(AdSize.SMART_BANNER);
			adView1.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			adView2 = new AdView(this);
			adView2.setAdSize(AdSize.SMART_BANNER);
			adView2.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			adView3 = new AdView(this);
			adView3.setAdSize(AdSize.SMART_BANNER);
			adView3.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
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

}
