/*
 * Converts a weight between kg, kN and N by multiplying by fac[from][to], where both indices
 * follow the order of ITEM.
 */
package com.belsabex.shilpshastr.design;

/**
Convert Kg to Kilo Newton and vice versa
 */
public class WeightKgKn {
    public final static String[] ITEM = { "kg", "kN", "N"};
    /**
     * The row is the source unit and the column is the target; the table treats 1 kg as 10 N, so
     * converting 5 kg to N gives 5 × fac[0][2] = 50.
     */
    public static final double[][] fac = {{1, 1e-2, 1e1},{1e2, 1, 1e3}, {1e-1, 1e-3, 1}};
    double converter;

    public WeightKgKn(int item1, int item2, double value){

        converter = value * fac[item1][item2];

    }

    public double getConverter() {

        return converter;
    }


}
