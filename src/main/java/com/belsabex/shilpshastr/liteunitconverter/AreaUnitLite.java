/*
 * Converts an area between seven units by multiplying the value by one factor from a fixed table.
 * The constructor does the whole conversion, and the getter only returns the stored result.
 */
package com.belsabex.shilpshastr.liteunitconverter;

public class AreaUnitLite
{
    /**
     * Rows are the source unit and columns the target unit, both in AREA order; for example,
     * square foot (2) to square inch (3) is 144, so 2 sq.ft gives 288 sq.in.
     */
    private final double factor [][] = {
          //acre                centimeter        foot                inch                    meter             millimeter          yard
    {1.0,                   4.0468564224E07,    43560.0,            6.27264E06,             4046.8564224,       4.0468564224E09,        4840.0             },  //acre
    {2.4710538147e-08,      1.0,                0.0010763910417,    0.15500031,             0.0001,             100.0,                  0.00011959900463   },  //centimeter
    {2.2956841139e-05,      929.0304,           1.0,                144.0,                  0.09290304,         92903.04,               0.11111111111      },  //foot
    {1.5942250791e-07,      6.4516,             0.0069444444444,    1.0,                    0.00064516,         645.16,                 0.00077160493827   },  //inch
    {0.00024710538147,      10000.0,            10.763910417,       1550.0031,              1.0,                1E06,                   1.1959900463       },  //meter
    {2.4710538147e-10,      0.01,               1.0763910417e-05,   0.0015500031,           1e-06,              1.0,                    1.1959900463e-06   },  //millimeter
    {0.00020661157025,      8361.2736,          9.0,                1296.0,                 0.83612736,         836127.36,              1.0                }   //yard
    };
    /**
     * The index order must match the factor table rows and columns.
     */
    public static final String [] AREA = {"acre","square centimeter","square foot","square inch","square meter","square millimeter","square yard"};
    public static final String [] AREASYMBOL = {"acre","sq.cm","sq.ft","sq.in","sq.m","sq.mm","sq.yard"};
    double ans;
    double fac;
    public AreaUnitLite(int from,int to,double x)
    {
        // An index outside 0 to 6 throws ArrayIndexOutOfBoundsException here, before any result is
        // stored.
        fac = factor[from][to];
        convertArea(x);
    }
    private void convertArea(double x)
    {
        ans = fac*x;
    }
    public double getConvertArea()
    {
        return ans;
    }

}
