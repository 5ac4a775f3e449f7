/*
 * Sends a conversion request to the length, area, volume or weight converter, chosen by index, and
 * keeps that converter's result.
 */
package com.belsabex.shilpshastr.liteunitconverter;

public class BaseUnitLite
{
    public static final String [] BASE = {"Length","Area","Volume","Weight"};
    private double converted;
    public BaseUnitLite(int base ,int from,int to,double x)
    {
        // The indices 0 to 3 follow the BASE order; any other value matches no branch, so
        // converted stays 0.0.
        if(base == 0)
        {
            LengthUnitLite con = new LengthUnitLite(from,to,x);
            converted = con.getConvertLength();
        }
        else if(base == 1)
        {
            AreaUnitLite con = new AreaUnitLite(from,to,x);
            converted = con.getConvertArea();
        }
        else if(base == 2)
        {
            VolumeUnitLite con = new VolumeUnitLite(from,to,x);
            converted = con.getConvertVolume();

        }
        else if(base == 3)
        {
            weightUnitLite con = new weightUnitLite(from, to, x);
            converted = con.getConvertweight();
        }
    }
    public double getConverted()
    {
        return converted;
    }

}
