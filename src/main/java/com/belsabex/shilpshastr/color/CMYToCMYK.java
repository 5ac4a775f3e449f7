/*
 * Converts CMY fractions to CMYK by taking the shared minimum out as K and rescaling what remains.
 * The four results are read back through getters.
 */
package com.belsabex.shilpshastr.color;

public class CMYToCMYK {
	double C;
	double M;
	double Y;
	double K;

	/**
	 * K is the smallest of c, m and y; each colour is then (v-K)/(1-K). Black (K of 1) gives
	 * C=M=Y=0.
	 */
	public CMYToCMYK(double c, double m, double y) {
		K = Math.min(c, Math.min(m, y));
		// This guard avoids a division by zero when all three inputs are 1. For example, c 0.5, m
		// 0.8, y 0.6 gives K 0.5 and C 0, M 0.6, Y 0.2.
		if (K == 1) {
			C = 0;
			M = 0;
			Y = 0;
		} else {
			C = (c - K) / (1 - K);
			M = (m - K) / (1 - K);
			Y = (y - K) / (1 - K);
		}
	}

	public double getC() {
		return C;
	}

	public double getM() {
		return M;
	}

	public double getY() {
		return Y;
	}

	public double getK() {
		return K;
	}
}
