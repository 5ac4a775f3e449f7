/*
 * Computes, in one pass in the constructor, the stresses in a reinforced concrete section: the
 * permissible compressive stress for the grade, the modular ratio, the steel area from bar count
 * and diameter, the neutral axis, the steel stress and the concrete stress. Each step feeds the
 * next, and the getters only return the stored results.
 */
package com.belsabex.shilpshastr.design;

import com.belsabex.shilpshastr.areacalculator.Area;
import com.belsabex.shilpshastr.design.formulas.Formule;
import com.belsabex.shilpshastr.design.formulas.PermissibleStressInConcreteTable;

public class StressCalculator {
    private double permissibleStressInConcreteInBendingCompression,modularRatio,areaOfSteel,actualNeutralAxis,StressInSteelInTension;
    double StressInConcrete;

    public StressCalculator(int Grade, double bendingMoment, double depth, double width, double numberOfBar, double diamter) {
        // Grade is an array index, not a grade value; an index outside the array's range throws
        // ArrayIndexOutOfBoundsException before any other field is set.
        permissibleStressInConcreteInBendingCompression = PermissibleStressInConcreteTable.PERMISSIBLE_STRESS_COMPRESSION_BENDING[Grade];
        modularRatio = Formule.modularRatio(permissibleStressInConcreteInBendingCompression);
        // Half the diameter is passed to AreaOfCircle and the result is scaled by the bar count,
        // so 4 bars of diameter 16 pass 8 and multiply by 4.
        areaOfSteel = Area.AreaOfCircle(diamter / 2) * numberOfBar;
        actualNeutralAxis = Formule.actualNeutralAxis(modularRatio, areaOfSteel, width, depth);
        StressInSteelInTension = Formule.stressInTensionSteel(bendingMoment, areaOfSteel, actualNeutralAxis, depth);
        StressInConcrete = Formule.stressInConcrete(actualNeutralAxis, StressInSteelInTension, modularRatio, depth);
    }

    public double getPermissibleStressInConcreteInBendingCompression() {
        return permissibleStressInConcreteInBendingCompression;
    }

    public double getModularRatio() {
        return modularRatio;
    }

    public double getAreaOfSteel() {
        return areaOfSteel;
    }

    public double getActualNeutralAxis() {
        return actualNeutralAxis;
    }

    public double getStressInSteelInTension() {
        return StressInSteelInTension;
    }

    public double getStressInConcrete() {
        return StressInConcrete;
    }
}
