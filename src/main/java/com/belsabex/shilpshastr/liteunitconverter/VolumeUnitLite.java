/*
 * Converts a volume between seven units with one factor lookup and multiplication in the
 * constructor.
 */
package com.belsabex.shilpshastr.liteunitconverter;

public class VolumeUnitLite
{
    /**
     * Rows are the source unit and columns the target unit, in VOLUME order; the cu.m and kl rows
     * and columns hold the same values, so the two convert identically. For example, cu.yd (3) to
     * cu.ft (0) is 27, so 2 cu.yd gives 54 cu.ft.
     */
    private double factor[][] = {
            //cu.ft                 cu.in           cu.m       cu.yd         kl        l/cu.dm    ml/cu.cm
            {1.0,                  1728.0,         0.028316846,     0.037037037,      0.028316846,      28.317,       28316.846       }, //cu.ft
            {0.000578704,          1.0,            1.6387e-05,      2.1433e-05,       1.6387e-05,       0.016387,     16.387          }, //cu.in
            {35.315,               61023.744,      1.0,             1.308,            1.0,              1000.0,       1E06            }, //cu.m
            {27.0,                 46656.0,        0.7645548,       1.0,              0.7645548,        764.5548,     764554.857      }, //cu.yd
            {35.315,               61023.744,      1.0,             1.308,            1.0,              1000.0,       1E06            }, //kl
            {0.0353147,            61.024,         0.001,           0.001308,         0.001,            1.0,          1000.0          }, //l/cu.dm
            {3.53147e-05,          0.061,          1e-06,           1.308e-06,        1e-06,            0.001,        1.0             }  //ml/cu.cm

    };
    public static final String [] VOLUME = {"cu.ft","cu.in","cu.m","cu.yd","Kl","l/cu.dm","ml/cu.cm"};
    public static final String [] VOLUMESYMBOL = {"cu.ft","cu.in","cu.m","cu.yd","Kl","l/cu.dm","ml/cu.cm"};
    double fac;
    double ans;
    public VolumeUnitLite(int from,int to,double x)
    {
        // An index outside 0 to 6 throws here.
        fac = factor[from][to];
        convertVolume(x);
    }
    private void convertVolume(double x)
    {
            ans = fac*x;
    }
    public double getConvertVolume()
    {
        return  ans;
    }
}
