/*
 * Converts between Celsius, Kelvin and Fahrenheit with one branch per ordered pair of indices in
 * TEMPRATURE order, using offsets and a 1.8 scale instead of a factor table. All nine pairs of 0
 * to 2 are covered; any other index leaves ans null.
 */
package com.belsabex.shilpshastr.un;

import java.math.BigDecimal;

public class TempratureUnit {
	public static final String[] TEMPRATURE = new String[] { "Celsius", "Kelvin", "Fahrenheit" };
	BigDecimal fac;
	BigDecimal ans;

	public TempratureUnit(int unit1, int unit2, BigDecimal digit) {
		// When the source and target unit are the same, multiplying by one returns the input
		// value.
		if ((unit1 == 0 && unit2 == 0) || (unit1 == 1 && unit2 == 1)|| (unit1 == 2 && unit2 == 2)) {
			fac = BigDecimal.ONE;
			ans = fac.multiply(digit);
		} else if (unit1 == 0 && unit2 == 1) {
			fac = BigDecimal.valueOf(273.15);
			ans = digit.add(fac);
		} else if (unit1 == 0 && unit2 == 2) {
			BigDecimal Multifac = fac = BigDecimal.valueOf(1.8);
			BigDecimal Addifac = BigDecimal.valueOf(32);
			ans= (digit.multiply(Multifac)).add(Addifac);

		} else if (unit1 == 1 && unit2 == 0) {
			fac = BigDecimal.valueOf(273.15);
			ans = digit.subtract(fac);
		}
		else if (unit1 == 1 && unit2 == 2) {
			// Kelvin to Fahrenheit goes through Celsius: 373.15 K becomes 100.00, then 180.000,
			// then 212.000.
			BigDecimal Addifac =BigDecimal.valueOf(273.15);
			BigDecimal Multifac = fac = BigDecimal.valueOf(1.8);
			fac = digit.subtract(Addifac);
			fac = fac.multiply(Multifac);
			BigDecimal Addifac2 = BigDecimal.valueOf(32);
			ans=fac.add(Addifac2);
		}
		else if (unit1 == 2 && unit2 == 0) {
			// 0.5555555556 approximates 5/9 to ten places, so 212 F gives 100.000000008 C rather
			// than exactly 100.
			ans= digit.subtract(BigDecimal.valueOf(32)).multiply(BigDecimal.valueOf(0.5555555556));
		}
		else if (unit1 == 2 && unit2 == 1) {
			ans= (digit.subtract(BigDecimal.valueOf(32)).multiply(BigDecimal.valueOf(0.5555555556))).add(BigDecimal.valueOf(273.15));
		} 
	}

	public BigDecimal getTempratureConverted() {
		return ans;
	}
	
}
