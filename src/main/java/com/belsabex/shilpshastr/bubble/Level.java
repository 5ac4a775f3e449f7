/*
 * Turns each accelerometer reading into three angles and a coarse orientation. It then passes the
 * angles to Orientation.isLevel with a fixed tolerance to label the device level or not level. The
 * listener is registered in onResume and unregistered in onPause, so readings arrive only while
 * the screen is in the foreground. onCreate must run first, because it sets up the text views and
 * the sensor manager those steps use.
 */
package com.belsabex.shilpshastr.bubble;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;

import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.bubble.orientation.Orientation;

/**
 * Bubble level: while resumed it listens to the accelerometer, works out pitch, roll and balance
 * in degrees and the Orientation the device lies in, and shows whether it is level.
 */
public class Level extends Activity implements SensorEventListener {
	/**
	 * The tolerance handed to isLevel, in the same degree units as the angles.
	 */
	private static final float SENSIBILITY = 1f;
	private SensorManager mSensorManager;
	TextView tvAngles, tvLevel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bubble_level);
		tvAngles = (TextView) findViewById(R.id.textView1);
		tvLevel = (TextView) findViewById(R.id.textView2);
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The UI rate is enough for text that only needs to keep up with the display.
		mSensorManager.registerListener(this,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregistering stops the sensor callbacks while the activity is paused.
		mSensorManager.unregisterListener(this);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// pitch turns about the x axis, roll about the y axis, balance in the screen's own plane
		float pitch = (float) Math.toDegrees(Math.atan2(y, Math.hypot(x, z)));
		// Taking atan2 against the hypotenuse of the other two axes keeps each angle within
		// -90..90 degrees. For example, a device lying flat has x and y near 0, so pitch and roll
		// come out near 0.
		float roll = (float) Math.toDegrees(Math.atan2(x, Math.hypot(y, z)));
		// Using abs(y) keeps balance within -90..90 whether the device stands upright or upside
		// down; x of 0 gives a balance of 0.
		float balance = (float) Math.toDegrees(Math.atan2(x, Math.abs(y)));
		Orientation orientation;
		// The axis with the largest absolute reading picks the orientation, and ties go first to
		// LANDING, then to y over x. For example, x 1, y 9.7, z 0 gives TOP, and x -9.7, y 1 gives
		// RIGHT.
		if (Math.abs(z) >= Math.abs(x) && Math.abs(z) >= Math.abs(y)) {
			orientation = Orientation.LANDING;
		} else if (Math.abs(y) >= Math.abs(x)) {
			orientation = y > 0 ? Orientation.TOP : Orientation.BOTTOM;
		} else {
			orientation = x > 0 ? Orientation.LEFT : Orientation.RIGHT;
		}
		tvAngles.setText(String.format("%s  Pitch: %.1f°  Roll: %.1f°  Balance: %.1f°",
				orientation, pitch, roll, balance));
		tvLevel.setText(orientation.isLevel(pitch, roll, balance, SENSIBILITY) ? "Level" : "Not level");
	}
}
