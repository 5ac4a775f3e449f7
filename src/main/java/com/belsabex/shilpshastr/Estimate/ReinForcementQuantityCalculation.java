/*
 * Gives a reinforcement quantity as a fixed rate per unit volume for a named structural member,
 * all in the constructor.
 */
package com.belsabex.shilpshastr.Estimate;

public class ReinForcementQuantityCalculation {

    /**
     * The type and values arrays are parallel, so each member name shares its index with its rate.
     */
    private static final String type[] = {"Slab", "Beam", "Column", "Footing Slab"};
    private static final int values[] = {80, 110, 160, 80};
    double reinforcement;

    public ReinForcementQuantityCalculation(String type, double volume){
        calculation(type, volume);
    }

    private void calculation(String type, double vol){
        // Example: "beam" with volume 2 gives 110 × 2 = 220.
        reinforcement = values[CheckType(type)] * vol;
    }

    private int CheckType(String type){
        for (int i = 0; i<this.type.length; i++ ){
            // The match ignores case. The parameter hides the static array of the same name, so
            // the array is reached as this.type. An unmatched name throws
            // IllegalArgumentException.
            if (type.equalsIgnoreCase(this.type[i])){
                return i;
            }
        }
        throw new IllegalArgumentException("invalid Type ");
    }

    public double getReinforcement() {
        return reinforcement;
    }
}
