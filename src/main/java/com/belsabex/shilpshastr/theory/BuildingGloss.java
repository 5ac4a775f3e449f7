/*
 * Shows a building glossary screen where picking a term in a spinner puts its definition in a text
 * view, and a seek bar scales the text size. On creation it loads unlock flags from row 1 of an
 * UnlockDataSource into a BlockManger, inserting a row of "NO" values and reloading when its check
 * passes. The flags must be loaded before ads() runs, because the ad-block flag decides whether
 * three banner ads are added. onDestroy releases those banners and closes the data source.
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

public class BuildingGloss extends Activity {

    Spinner spinner;
    TextView textView;

    int textSizePercent;
    SeekBar textSizeSeekBar;
    UnlockDataSource data;
    BlockManger block;

    //................AD View............
    private AdView adView1;
    private AdView adView2;
    private AdView adView3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.building_glossary);

        spinner = (Spinner) findViewById(R.id.SP_gloss);
        textView = (TextView) findViewById(R.id.textView1);
        textSizeSeekBar = (SeekBar) findViewById(R.id.seekBar1);

        block = new BlockManger();
        data = new UnlockDataSource(this);
        GetUnblock();
        // When this check passes, a default row is written and then read back, so the BlockManger
        // fields are filled from stored values before ads() reads them.
        if ((block.ITEM1.contains("")) || (block.ITEM2.contains("")) || (block.ITEM3.contains("")) || (block.ITEM4.contains("")) || (block.ITEM5.contains("")) || (block.ITEM6.contains("")) || (block.ITEM7.contains("")) || (block.ITEM8.contains("")) || (block.ITEM9.contains("")) || (block.ALL_UNLOCK.contains("")) || (block.AD_BLOCK.contains(""))) {

            createUnblock();
            GetUnblock();

        }

        ads();

        // BuildingGlossary.title supplies the spinner entries, and def is indexed by the same
        // position, so the two arrays must stay aligned in order and length.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, BuildingGlossary.title);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // This is the same value as position, and it selects the matching definition.
                int index = spinner.getSelectedItemPosition();
                textView.setText(BuildingGlossary.def[index]);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        textSizeSeekBar.setOnSeekBarChangeListener(textSizeSeekBarListener);

    }

    private SeekBar.OnSeekBarChangeListener textSizeSeekBarListener = new SeekBar.OnSeekBarChangeListener() {


        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            textSizePercent = seekBar.getProgress();
            updateTextSize();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };


    private void updateTextSize() {
        // Maps seek bar progress linearly to 12 plus 0.12 sp per step, so progress 0 gives 12 sp,
        // 50 gives 18 sp and 100 gives 24 sp.
        float textSize = (float) (12 + (textSizePercent * 12) * 0.01);
        textView.setTextSize(textSize);
    }

    /**
     * Seeds the store with a row whose eleven flags are all "NO".
     */
    private void createUnblock() {

        data.open();
        data.insert("NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO");
        data.close();
    }

    /**
     * Reads columns 1 to 11 of row 1 into the matching BlockManger setters, skipping column 0. The
     * source is closed here only when no row is found; otherwise it stays open until a caller or
     * onDestroy closes it.
     */
    public void GetUnblock() {
        data.open();
        Cursor cr = data.getrow(1);

        if (cr.moveToFirst()) {

            String item1 = cr.getString(1);
            String item2 = cr.getString(2);
            String item3 = cr.getString(3);
            String item4 = cr.getString(4);
            String item5 = cr.getString(5);
            String item6 = cr.getString(6);
            String item7 = cr.getString(7);
            String item8 = cr.getString(8);
            String item9 = cr.getString(9);
            String allUnlock = cr.getString(10);
            String adBlock = cr.getString(11);

            block.setITEM1(item1);
            block.setITEM2(item2);
            block.setITEM3(item3);
            block.setITEM4(item4);
            block.setITEM5(item5);
            block.setITEM6(item6);
            block.setITEM7(item7);
            block.setITEM8(item8);
            block.setITEM9(item9);
            block.setALL_UNLOCK(allUnlock);
            block.setAD_BLOCK(adBlock);

        } else {
            data.close();
        }
    }

    /**
     * Writes all eleven flags to row 1, then reloads them so the in-memory BlockManger matches the
     * stored row before the source is closed.
     */
    public void UpdateUnblock(String I1, String I2, String I3, String I4, String I5, String I6, String I7, String I8, String I9, String allUnlock, String adBlock) {

        data.open();
        data.update(1, I1, I2, I3, I4, I5, I6, I7, I8, I9, allUnlock, adBlock);
        GetUnblock();
        data.close();
    }

    private void ads() {
        // Banners are built only when the stored ad-block flag is off, so the three AdView fields
        // can remain null.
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

            LinearLayout l1 = (LinearLayout) findViewById(R.id.ad1);
            LinearLayout l2 = (LinearLayout) findViewById(R.id.ad2);
            LinearLayout l3 = (LinearLayout) findViewById(R.id.ad3);

            l1.addView(adView1);
            l2.addView(adView2);
            l3.addView(adView3);

            // A single request built here is shared by all three banners.
            AdRequest adRequest = new AdRequest.Builder()

                    .build();

            // Start loading the ad.
            adView1.loadAd(adRequest);
            adView2.loadAd(adRequest);
            adView3.loadAd(adRequest);
        }
    }

    @Override
    protected void onDestroy() {
        // The null checks cover the case where ads() skipped creating the banners.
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
        // Closing here also covers the open left by GetUnblock when it found a row.
        data.close();
    }
}
