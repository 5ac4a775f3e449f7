package com.belsabex.shilpshastr.areacalculator;

public class Area {
	
	/**
	 * Holds the result of the latest call. Every method overwrites it before returning.
	 */
	static double area;
	/**
	 * Order must match the selector positions in AreaCalculator, 0 to 5.
	 */
	public static final String[] ITEMS = { "Area of rectangle",
			"Area of square", "Area of parallelogram", "Area of triangle",
			"Area of isosceles triangle ", "Area of Circle"
	};

	public static double AreaOfRectangle(double length, double breath) {
		area = length * breath;
		return area;
	}

	public static double AreaOfSquare(double length) {
		area = length * length;
		return area;
	}

	public static double AreaOfParallelogram(double length, double height) {
		area = length * height;
		return area;
	}

	public static double AreaOfTriangle(double base, double height) {
		area = (0.5) * base * height;
		return area;
	}

	/**
	 * Half of two sides times the sine of the angle between them (in radians): a, b and angC, else
	 * b, c and angA, else a, c and angB, whichever set has no zero first; 0 when none has.
	 */
	public static double AreaOfTriangle(double angA, double angB,
			double angC, double a, double b, double c) {
		if (a == 0 || b == 0 || angC == 0) {
			if (b == 0 || c == 0 || angA == 0) {
				if (a == 0 || c == 0 || angB == 0) area = 0;
				else {
					area = (0.5) * a * c * Math.sin(angB);
				}
			}
			else  {
				area = (0.5) * b * c * Math.sin(angA);
			}
		} 
		else {
			area = (0.5) * a * b * Math.sin(angC);
		}
		return area;
	}

	public static double AreaOfIsoscelesTriangle(double equalside,
			double unequalside) {
		// Example: equal sides 5, base 6 gives 1.5 × √64 = 12. A base over twice the equal side
		// yields NaN.
		area = (unequalside / 4)
				* Math.sqrt((4 * equalside * equalside) - unequalside
						* unequalside);
		return area;
	}

	public static double AreaOfCircle(double r) {
		area = Math.PI * r*r;
		return area;
	}
}
