/*
 * Shows a compass image that turns against the device heading reported by the orientation sensor,
 * with a banner ad unless the stored unlock flags block ads. onCreate loads row 1 of the unlock
 * data into a BlockManger. If any flag is still empty, it inserts an all-"NO" row and reloads.
 * Only then does it decide on the ad, so the ad check sees the stored flags. The sensor listener
 * and the data source are opened in onResume and released in onPause, which ties sensor updates to
 * the visible activity.
 */
package com.belsabex.shilpshastr.compass;

import android.app.Activity;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.db.BlockManger;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Compass extends Activity implements SensorEventListener {

	AdView adView1;
	private ImageView image;
	/**
	 * Angle the image was last animated to, used as the start angle of the next animation.
	 */
	private float currentDegree = 0f;
	TextView tvHeading;
	private SensorManager mSensorManager;
	BlockManger block;
	UnlockDataSource data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.compass);
		block = new BlockManger();
		data = new UnlockDataSource(this);
		// Fields still holding their "" defaults after this call mean no row 1 was found, and the
		// check below relies on that.
		GetUnblock();
		// no stored unlock row yet: create the default one
		if (block.ITEM1.equals("") || block.ITEM2.equals("")
				|| block.ITEM3.equals("") || block.ITEM4.equals("")
				|| block.ITEM5.equals("") || block.ITEM6.equals("")
				|| block.ITEM7.equals("") || block.ITEM8.equals("")
				|| block.ITEM9.equals("") || block.ALL_UNLOCK.equals("")
				|| block.AD_BLOCK.equals("")) {
			createUnblock();
			GetUnblock();
		}
		// Must come after the flags are loaded, since it reads AD_BLOCK from block.
		ads();
		// our compass image
		image = (ImageView) findViewById(R.id.imageViewCompass);

		// TextView that will tell the user what degree is he heading
		tvHeading = (TextView) findViewById(R.id.tvHeading);

		// initialize your android device sensor capabilities
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// With TYPE_ORIENTATION, values[0] in onSensorChanged is the azimuth in degrees, from 0 to
		// 360.
		mSensorManager.registerListener(this, mSensorManager
				.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_GAME);
		data.open();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mSensorManager.unregisterListener(this);
		data.close();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// get the angle around the z-axis rotated
		float degree = Math.round(event.values[0]);

		// Math.round gives an int that is widened back to float, so a reading of 123.6 shows as
		// "Heading: 124.0 degrees".
		tvHeading.setText("Heading: " + Float.toString(degree) + " degrees");

		// create a rotation animation (reverse turn degree degrees)
		RotateAnimation ra = new RotateAnimation(currentDegree, -degree,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		// how long the animation will take place
		ra.setDuration(210);

		// keep the final rotation after the animation ends
		ra.setFillAfter(true);

		// Start the animation
		image.startAnimation(ra);
		// The target is -degree so the image turns opposite to the heading: at heading 90 the dial
		// rotates to -90 around its centre. Storing it lets the next animation continue from here
		// instead of jumping.
		currentDegree = -degree;

	}

	/**
	 * Inserts one row whose eleven "NO" values line up with ITEM1 to ITEM9, ALL_UNLOCK and
	 * AD_BLOCK.
	 */
	private void createUnblock() {
		data.open();
		data.insert("NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO",
				"NO");
		data.close();
	}

	/**
	 * Column 0 of row 1 is skipped, and columns 1 to 11 fill ITEM1 to ITEM9, ALL_UNLOCK and
	 * AD_BLOCK in that order, so the stored column order must match.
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
	 * Overwrites row 1 with all eleven values and reloads them into block, so the in-memory flags
	 * equal the stored ones.
	 */
	public void UpdateUnblock(String ITEM1, String ITEM2, String ITEM3,
			String ITEM4, String ITEM5, String ITEM6, String ITEM7,
			String ITEM8, String ITEM9, String ALL_UNLOCK, String AD_BLOCK) {
		data.open();
		data.update(1, ITEM1, ITEM2, ITEM3, ITEM4, ITEM5, ITEM6, ITEM7, ITEM8,
				ITEM9, ALL_UNLOCK, AD_BLOCK);
		GetUnblock();
		data.close();
	};

	private void ads() {
		// An ad view is created only when AD_BLOCK holds no "YES" or "yes"; otherwise adView1
		// stays null, which onDestroy checks before destroying it.
		if (block.getAd_Block() == false) {
			adView1 = new AdView(this);
			adView1.setAdSize(AdSize.SMART_BANNER);
			adView1.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

			LinearLayout layout1 = (LinearLayout) findViewById(R.id.ad);

			layout1.addView(adView1);

			AdRequest adRequest = new AdRequest.Builder().build();

			adView1.loadAd(adRequest);
		}
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		data.close();
		if(adView1!=null){
			adView1.destroy();
		}
	}

}
