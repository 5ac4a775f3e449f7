/*
 * Holds exposure-class tables and computes an effective depth. It subtracts cover, st and half the
 * bar diameter from the overall depth, where cover is the larger of the exposure cover and the
 * fire cover for the structure type.
 */
package com.belsabex.shilpshastr.theory;

public class DurabilityToEnvironment {

	/**
	 * The arrays from type through NOMINAL_COVER are parallel and indexed by exposure class 0 to
	 * 4.
	 */
	public static final String[] type=new String[]{"Mild","Moderate","Severe","Very severe","extreme"};
  	public static final String[] description=new String[]{"Protected concrete surface",
  			"Sheltered from rain or permanently under water or in contact with non-aggressive soils",
		"Alternate wetting and drying or exposed to sea water ","Exposed to sea water spray or corrosive fumes",
		"Exposed to abrasive action like sea water carrying solid or chemicals"};
    public static final double allowableCrack[]= new double[]{0.30,0.25,0.2,.10,0.00};
    public static final int[] GRADE=new int[]{20,25,30,35,40};
    public static final int[] CEMENT_CONTENT=new int[]{300,300,320,340,360};

    public static final double[] WC_RATIO=new double[]{.55,.50,.45,.45,.40};
    public static final int[] NOMINAL_COVER=new int[]{20,30,45,50,75};
    /**
     * STRUCTURE and FIRE_COVER are parallel and indexed by structure type.
     */
    public static final String[] STRUCTURE=new String[]{"Simply supported(Beams and ribs)"
        ,"Continuous(Beams and ribs)"
        ,"Simply supported(Slabs)"
        ,"Continuous(Slabs)"
        ,"Columns"};
    public static final int[] FIRE_COVER=new int[]{20,20,20,20,40};
    double effDepth;
    /**
     * Example: D 450, st 8, bar_dia 16, env 1 (cover 30) and StructureType 4 (fire cover 40) give
     * cover 40 and effDepth 450-40-8-8=394. An index outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    public DurabilityToEnvironment(double D, double st, double bar_dia,int env, int StructureType) {
        int cover = NOMINAL_COVER[env]>FIRE_COVER[StructureType] ? NOMINAL_COVER[env] : FIRE_COVER[StructureType];
        effDepth= D - cover - st - 0.5*bar_dia;
    }
    public double getEffDepth() {
        return effDepth;
    }
}
