/*
 * Callbacks for orientation updates with pitch, roll and balance, and for saving or resetting
 * calibration.
 */
package com.belsabex.shilpshastr.bubble.orientation;

public interface OrientationListener {

	void onOrientationChanged(Orientation orientation, float pitch, float roll, float balance);

	void onCalibrationSaved(boolean pitchAndRoll);

	void onCalibrationReset(boolean pitchAndRoll);
}
