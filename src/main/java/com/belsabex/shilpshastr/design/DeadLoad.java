package com.belsabex.shilpshastr.design;

/**
 * ITEMS and fac are indexed together, so both must keep the same order and length.
 */
public class DeadLoad {

	public static final String ITEMS[] = 
	{
	"Plain  cement concrete",
	"Reinforced cement concrete steel",
	"Steel",
	"Brick masonry (cement plaster)",
	"Stone masonry granite",
	"Asbestos cement sheet",
	"Cement (Ordinary Portland)",
	"Cement (Rapid hardening)",
	"Lime concrete",
	"Mortar (cement)",
	"Mortar (Lime)",
	"Marble",
	"Glass",
	"Timber (Chir)",
	"Timber (Deoder)",
	"Timber (Teak)",
	"Timber (Sal)",
	"Bitumen",
	"Surkhi (Brick dust)",
	"Sand stone"
	};
	
	// unit weight factor for each entry of ITEMS, same order
	public static final double fac[]=
	{
	24,25,78.5,20,24,.13,14.1,12.55,19.2,20.4,16,26.7,27,5.65,5.35,
	6.28,8.5,.102,9.9,23.5
	};
	
	// factor of the chosen item times the volume
	double deadload=0;
	
	public DeadLoad(int item, double vol) {
		// For example, Steel (index 2) with vol 2 gives 78.5 × 2 = 157.
		deadload=fac[item]*vol;
		
		
	}

	public double getdeadload()

	{
		return deadload;
	}
	

}
