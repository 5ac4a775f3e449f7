/*
 * Passes one conversion to the unit class chosen by the category index, in BASE order, and keeps
 * its result. A base outside 0 to 3 matches no branch, so converted stays null.
 */
package com.belsabex.shilpshastr.un;

import java.math.BigDecimal;

public class BaseUnit {
	public static final String[] BASE = new String[] { "Length", "Area", "Volume", "Temprature" };
	private BigDecimal converted;

	/**
	 * unit1 and unit2 index the chosen category's own name array, so they must be in range for
	 * that category.
	 */
	public BaseUnit(int base, int unit1, int unit2, BigDecimal num) {
		if (base == 0) {
			LengthUnit con = new LengthUnit(unit1, unit2, num);
			converted = con.getConvertLength();
		} else if (base == 1) {

			AreaUnit con = new AreaUnit(unit1, unit2, num);
			converted = con.getConvertArea();

		} else if (base == 2) {
			VolumeUnit con = new VolumeUnit(unit1, unit2, num);
			converted = con.getConvertVolume();
		} else if (base == 3) {
			TempratureUnit con = new TempratureUnit(unit1, unit2, num);
			converted = con.getTempratureConverted();
		}
	}

	public BigDecimal getConverted() {
		return converted;
	}

}
