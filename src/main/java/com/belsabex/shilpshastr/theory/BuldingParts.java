/*
 * Shows a spinner of building-part terms and, below it, the definition of the selected term, with
 * a seek bar that scales the definition's text size. On create it loads the unlock flags from row
 * 1 of the unlock table into a BlockManger. When the check in onCreate holds, it inserts a default
 * row and reads it back. It then shows three banner ads unless the ad-block flag is set.
 * GetUnblock, createUnblock and UpdateUnblock share one data source and each opens it, and
 * onDestroy releases the ad views and closes it.
 */
package com.belsabex.shilpshastr.theory;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.db.BlockManger;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BuldingParts extends Activity  {
    /**
     * Created only by ads(), so they stay null when ads are blocked, which is why onDestroy checks
     * each one.
     */
    private AdView adView1;
    private AdView adView2;
    private AdView adView3;
    Spinner s1;
    TextView tv1;
    SeekBar   textSizeSeekBar;
    /**
     * Last seek bar progress, read by updateTextSize; it starts at 0, which gives the base size of
     * 12.
     */
    private int textSizePercent;
    /**
     * Holds the unlock and ad-block flags that GetUnblock copies from row 1 of the unlock table.
     */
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
        setContentView(R.layout.building_parts_terminology);
        s1 = (Spinner) findViewById(R.id.sp_1);
        tv1 = (TextView) findViewById(R.id.textView1);
        textSizeSeekBar=(SeekBar) findViewById(R.id.seekBar1);

        block = new BlockManger();
        data = new UnlockDataSource(this);

        // Row 1 is read first so that the flag check below and ads() both see the stored values.
        GetUnblock();
        if(block.ITEM1.contains("")|| block.ITEM2.contains("")|| block.ITEM3.contains("")|| block.ITEM4.contains("")|| block.ITEM5.contains("")|| block.ITEM6.contains("")|| block.ITEM7.contains("")|| block.ITEM8.contains("")|| block.ITEM9.contains("") || block.ALL_UNLOCK.contains("") || block.AD_BLOCK.contains("") )
        {
            // Inserts a row with every flag set to "NO" and reads it back, so block holds values
            // before ads() reads the ad-block flag.
            createUnblock();
            GetUnblock();
        }
        ads();

        // BuildingTrems.title fills the spinner, and def must list the definitions in the same
        // order because the selected position indexes it directly.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, BuildingTrems.title);
        s1.setAdapter(adapter);

        s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                                            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                int pos = s1.getSelectedItemPosition();
                                                // The position indexes def directly, so def needs at
                                                // least as many entries as title.
                                                tv1.setText(BuildingTrems.def[pos]);
                                            }
                                            @Override
                                            public void onNothingSelected(AdapterView<?> parent) {
                                            }

                                        }
        );
        textSizeSeekBar.setOnSeekBarChangeListener(textSizeSeekBarListener);

    }

    private SeekBar.OnSeekBarChangeListener textSizeSeekBarListener =
            new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // nothing to do
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // nothing to do
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress is stored first because updateTextSize reads the field rather than
                    // taking a parameter.
                    textSizePercent = seekBar.getProgress();

                    updateTextSize();
                }
            };
    /**
     * Adds a percentage of the base size of 12 to that base: progress 50 gives 12*50=600, times
     * 0.01 is 6, so 18; progress 0 leaves 12.
     */
    private void updateTextSize()
    {
        double onePercent = 0.01;
        int startTextSize = 12;
        int currentTextSize = startTextSize * textSizePercent;
        float size=(float)(startTextSize+currentTextSize*onePercent);
        tv1.setTextSize(size);
    }


    /**
     * Writes eleven "NO" values, one per flag column, then closes the source so that later calls
     * reopen it.
     */
    private void createUnblock()
    {
        data.open();
        data.insert("NO","NO","NO","NO","NO","NO","NO","NO","NO","NO","NO");
        data.close();
    }

    /**
     * Copies columns 1 to 11 of row 1 into block in order: ITEM1 to ITEM9, then ALL_UNLOCK and
     * AD_BLOCK. If the row is missing, it closes the data source and leaves block unchanged. If
     * the row is found, the source stays open.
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
     * Overwrites row 1 with the eleven values in the same column order, then rereads them so the
     * flags in block match the table, and closes the source.
     */
    public void UpdateUnblock(String s1,String s2,String s3,String s4,String s5,String s6,String s7,String s8,String s9,String s10,String s11)
    {
        data.open();
        data.update(1,s1,s2,s3,s4,s5,s6,s7,s8,s9,s10,s11);
        GetUnblock();
        data.close();
    }



    /**
     * Only when the ad-block flag is off, it adds three smart banners to the ad1, ad2 and ad3
     * containers and loads one shared request into all three.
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
     * Frees the ad views before super.onDestroy; the data source is closed last.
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
