/*
 * Supplies a fixed glossary of building construction terms as two parallel string arrays in static
 * fields, with no methods or instance state. Each name in title pairs with the entry at the same
 * index in def, so both arrays hold 27 entries in the same order and a caller reads title[i]
 * together with def[i]. Inserting, removing or reordering an entry in only one array shifts every
 * later pairing.
 */
package com.belsabex.shilpshastr.theory;

/**
 * All members are static, so callers reach the arrays through the class name, and an instance
 * would carry no data of its own.
 */
public class BuildingTrems {
    /**
     * Display names of the terms, in the order def follows: index 0 is Balcony and index 26 is
     * Verandah. Some names carry an alternative local term in brackets, such as Chajja for
     * Sunshade, and that text is part of the string, so a caller matching on a name must use the
     * full text. The final modifier fixes only the array reference, so any code in the program can
     * still reassign an element.
     */
    public static final String title[]={

            "Balcony"
            ,"Barsati"
            ,"Basement or cellar"
            ,"Canopy"
            ,"Corridor"
            ,"Courtyard"
            ,"Sunshade (or Chajja )"
            ,"Garage"
            ,"Ledge (or Tand)"
            ,"Loft"
            ,"Lobby"
            ,"Stair Cover (or Mumti)"
            ,"Mezzanine Floor"
            ,"Party wall"
            ,"Parapet"
            ,"Pavement"
            ,"Platform (or Chabutra)"
            ,"Plinth"
            ,"Plinth protection"
            ,"Plinth level"
            ,"Plinth height"
            ,"Porch"
            ,"Roof"
            ,"Setback"
            ,"Storey"
            ,"Terrace"
            ,"Verandah"
    };
    /**
     * Definitions aligned by index with title: index 6 describes the overhang named Sunshade, and
     * index 13 the common wall named Party wall. The entries are free prose, and a few give limits
     * inline, such as the 0.9m width and 2.2m clear height for Ledge at index 8, or the mezzanine
     * area capped at one third of the lower floor at index 12. Nothing in the code ties this
     * array's length to title, so a caller looping over title and reading def at the same index
     * relies on the two staying equal in length.
     */
    public static final String def[]={
            "A projecting slab outside the building on any floor (above ground floor) covered from sides by handrails or small height walls. It is usable as a sitting place or sleeping out. Balcony may be a covered (canopied balcony) or uncovered.The difference between balcony and terrace is that below balcony, there is no walls or room or enclosures simply the floor slab is projected outside the external wall of building but in terrace, there is a construction below."
            ,"Habitable room/rooms on the roof of building with or without toilet/kitchen."
            ,"The lower story of a building below or partly below ground level."
            ,"A cantilevered  projection from the face of a wall over an entrance to the building at the lintel level."
            ,"it is a narrow pathway inside a building or a house to be use for the entrance other rooms, kitchen, toilet etc. "
            ,"An area open to the sky within the boundary of a plot, which is enclosed or partially enclosed  by building , boundary walls or railing and provides light and ventilation to one or more habitable rooms. It may be at ground floor level or any other level within or adjacent to a building."
            ,"Overhang (sloping or horizontal) above the windows, doors, etc. cast along with lintels to protect from sun and rain."
            ,"A portion of a building at a ground floor or out house used for parking/storage of a wheeled vehicle."
            ,"A shelf like protection  along a wall supporting in any manner whatsoever except by mean of vertical support within a room itself but not having projection wider than 0.9m and at the minimum clear height of 2.2m from the floor level."
            ,"An intermediate slab constructed between two floors for storage purposes and enclosed up to the next floor slab . It is normally cast at lintel level at location of passages and is open on one or two sides for assess."
            ,"A space inside a building covered on the top and sides but not able to be utilized as a separate room because it is use as a passage  for entering other rooms or used as a waiting place for outside person."
            ,"A structure with a covering roof over a staircase and its landing built to enclose  only the stair for the purpose of providing protection from  weather and not use for human habitation."
            ,"An intermediate floor between two floor  above ground level with area of mezzanine restricted to 1/3rd of the area of lower floor and with a minimum height of 2.2m above the floor level."
            ,"Common wall partly constructed on the plot of land and partly on an adjoining plot and serving both structurally."
            ,"A low wall or railing built along the edge of a roof or a floor."
            ,"Any ‘Pucca’ floor anywhere , open to all sides ."
            ,"Any raised floor open from top but may or may not be enclosed from side by boundary walls and gate. Normally located in front or back of the house."
            ,"Ground floor of the building."
            ,"Paved area around a building between the surface  of the surrounding ground  and the surface of the ground floor."
            ,"Level of the ground floor of a building."
            ,"Height of the ground floor above the street level measure from the level of the center of the adjoining street."
            ,"A covered area supported on pillars or otherwise at the entrance of a building for the purpose of pedestrians and vehicular approach to a building."
            ,"Topmost floor of the building."
            ,"Distance from plot boundary to building line where nothing should be constructed as per byelaws. There are front side and rear setback in the building."
            ,"Portion of a building between two floor levels."
            ,"Terrace is an open space in front of a room /rooms on a floor (from 1stfloor onwards ) supported on the construction below . The term include ‘Roof ’ also. In other words , on the roof of a certain storey , if some area is left vacant without construction ,   it is called terrace."
            ,"Portion of a floor, covered from top and enclosed by walls on three sides and open on one side."
    };
}
