/*
 * Converts a volume between the seven units in Volume by multiplying the input with
 * factor[from][to]. The product is computed once in the constructor and read back through
 * getConvertVolume.
 */
package com.belsabex.shilpshastr.un;

import java.math.BigDecimal;

public class VolumeUnit {
	public static final String[] Volume = new String[] { "cu.ft", "cu.in", "cu.m", "cu.yd", "Kl", "l/cu.dm", "ml/cu.cm" };
	/**
	 * The row is the source unit and the column the target unit, both in Volume order. For example
	 * factor[3][0] is 27.0, so 2 cu.yd give 54 cu.ft. The cu.m and Kl rows are equal because the
	 * two units are the same size.
	 */
	private double[][] factor = new double[][] { 
 			{1.0, 1728.0, 0.028316846, 0.037037037, 0.028316846, 28.317, 28316.846},
            {0.000578704, 1.0, 1.6387e-05, 2.1433e-05, 1.6387e-05, 0.016387, 16.387},
            {35.315, 61023.744, 1.0, 1.308, 1.0, 1000.0, 1E06},
            {27.0, 46656.0, 0.7645548, 1.0, 0.7645548, 764.5548, 764554.857},
            {35.315, 61023.744, 1.0, 1.308, 1.0, 1000.0, 1E06}, 
            {0.0353147, 61.024, 0.001, 0.001308, 0.001, 1.0, 1000.0},
            {3.53147e-05, 0.061, 1e-06, 1.308e-06, 1e-06, 0.001, 1.0}
			, };

	BigDecimal fac;
	BigDecimal ans;

	public VolumeUnit(int unit1, int unit2, BigDecimal digit) {
		fac = BigDecimal.valueOf(factor[unit1][unit2]); // Factor for convert from unit1 to unit2

		convertVolume(digit);
	}

	private void convertVolume(BigDecimal digit) {
		ans = fac.multiply(digit);

	}
	
	public BigDecimal getConvertVolume() {
		return ans;
	}
}
