/*
 * Converts 0–255 RGB channels to CMY fractions as 1 minus channel/255, so R=51 gives C=0.8.
 */
package com.belsabex.shilpshastr.color;

public class RGBToCMY {
	double C;
	double M;
	double Y;

	public RGBToCMY(int R,int G,int B)
	{
		C=(1-((double)R/255));
		M=(1-((double)G/255));
		Y=(1-((double)B/255));
	}

	public double getC()
	{
		return C;
	}

	public double getM()
	{
		return M;
	}

	public double getY()
	{
		return Y;
	}
}
