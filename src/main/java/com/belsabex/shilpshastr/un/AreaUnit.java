/*
 * Converts an area value between the fifteen units in AREA by multiplying it with one factor,
 * which the constructor picks and applies at once so the result is ready for getConvertArea. The
 * factor normally comes from the factor table, where the row is the source unit and the column the
 * target unit, both in AREA order. Seven source/target pairs take exact BigDecimal constants
 * instead.
 */
package com.belsabex.shilpshastr.un;

import java.math.BigDecimal;

public class AreaUnit {

	/**
	 * The order here fixes the indices used by the spinner and by both dimensions of factor, so
	 * reordering names means reordering rows and columns too.
	 */
	public static final String[] AREA = new String[] { "acre", "ares", "hectares", "centares", "sq.cm", "sq.dKm", "sq.dm", "sq.ft", "sq.hectometer", "sq.in", "sq.Km", "sq.m", "sq.mile", "sq.mm", "sq.yd" };

	/**
	 * Read as factor[from][to]. For example factor[0][7] is 43545.72, so an input of 2.0 acres
	 * gives 87091.440 sq.ft. Indices outside 0 to 14 throw ArrayIndexOutOfBoundsException in the
	 * constructor.
	 */
	private final double[][] factor = new double[][] { 
            { 1.0, 40.47, 0.4047, 4046.86, 4.04686E07, 40.47, 404686.0, 43545.72, 0.4047, 6.27285E06, 0.004047, 4046.86, 0.0015625, 4.04686E09, 4840.212 },
            { 0.0247, 1.0, 0.01, 100.0, 1E06, 1.0, 10000.0, 1076.0, 0.01, 155000.0, 0.0001, 100.0, 3.861e-05, 1E08, 119.6 },
            { 2.471, 100.0, 1.0, 10000.0, 1E08, 100.0, 1E06, 107600.0, 1.0, 1.55E07, 0.01, 10000.0, 0.003861, 0.0, 11959.85 },
            { 0.0002471, 0.01, 0.0001, 1.0, 10000.0, 0.01, 100.0, 10.76, 0.0001, 1550.0, 1e-06, 1.0, 3.861e-07, 1E06, 1.196 },
            { 2.471e-08, 1e-06, 1e-08, 0.0001, 1.0, 1e-06, 0.01, 0.001076, 1e-08, 0.155, 1e-10, 0.0001, 3.861e-11, 100.0, 0.0001196 },
            { 0.02471, 1.0, 0.01, 100.0, 1E06, 1.0, 10000.0, 1076.0, 0.01, 155000.0, 0.0001, 100.0, 3.861e-05, 1E08, 119.6 },
            { 2.471e-06, 0.0001, 1e-06, 0.01, 100.0, 0.0001, 1.0, 0.1076, 1e-06, 15.5, 1e-08, 0.01, 3.861e-09, 10000.0, 0.01196 },
            { 2.297e-05, 0.0009294, 9.294e-06, 0.09294, 929.0, 0.0009294, 9.294, 1.0, 9.294e-06, 144.0, 9.294e-08, 0.093, 3.588e-08, 92940.0, 0.1112 },
            { 2.471, 100.0, 1.0, 10000.0, 1E08, 100.0, 1E06, 107600.0, 1.0, 1.55E07, 0.01, 10000.0, 0.003861, 0.0, 11959.85 },
            { 1.6e-07, 6.451e-06, 6.45e-08, 0.000645, 6.45, 6.45e-06, 0.0645, 0.006941, 6.45e-08, 1.0, 6.45e-10, 0.000645, 2.5e-10, 645.2, 0.0007716 },
            { 247.1, 10000.0, 100.0, 1E06, 0.0, 10000.0, 1E08, 1.076E07, 100.0, 1.55E09, 1.0, 1E06, 0.3861, 0.0, 1.196E06 },
            { 0.0002471, 0.01, 0.0001, 1.0, 10000.0, 0.01, 100.0, 10.76, 0.0001, 1550.0, 1e-06, 1.0, 3.861e-07, 1E06, 1.196 },
            { 640.0, 25900.44516, 259.0, 2.590044516E06, 0.0, 25900.44576, 2.590044516E08, 2.7868879E07, 259.0044516, 0.0, 2.59, 2.590044576E06, 1.0, 0.0, 3.097693241E06 },
            { 2.471e-10, 1e-08, 1e-10, 1e-06, 0.01, 1e-08, 0.0001, 1.076e-05, 1e-10, 0.00155, 1e-12, 1e-06, 3.861e-13, 1.0, 1.196e-06 },
            { 0.00020657, 0.008361, 8.361e-05, 0.8361, 8361.0, 0.0083612, 83.61, 9.0, 8.36e-05, 1295.8, 8.36e-07, 0.836, 3.23e-07, 836100.0, 1.0 }
    };

	BigDecimal fac;
	BigDecimal ans;
	private static final BigDecimal sqKmToSqMmFactor = new BigDecimal("1000000000000");
	private static final BigDecimal sqMileToSqMmFactor = new BigDecimal("2590044516000");
	private static final BigDecimal sqMileToSqCmFactor = new BigDecimal("25900445160");
	private static final BigDecimal hectareToSqMmFactor = new BigDecimal("10000000000");
	private static final BigDecimal sqMileToSqInFactor = new BigDecimal("4014569000");

	public AreaUnit(int unit1, int unit2, BigDecimal digit) {
		// Each pair handled before the table lookup has 0.0 in factor, so without this chain those
		// conversions would return zero. For example, sq.Km to sq.mm uses 10^12, turning 1.0 sq.Km
		// into 1000000000000.0.
		if (unit1 == 2 && unit2 == 13) {
			fac = hectareToSqMmFactor; // Factor for convert from hectares to SqMm
		} else if (unit1 == 8 && unit2 == 13) {
			fac = hectareToSqMmFactor;
		} else if (unit1 == 10 && unit2 == 4) {
			fac = hectareToSqMmFactor;
		} else if (unit1 == 10 && unit2 == 13) {
			fac = sqKmToSqMmFactor; // Factor for convert from SqKm to SqMm
		} else if (unit1 == 12 && unit2 == 4) {
			fac = sqMileToSqCmFactor; // Factor for convert from SqMile to SqCm
		} else if (unit1 == 12 && unit2 == 9) {
			fac = sqMileToSqInFactor; // Factor for convert from SqMile to SqIn
		} else if (unit1 == 12 && unit2 == 13) {
			fac = sqMileToSqMmFactor; // Factor for convert from SqMile to SqMm
		} else {
			// valueOf goes through Double.toString, so the factor takes the cell's short decimal
			// form, such as 0.4047, rather than the double's full binary expansion.
			fac = BigDecimal.valueOf(factor[unit1][unit2]);
		}
		convertArea(digit);
	}

	private void convertArea(BigDecimal digit) {
		ans = fac.multiply(digit);
	}

	public BigDecimal getConvertArea()  {
		return ans;
	}
}
