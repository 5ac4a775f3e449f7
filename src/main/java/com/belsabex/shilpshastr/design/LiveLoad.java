package com.belsabex.shilpshastr.design;

/**
 * Live load lookup. ITEMS and fac are parallel arrays of 22 entries, and the same index selects a
 * label and its factor.
 */
public class LiveLoad {
	
	public static final String[] ITEMS={
		"Bath room and toilet in all types of building",
		"Living and bed rooms ",
		"Office rooms in (hostel, hotels, hospitals and business building with separate store)",
		"Office rooms in(assembly building)",		
		"Kitchen in (Dwelling houses )",
		"Kitchen in (hostel, hotels and  hospitals)",
		"Banking halls, class rooms, X-ray rooms, operation rooms",
		"Dining rooms in (educational building s, institutional and mercantile  buildings)",
		"Dining rooms in (Hostel and hotel)",
		"Corridors, passages , stair  case in (Dwelling houses, hostels and hotels )",
		"Corridors, passages , stair  case in (Educational institutional and assembly buildings  )",
		"Corridors, passages , stair  case in (mercantile buildings)",
		"Reading rooms in libraries(with separate storage )",
		"Reading rooms in libraries(without  separate storage)",
		"Assembly area in assembly buildings(with fixed seats )",
		"Assembly area in assembly buildings(without  fixed seats )",
		"Store rooms in educational buildings ",
		"Store rooms in libraries",
		"Boiler rooms and plant rooms in (Hostel, hotels, hospitals, mercantile and industrial buildings)",
		"Boiler rooms and plant rooms in (Assembly and storage building )",
		"Roof loads (Access provided(flat, sloping with slope up to 10 degrees))",
			"Roof loads (Access not provided(flat, sloping with slope up to 10 degrees))"};
	/**
	 * Each factor belongs to the ITEMS entry at the same index. Index 17, library store rooms, has
	 * a factor of 6.
	 */
	public static final double[] fac={2,2,2.5,3,2,3,3,3,4,3,4,4,3,4,5,5,5,6,5,7.5,1.5,0.75};
	double load;
	/**
	 * which must be 0 to 21, or the fac lookup throws.
	 */
	public LiveLoad(int which, double area,double height)
	{
		int m=0;
		//1st argument: index of the selected item
		//2nd argument: value multiplied by the item's factor
		//3rd argument: height, only used for item 17
		
		if(which==17)
			{	int k=1;
		
				// count the steps of 1 that the height lies above 3.23
				while(height>3.23)
				{
					height=height-1;
					m=k;
					k=k+1;
				}
			// Each whole step of 1 above 3.23 adds 2 per unit of area. With a height of 5.5 the
			// loop runs 3 times, so m = 3. With area 10 the load is (6 + 3*2)*10 = 120. A height
			// of 3.23 or less adds nothing.
			load=(fac[which] + m*2)*area;
			}
		else
			load=fac[which]*area;
	}
	public double getLoad() {
		return load;
	}
	
	
	}
