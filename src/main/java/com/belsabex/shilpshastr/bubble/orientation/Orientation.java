/*
 * Device positions for a level reading, each with a sign factor and a rotation in degrees; isLevel
 * checks pitch, roll or balance against the sensibility tolerance for that position.
 */
package com.belsabex.shilpshastr.bubble.orientation;

public enum Orientation {
	LANDING(1, 0), TOP(1, 0), RIGHT(1, 90), BOTTOM(-1 ,180), LEFT(-1, -90);

	private int reverse;
	private int rotation;

	public int getReverse() {
		return reverse;
	}

	public int getRotation() {
		return rotation;
	}

	Orientation(int reverse, int rotation) {
		this.reverse = reverse;
		this.rotation = rotation;
	}

	public boolean isLevel(float pitch, float roll, float balance, float sensibility){
		boolean isLevel;

		switch (this) {
			case LANDING:
				// Example: sensibility 2, roll 1 and pitch 179 counts as level, since 179 >= 180 -
				// 2.
				isLevel = roll <= sensibility && roll >= -sensibility
						&& (Math.abs(pitch) <= sensibility || Math.abs(pitch) >= 180 - sensibility);
				break;
			case RIGHT:
			case LEFT:
				isLevel = Math.abs(pitch) <= sensibility || Math.abs(pitch) >= 180 - sensibility;
				break;
			case BOTTOM:
			case TOP:
				isLevel = balance <= sensibility && balance >= -sensibility;
				break;
			default:
				isLevel = false;
				break;
		}

		return isLevel;
	}
}
