/*
 * Holds display labels for the beam support types offered for selection.
 */
package com.belsabex.shilpshastr.design.formulas;

public class Beam
{
    public static final String[] TYPE_OF_BEAM = {
            "Simply Supported",
            "Cantilever"
    };
}
