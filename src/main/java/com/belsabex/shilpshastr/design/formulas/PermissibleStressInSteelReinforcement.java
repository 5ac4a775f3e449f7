/*
 * Parallel arrays pair each steel grade with its permissible tension stress by index.
 */
package com.belsabex.shilpshastr.design.formulas;

public class PermissibleStressInSteelReinforcement
{
    public static final String[] STEEL = {
            "Fe 250",
            "Fe 415"
    };

    public static final double[] PERMISSIBLE_STRESS_TENSION = {
            140.0,
            230.0
    };
}
