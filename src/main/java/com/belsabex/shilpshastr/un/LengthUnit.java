/*
 * Converts a length between the twelve units in LENGTH by looking up factor[from][to] and
 * multiplying, all inside the constructor; getConvertLength only returns the stored product.
 */
package com.belsabex.shilpshastr.un;

import java.math.BigDecimal;

public class LengthUnit {
	public static final String[] LENGTH = new String[] { "Cm", "dKm", "dm", "furlong", "ft", "in","Km", "m", "mile", "mm", "rod", "yd" };

	/**
	 * The row is the source unit and the column the target unit, both in LENGTH order. For example
	 * factor[8][4] is 5280.0, so an input of 2.0 miles gives 10560.00 ft, because the product's
	 * scale is the sum of both scales. Indices outside 0 to 11 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private final double[][] factor = new double[][] { 
				{1.0,0.001,0.1,4.971e-05,0.03281,0.3937,1e-05,0.01,6.215e-06,10.0,0.001988,0.01094},
			    {1000.0,1.0,100.0,0.04971,32.81,393.7,0.01,10.0,0.006215,10000.0,1.988,10.94},
			    {10.0,0.01,1.0,0.0004971,0.328,3.937,0.0001,0.1,6.215e-05,100.0,0.01988,0.1094},
			    {20116.7,20.11667,2011.667,1.0,660.0289,7919.94479,0.201,201.168,0.12502,201166.76,40.0,220.07668},
			    {30.48,0.03048,3.0488,0.001515,1.0,12.0,0.000304,0.3048,0.0001894,304.8,0.0606,0.33345},
			    {2.54,0.00254,0.254,0.0001263,0.08334,1.0,2.54e-05,0.0254,1.579e-05,25.4,0.005049,0.0277876},
			    {100000.0,100.0,10000.0,4.97,3281.0,39370.0,1.0,1000.0,0.621,1E06,198.8,1093.63},
			    {100.0,0.1,10.0,0.004971,3.281,39.37,0.001,1.0,0.0006215,1000.0,0.1988,1.094},
			    {160900.0,160.9,16090.0,8.0,5280.0,63360.0,1.609,1609.0,1.0,1.609E06,320.0,1760.0},
			    {0.1,0.0001,0.01,4.971e-06,0.003281,0.03937,1e-06,0.001,6.215e-07,1.0,0.0001988,0.001094},
				{502.9,0.5029,50.29,0.025,16.5,198.0,0.005029,5.029,0.0031255,5029.0,1.0,5.501726},
			    {91.44,0.09141,9.144,0.0045455,3.0,36.0,0.0009144,0.9144,0.0005683,914.4,0.18178,1.0}
    };
	BigDecimal fac;
	BigDecimal ans;

	public LengthUnit(int unit1, int unit2, BigDecimal digit) {
        // valueOf converts via Double.toString, so the factor carries the cell's short decimal
        // form, not the exact binary value of the double.
        fac = BigDecimal.valueOf(factor[unit1][unit2]);
		convertLength(digit);
	}

	
	private void convertLength(BigDecimal digit) {
		ans = fac.multiply(digit);

	}

	public BigDecimal getConvertLength() {
		return ans;
	}

}
