/*
 * Two parallel arrays pair each concrete grade label with its permissible bending compression
 * stress by shared index, so M20 at index 1 maps to 7.0.
 */
package com.belsabex.shilpshastr.design.formulas;

public class PermissibleStressInConcreteTable
{
    public static final String[] GRADE_OF_CONCRETE = {
            "M15",
            "M20",
            "M25",
            "M30",
            "M35",
            "M40",
            "M45",
            "M50"
    };

    public static final double[] PERMISSIBLE_STRESS_COMPRESSION_BENDING = {
            5.0,
            7.0,
            8.5,
            10.0,
            11.5,
            13.0,
            14.5,
            16.0
    };
}
