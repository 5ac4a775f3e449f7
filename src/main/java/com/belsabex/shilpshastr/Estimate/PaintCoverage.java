/*
 * Divides an area by a per-paint rate to give one number. The rate is picked from parallel tables
 * indexed by paint type and coat choice. All the work happens in the constructor, and getResult
 * only returns it.
 */
package com.belsabex.shilpshastr.Estimate;

public class PaintCoverage {
	
	/**
	 * TYPEOFPAINTS, FIRSTCOATE and SECONDC0AT each hold 15 entries, and the same index refers to
	 * the same paint in all three.
	 */
	public static final String TYPEOFPAINTS[]={"Synthetic enamel paint","Plastic emulsion paint","Oil Bound distemper","Dry distemper","White  wash","Cement base paint","Aluminium paint","Bitumen paint/Black Japan","Neeru (or lime punning with slacked lime) over plaster","Red oxide metal primer","Cement primer","Wood primer","Wax polishing of new wood work with readymade polish","French or spirit polish","Varnish"};
	public static final double FIRSTCOATE[]={14.0,14.0,10.0,10.0,10.0,4.5,20.0,14.0,0.5,16.0,12.0,13.0,20.0,10.5,14.0};
	public static final double SECONDC0AT[]={8.5,8.5,6.0,6.5,4.5,2.0,12.5,14.0,-1.0,-1.0,-1.0,-1.0,20.0,-1.0,8.5};
	public static final String COAT[]={"For one coat","For two coat"};
	
	double fac,result;
	
	public PaintCoverage(int  typeOfPaint, int numberOfCote, double area){
		
		// A coat value of 0 ("For one coat" in COAT) reads FIRSTCOATE and 1 reads SECONDC0AT. A
		// paint index outside 0 to 14 throws ArrayIndexOutOfBoundsException.
		if(numberOfCote==0)
		{
			fac=FIRSTCOATE[typeOfPaint];
		}
		else if(numberOfCote==1)
		{
			fac=SECONDC0AT[typeOfPaint];
		}
		
			// Example: paint 0, one coat and area 140 give 140/14.0 = 10.
			result=area/fac;
		
		
	}
	
	public double getResult()
	{
		return result;
	}

}
