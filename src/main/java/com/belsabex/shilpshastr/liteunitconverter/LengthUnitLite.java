/*
 * Converts a length between eight units with a single table lookup and multiplication done in the
 * constructor; getConvertLength only returns that stored product.
 */
package com.belsabex.shilpshastr.liteunitconverter;

public class LengthUnitLite
{
    /**
     * Each row is the source unit and each column the target unit, both in LENGTH order; for
     * example, mile (5) to foot (1) is 5280, so 3 miles gives 15840 ft. The diagonal is 1.0, so
     * converting a unit to itself returns the input unchanged.
     */
    private final double factor [][] = {

           //centimeter                foot                   inch                  kilometer               meter                  mile              millimeter          yard
            {1.0,                   0.03280839895,          0.3937007874,           1e-05,                 0.01,               6.2137119224e-06,        10.0,          0.010936132983          },  //centimeter
            {30.48,                  1.0,                   12.0,                   0.0003048,             0.3048,             0.00018939393939,        304.8,         0.33333333333           },  //foot
            {2.54,                  0.083333333333,         1.0,                    2.54e-05,              0.0254,             1.5782828283e-05,        25.4,          0.027777777778          },  //inch
            {100000.0,              3280.839895,            39370.07874,            1.0,                   1000.0,             0.62137119224,           1E06,          1093.6132983            },  //kilometer
            {100.0,                 3.280839895,            39.37007874,            0.001,                 1.0,                0.00062137119224,        1000.0,        1.0936132983            },  //meter
            {160934.4,              5280.0,                 63360.0,                1.609344,              1609.344,           1.0,                     1.609344E06,   1760.0                  },  //mile
            {0.1,                   0.003280839895,         0.03937007874,          1e-06,                 0.001,              6.2137119224e-07,        1.0,           0.0010936132983         },  //mm
            {91.44,                 3.0,                    36.0,                   0.0009144,             0.9144,             0.00056818181818,        914.4,         1.0                     },  //yard
    };
    /**
     * Labels and symbols share the table's index order, so a UI selection index can be passed
     * straight in as from or to.
     */
    public static final String [] LENGTH = {"centimeter","feet","inch","kilometer","meter","mile","millimeter","yard"};
    double ans;
    public static final String [] LENGTHSYMBOL = {"cm","ft","in","km","m","mile","mm","yard"};
    double fac;
    public LengthUnitLite(int from,int to,double x)
    {
        // An index outside 0 to 7 makes this lookup throw.
        fac = factor[from][to];
        convertLength(x);
    }
    private void convertLength(double x)
    {
        ans = fac*x;
    }
    public double getConvertLength()
    {
        return ans;
    }

}
