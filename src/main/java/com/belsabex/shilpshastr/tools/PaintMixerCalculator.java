package com.belsabex.shilpshastr.tools;

/**
 * Splits volume in proportion to c, m, y, k. E.g. 0.2, 0, 0.6, 0.2 with 10 liters gives 2, 0, 6,
 * 2.
 */
public class PaintMixerCalculator {
	double C,M,Y,K;

	/**
	 * @param c
	 * @param m
	 * @param y
	 * @param k
	 * @param volume
	 */
	public PaintMixerCalculator(double c, double m, double y, double k,
			double volume) {
		super();
		double total=c+m+y+k;
		// White has no colorant at all; every amount is then 0 rather than 0/0.
		if(total==0) total=1;
		double percentageC=c/total;
		double percentageM=m/total;
		double percentageY=y/total;
		double percentageK=k/total;
		
		this.C = percentageC*volume;
		this.M = percentageM*volume;
		this.Y = percentageY*volume;
		this.K = percentageK*volume;
	}
	/**
	 * @return C
	 */
	public double getC() {
		return C;
	}
	/**
	 * @return K
	 */
	public double getK() {
		return K;
	}
	/**
	 * @return M
	 */
	public double getM() {
		return M;
	}
	/**
	 * @return Y
	 */
	public double getY() {
		return Y;
	}
	

}
