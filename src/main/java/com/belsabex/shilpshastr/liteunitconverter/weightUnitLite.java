/*
 * Converts among mass units, two cement bag sizes and the newton by table lookup in the
 * constructor.
 */
package com.belsabex.shilpshastr.liteunitconverter;

public class weightUnitLite
{
    /**
     * Rows are the source unit and columns the target unit, in WEIGHT order; for example, cement
     * bag (1) to kg (4) is 50, so 3 bags give 150 kg. The newton column uses 9.80665 N per kg,
     * which is standard gravity, so it converts mass to force, and a bag (0) is 94 pounds.
     */
    private double factor[][] = {
           //bag               cement bag          centigram              gram                 kg                    milligram             newton              pound              tonne
            {1.0,                0.8527536559,         4.263768278E06,           42637.68278,              42.63768278,        4.263768278E07,           418.13283306,       94.0,               0.04263768278       },         //bag
            {1.17267160735,      1.0,                  5E06,                     50000.0,                  50.0,               5E07,                     490.33250143,       110.23113109,       0.05                },         //cement bag
            {2.3453432147e-07,   2e-07,                1.0,                      0.01,                     1e-05,              10.0,                     9.8066500286e-05,   2.2046226218e-05,   1e-08               },         //centigram
            {2.3453432147e-05,   2e-05,                100.0,                    1.0,                      0.001,              1000.0,                   0.0098066500286,    0.0022046226218,    1e-06               },         //gram
            {0.023453432147,     0.02,                 100000.0,                 1000.0,                   1.0,                1E06,                     9.8066500286,       2.2046226218,       0.001               },         //kg
            {2.3453432147e-08,   2e-08,                0.1,                      0.001,                    1e-06,              1.0,                      9.8066500286e-06,   2.2046226218e-06,   1e-09               },         //mg
            {0.0023915844941,    0.00203943242000807,  10197.1621,               101.971621,               0.101971621,        101971.621,               1.0,                0.22480894244,      0.000101971621      },         //newton
            {0.010638297872,     0.0090718474002007,   45359.237,                453.59237,                0.45359237,         453592.37,                4.4482216283,       1.0,                0.0004535923        },         //pound
            {23.453432147,       20.0,                 1E08,                     1E06,                     1000.0,             1E09,                     9806.6500286,       2204.6226218,       1.0                 }          //tonne
    };
    /**
     * WEIGHTSYMBOL repeats these labels exactly, and both arrays follow the factor table's index
     * order.
     */
    public static final String [] WEIGHT = {"bag [portland cement]","cement bag [indian standard]","centigram","gram","kilogram","milligram","Newton","pound","tonne"};
    public static final String [] WEIGHTSYMBOL = {"bag [portland cement]","cement bag [indian standard]","centigram","gram","kilogram","milligram","Newton","pound","tonne"};
    double ans;
    double fac;
    public weightUnitLite(int from,int to,double weight)
    {
        // An index outside 0 to 8 throws ArrayIndexOutOfBoundsException here.
        fac = factor[from][to];
        convertWeight(weight);
    }
    private void convertWeight(double wt)
    {
        ans = fac*wt;
    }
    public double getConvertweight()
    {
        return ans;
    }
}
