/*
 * Static formulas for six solid volumes, listed in ITEMS in the same order as the methods so that
 * a list position picks the formula; each method stores its result in the shared static field
 * before returning it.
 */
package com.belsabex.shilpshastr.volumecalculator;

public class Volume {

	public static final String[] ITEMS = { "Volume of cuboid",
			" Volume of cube", "Volume of right circular cone",
			"Volume of a cylinder", "Volume of a sphere",
			"Volume of a Hemisphere" };
	/**
	 * Every call overwrites this field, so it holds only the latest result and is shared by all
	 * callers.
	 */
	static double volume;

	public static double volumeOfCuboid(double l, double b, double h) {
		volume = l * b * h;
		return volume;
	}

	public static double volumeOfCube(double l) {
		volume = l * l * l;
		return volume;
	}

	public static double VolumeOfRightCircularCone(double r, double h) {
		volume = Math.PI * r * r * h / 3;
		return volume;
	}

	public static double VolumeOfCylinder(double r, double h) {
		volume = Math.PI * r * r * h;
		return volume;
	}

	public static double VolumeofSphere(double r) {
		volume = Math.PI * 4 * r * r * r / 3;
		return volume;
	}

	public static double VolumeOfHemisphere(double r) {
		volume = Math.PI * 2 * r * r * r / 3;
		return volume;
	}

}
