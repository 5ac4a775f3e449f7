/*
 * Android screen that estimates the masonry volume of an arch of one of five types and stores the
 * result in a local database. onCreate loads the unlock flags from row 1 and adds ad banners
 * unless ads are blocked. It then binds the views, loads row 1 of the length/area/volume store,
 * and attaches listeners to the spinners and text fields. Picking an arch type runs inputSetter,
 * which resets the fields, and then calculate. Editing a field or changing a length unit also runs
 * calculate. calculate converts each length to unit index 4, calls ArchMasonryCalculation, writes
 * the total to et6 and saves it. The result-unit spinner s6 instead runs unitchanger, which
 * converts the value already shown in et6.
 */
package com.belsabex.shilpshastr.mat;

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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belsabex.shilpshastr.Estimate.ArchMasonryCalculation;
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

public class ArchMasonry extends Activity {

    TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7;
    EditText et1, et2, et3, et4, et5, et6, et7;
    Spinner s1, s2, s4, s5, s6, s7;
    /**
     * Last values parsed from et1 to et7 (there is no input6); each keeps its previous value while
     * its field fails to parse.
     */
    double input1, input2, input3,input4,input5,input7, result;
    /**
     * currentinput1 is the volume-unit index the number in et6 is currently expressed in, and
     * unitchanger converts from it. The index fields hold spinner positions and start at the same
     * positions the spinners are given below. index7 starts at 0 until s7's listener stores its
     * position.
     */
    int currentinput1 = 2, index1, index2 = 4, index3, index4 = 4, index5 = 4, index6, index7;
    LinearLayout inputFive, inputTwo;
    /**
     * Mirror of columns 1 to 3 of row 1 in CivilDataSource. They stay 0.0 when that row is
     * missing, which triggers its creation in onCreate.
     */
    double currentlength = 0.0, currentarea = 0.0, currentvolume = 0.0;
    private AdView adView1, adView2, adView3;
    CivilDataSource datasource;
    UnlockDataSource data;
    BlockManger block;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arch_masonry_calculation);
        block = new BlockManger();
        data = new UnlockDataSource(this);

        // GetUnblock must run before ads(), because ads() consults block.getAd_Block().
        GetUnblock();
        if (block.ITEM1.contains("")||block.ITEM2.contains("")||block.ITEM3.contains("")||block.ITEM4.contains("")||block.ITEM5.contains("")||block.ITEM6.contains("")||block.ITEM7.contains("")||block.ITEM8.contains("")||block.ITEM9.contains("")||block.ALL_UNLOCK.contains("")||block.AD_BLOCK.contains("")){
            // createUnblock inserts a row of "NO" flags, and GetUnblock then reads row 1 again
            // into block.
            createUnblock();
            GetUnblock();
        }

        ads();

        inputFive = (LinearLayout) findViewById(R.id.input5);
        inputTwo = (LinearLayout) findViewById(R.id.input2);
        s1 = (Spinner) findViewById(R.id.spinner1);
        s2 = (Spinner) findViewById(R.id.spinner3);
        s4 = (Spinner) findViewById(R.id.Spinner02);
        s5 = (Spinner) findViewById(R.id.Spinner03);
        s6 = (Spinner) findViewById(R.id.spinner2);
        s7 = (Spinner) findViewById(R.id.Spinner01);
        tv1 = (TextView) findViewById(R.id.textView5);
        tv2 = (TextView) findViewById(R.id.textView3);
        tv3 = (TextView) findViewById(R.id.TextView01);
        tv4 = (TextView) findViewById(R.id.TextView02);
        tv5 = (TextView) findViewById(R.id.TextView03);
        tv6 = (TextView) findViewById(R.id.textView2);
        tv7 = (TextView) findViewById(R.id.TextView04);
        et1 = (EditText) findViewById(R.id.editText4);
        et2 = (EditText) findViewById(R.id.editText1);
        et3 = (EditText) findViewById(R.id.EditText01);
        et4 = (EditText) findViewById(R.id.EditText02);
        et5 = (EditText) findViewById(R.id.EditText03);
        et6 = (EditText) findViewById(R.id.editText3);
        et7 = (EditText) findViewById(R.id.EditText04);
        tv1.setText(R.string.number_of_units);
        tv6.setText("Quantity");

        datasource = new CivilDataSource(this);

        // When row 1 does not exist, GetContact leaves all three values at 0.0, so creatcurrent
        // inserts a 1.0, 1.0, 1.0 row and it is read again. A stored row whose three values are
        // all 0.0 also triggers an insert.
        GetContact();
        if (currentlength == 0.0 && currentarea == 0.0 && currentvolume == 0.0) {
            creatcurrent();
            GetContact();
        }

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
                R.layout.textview, ArchMasonryCalculation.TYPE);
        s1.setAdapter(adapter1);

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                LengthUnitLite.LENGTHSYMBOL);
        s2.setAdapter(adapter2);
        // Position 4 in the length list is also the target unit of every conversion in calculate,
        // so a length entered with the default unit is passed on in that unit.
        s2.setSelection(4);
        s4.setAdapter(adapter2);
        s4.setSelection(4);
        s5.setAdapter(adapter2);
        s5.setSelection(4);
        s7.setAdapter(adapter2);
        s7.setSelection(4);
        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                VolumeUnitLite.VOLUMESYMBOL);
        s6.setAdapter(adapter3);
        // Position 2 matches the initial currentinput1, the volume unit in which calculate's
        // output is shown.
        s6.setSelection(2);

        s1.setOnItemSelectedListener(new OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                index1 = s1.getSelectedItemPosition();
                // inputSetter writes default texts into the fields, and each of those writes fires
                // a text watcher that recalculates. The explicit calculate call afterwards covers
                // the fields that inputSetter does not change.
                inputSetter(index1);
                calculate();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        s2.setOnItemSelectedListener(new OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                index2 = s2.getSelectedItemPosition();
                calculate();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        s4.setOnItemSelectedListener(new OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                index4 = s4.getSelectedItemPosition();
                calculate();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        s5.setOnItemSelectedListener(new OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                index5 = s5.getSelectedItemPosition();
                calculate();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        s6.setOnItemSelectedListener(new OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                index6 = s6.getSelectedItemPosition();
                // Only s6 skips calculate: it re-expresses the shown result in the new unit
                // instead of recomputing it.
                unitchanger();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        s7.setOnItemSelectedListener(new OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                index7 = s7.getSelectedItemPosition();
                calculate();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // et6 gets no watcher, so the setText calls that write the result into it cannot start
        // another calculation.
        et1.addTextChangedListener(fisrtInputwatcher);
        et2.addTextChangedListener(secondInputwatcher);
        et3.addTextChangedListener(thirdInputwatcher);
        et4.addTextChangedListener(fourthInputwatcher);
        et5.addTextChangedListener(fifthInputwatcher);
        et7.addTextChangedListener(seventhInputwatcher);

    }

    /**
     * unitchanger converts et6 with unit type 2 from currentinput1 to the newly selected index6,
     * then records index6 as the current unit. For example, with the value shown in unit 2 and the
     * user picking unit 0, the value is converted 2 to 0 and currentinput1 becomes 0. A later pick
     * of unit 3 then converts from 0 to 3. The text is parsed with Double.parseDouble, so it must
     * hold a number.
     */
    protected void unitchanger() {
        String converter = et6.getText().toString();
        double rawvalue = Double.parseDouble(converter);
        // unit type 2: volume
        BaseUnitLite un1 = new BaseUnitLite(2, currentinput1,
                index6, rawvalue);
        result = un1.getConverted();
        currentinput1 = index6;
        et6.setText("" + result);
    }

    /**
     * inputSetter shows or hides the two optional input rows for arch type id, relabels the
     * prompts and sets the visible inputs to defaults. Each setText fires that field's watcher and
     * therefore calculate. For types 2 and 3, et3 and et7 keep their old text; calculate does not
     * read input3 or input7 for those types.
     */
    protected void inputSetter(int id) {
        // Type 0 shows the inputTwo row and labels tv3 as the angle, which calculate passes on
        // without unit conversion.
        if (id == 0) {
            inputFive.setVisibility(View.GONE);
            inputTwo.setVisibility(View.VISIBLE);
            tv2.setText(R.string.enter_span);
            tv3.setText(R.string.enter_angle);
            tv4.setText(R.string.enter_thikness_of_arch);
            tv5.setText(R.string.enter_breadth_of_wall);
            et1.setText("1");
            et2.setText("1");
            // Default angle for type 0.
            et3.setText("60");
            et4.setText("1");
            et5.setText("1");

        } else if (id == 1) {
            // Types 1 and 4 show the rise row, and set et7 instead of et3.
            inputFive.setVisibility(View.VISIBLE);
            inputTwo.setVisibility(View.GONE);
            tv2.setText(R.string.enter_span);
            tv4.setText(R.string.enter_thikness_of_arch);
            tv5.setText(R.string.enter_breadth_of_wall);
            tv7.setText(R.string.enter_rise);
            et1.setText("1");
            et2.setText("1");
            et4.setText("1");
            et5.setText("1");
            et7.setText("1");
        } else if (id == 2) {
            inputFive.setVisibility(View.GONE);
            inputTwo.setVisibility(View.GONE);
            tv2.setText(R.string.enter_span);
            tv4.setText(R.string.enter_thikness_of_arch);
            tv5.setText(R.string.enter_breadth_of_wall);
            et1.setText("1");
            et2.setText("1");
            et4.setText("1");
            et5.setText("1");
        } else if (id == 3) {
            inputFive.setVisibility(View.GONE);
            inputTwo.setVisibility(View.GONE);
            tv2.setText(R.string.enter_span);
            tv4.setText(R.string.enter_thikness_of_arch);
            tv5.setText(R.string.enter_breadth_of_wall);
            et1.setText("1");
            et2.setText("1");
            et4.setText("1");
            et5.setText("1");
        }

        // Type 4 is tested by a separate if, not an else-if. An id outside 0 to 4 leaves the
        // screen unchanged.
        if (id == 4) {

            inputFive.setVisibility(View.VISIBLE);
            inputTwo.setVisibility(View.GONE);
            tv2.setText(R.string.enter_span);
            tv4.setText(R.string.enter_thikness_of_arch);
            tv5.setText(R.string.enter_breadth_of_wall);
            tv7.setText(R.string.enter_rise);
            et1.setText("1");
            et2.setText("1");
            et4.setText("1");
            et5.setText("1");
            et7.setText("1");

        }

    }

    // Lengths (unit type 0) are converted from the selected unit to unit index 4 before calculating.
    protected void calculate() {
        // Every branch converts span (input2), arch thickness (input4) and wall breadth (input5)
        // from their spinner units to unit 4. It multiplies the per-arch value by input1, the
        // number of units from et1, shows it in et6, resets the result unit and saves the volume.
        // For example, if the arch formula returns 0.5 and et1 holds 3, et6 shows 1.5.
        if (index1 == 0) {

            BaseUnitLite un1 = new BaseUnitLite(0, index2,
                    4, input2);

            BaseUnitLite un2 = new BaseUnitLite(0, index4,
                    4, input4);

            BaseUnitLite un3 = new BaseUnitLite(0, index5,
                    4, input5);

            double converted1 = un1.getConverted();
            double converted2 = un2.getConverted();
            double converted3 = un3.getConverted();

            // Type 0 passes the angle input3 as entered, between the converted span and thickness.
            result = ArchMasonryCalculation.segmentalArch(converted1,
                    input3, converted2, converted3);
            result = result * input1;
            et6.setText("" + result);
            reversed();
            currentvolume = result;
            UpdateContact();
        } else if (index1 == 1) {

            BaseUnitLite un1 = new BaseUnitLite(0, index2,
                    4, input2);

            BaseUnitLite un2 = new BaseUnitLite(0, index4,
                    4, input4);

            BaseUnitLite un3 = new BaseUnitLite(0, index5,
                    4, input5);

            // Types 1 and 4 use the rise (et7). Its unit comes from s7 through index7.
            BaseUnitLite un4 = new BaseUnitLite(0, index7,
                    4, input7);

            double converted1 = un1.getConverted();
            double converted2 = un2.getConverted();
            double converted3 = un3.getConverted();
            double converted4 = un4.getConverted();

            // The rise goes second, after the span and before the thickness.
            result = ArchMasonryCalculation.segmentalArchWithSpanAndRise(converted1,
                    converted4, converted2, converted3);
            result = result * input1;
            et6.setText("" + result);
            reversed();
            currentvolume = result;
            UpdateContact();
        } else if (index1 == 2) {
            BaseUnitLite un1 = new BaseUnitLite(0, index2,
                    4, input2);

            BaseUnitLite un2 = new BaseUnitLite(0, index4,
                    4, input4);

            BaseUnitLite un3 = new BaseUnitLite(0, index5,
                    4, input5);

            double converted1 = un1.getConverted();
            double converted2 = un2.getConverted();
            double converted3 = un3.getConverted();


            result = ArchMasonryCalculation.semiCircularArches(converted1,
                    converted2, converted3);
            result = result * input1;
            et6.setText("" + result);
            reversed();
            currentvolume = result;
            UpdateContact();
        } else if (index1 == 3) {

            BaseUnitLite un1 = new BaseUnitLite(0, index2,
                    4, input2);

            BaseUnitLite un2 = new BaseUnitLite(0, index4,
                    4, input4);

            BaseUnitLite un3 = new BaseUnitLite(0, index5,
                    4, input5);

            double converted1 = un1.getConverted();
            double converted2 = un2.getConverted();
            double converted3 = un3.getConverted();


            result = ArchMasonryCalculation.flatArches(converted1,
                    converted2, converted3);
            result = result * input1;
            et6.setText("" + result);
            reversed();
            currentvolume = result;
            UpdateContact();
        }
        // As in inputSetter, type 4 is a separate if, and an index1 outside 0 to 4 computes
        // nothing.
        if (index1 == 4) {

            BaseUnitLite un1 = new BaseUnitLite(0, index2,
                    4, input2);

            BaseUnitLite un2 = new BaseUnitLite(0, index4,
                    4, input4);

            BaseUnitLite un3 = new BaseUnitLite(0, index5,
                    4, input5);

            BaseUnitLite un4 = new BaseUnitLite(0, index7,
                    4, input7);

            double converted1 = un1.getConverted();
            double converted2 = un2.getConverted();
            double converted3 = un3.getConverted();
            double converted4 = un4.getConverted();

            // The semi-elliptical formula takes the same argument order as type 1: span, rise,
            // thickness, breadth.
            result = ArchMasonryCalculation.semiEllpticalArches(converted1,
                    converted4,converted2, converted3);
            result = result * input1;
            et6.setText("" + result);
            reversed();
            currentvolume = result;
            UpdateContact();
        }

    }

    /**
     * calculate's output is always in volume unit 2, so the record of the current unit goes back
     * to 2 before s6 is moved. When the s6 listener then runs unitchanger, it converts from 2 to 2
     * instead of from whatever unit was shown before.
     */
    private void reversed() {
        currentinput1 = 2;
        s6.setSelection(2);
    }

    /**
     * Seeds the store with 1.0 for length, area and volume. GetContact reads this back only if the
     * new row gets id 1.
     */
    private void creatcurrent() {
        datasource.open();
        datasource.insert(1.0, 1.0, 1.0);
        datasource.close();
    }

    /**
     * GetContact copies columns 1 to 3 of row 1 into the current fields. When the row exists the
     * source stays open, and onDestroy closes it. When it is missing the fields are left as they
     * were.
     */
    public void GetContact() {
        datasource.open();

        Cursor c = datasource.getrow(1);
        if (c.moveToFirst()) {

            currentlength = c.getDouble(1);
            currentarea = c.getDouble(2);
            currentvolume = c.getDouble(3);

        } else {
            datasource.close();
        }
        c.close();

    }

    /**
     * UpdateContact writes all three fields back to row 1. calculate changes only currentvolume,
     * so length and area are rewritten with the values GetContact loaded.
     */
    public void UpdateContact() {

        datasource.open();
        datasource.update(1, currentlength, currentarea, currentvolume);
        datasource.close();
    }

    private TextWatcher fisrtInputwatcher = new TextWatcher() {

        // Each watcher parses its whole field on every edit. Text that does not parse, such as an
        // empty field or a lone ".", keeps the previous input and skips recalculation.
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            try {

                String inputstring1 = et1.getText().toString();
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
            try {

                String inputstring2 = et2.getText().toString();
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
            try {

                String inputstring3 = et3.getText().toString();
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
    private TextWatcher fourthInputwatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            try {

                String inputstring4 = et4.getText().toString();
                input4 = Double.parseDouble(inputstring4);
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
    private TextWatcher fifthInputwatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            try {

                String inputstring5 = et5.getText().toString();
                input5 = Double.parseDouble(inputstring5);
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

    private TextWatcher seventhInputwatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            try {

                String inputstring7 = et7.getText().toString();
                input7 = Double.parseDouble(inputstring7);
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

    /**
     * The three banners are created only when the ad-block flag is off, and they go into the ad1
     * to ad3 containers. One AdRequest is built and shared by all three loads.
     */
    private void ads(){
        if (!block.getAd_Block()) {
            adView1 = new AdView(this);
            adView1.setAdSize(AdSize.SMART_BANNER);
            adView1.setAdUnitId("YOUR_AD_UNIT_ID");
            adView2 = new AdView(this);
            adView2.setAdSize(AdSize.SMART_BANNER);
            adView2.setAdUnitId("YOUR_AD_UNIT_ID");
            adView3 = new AdView(this);
            adView3.setAdSize(AdSize.SMART_BANNER);
            adView3.setAdUnitId("YOUR_AD_UNIT_ID");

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

    private void createUnblock() {
        data.open();
        // Eleven columns, matching the nine item flags plus the all-unlock and ad-block flags read
        // by GetUnblock.
        data.insert("NO", "NO", "NO", "NO","NO", "NO", "NO", "NO","NO", "NO","NO");
        data.close();
    }

    /**
     * GetUnblock copies columns 1 to 11 of row 1 into block in order: nine item flags, then
     * all-unlock, then ad-block. As with GetContact, the source stays open when the row is found.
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
     * UpdateUnblock writes the eleven flags to row 1 and then reloads them into block through
     * GetUnblock. It closes the source afterwards.
     */
    public void UpdateUnblock(String item1, String item2, String item3, String item4, String item5, String item6 ,String item7, String item8, String item9,String allunlock, String adblock) {
    	data.open();
        data.update(1, item1, item2, item3, item4, item5, item6, item7, item8, item9,allunlock,adblock);
        GetUnblock();
        data.close();
    }

    @Override
    protected void onDestroy() {
        // The banners are null when ads() skipped creating them, hence the checks.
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
        // Closing both sources here covers the paths in GetContact and GetUnblock that leave them
        // open after reading row 1.
        datasource.close();
        data.close();

    }

}
