/*
 * Produces CMYK values for an RGB triple in two steps: RGBToCMY converts RGB to CMY, those three
 * fractions are passed to CMYToCMYK, and its four results are copied into fields.
 */
package com.belsabex.shilpshastr.color;

public class RGBToCMYK {
	double C;
	double M;
	double Y;
	double K;

	public RGBToCMYK(int R, int G, int B) {
		RGBToCMY color = new RGBToCMY(R, G, B);
		CMYToCMYK col = new CMYToCMYK(color.getC(),color.getM(),color.getY());
		C = col.getC();
		M = col.getM();
		Y = col.getY();
		K = col.getK();
	}

	public double getC() {
		return C;
	}

	public double getK() {
		return K;
	}

	public double getM() {
		return M;
	}

	public double getY() {
		return Y;
	}
}
