/*
 * Static formulas for working-stress design and analysis of a rectangular reinforced concrete beam
 * section. The design path runs from permissible stresses through modularRatio, k, the lever arm
 * factor and R to a minimum effective depth and a steel area. The analysis path runs from a given
 * steel area through the critical and actual neutral axes to the seven-argument
 * momentOfResistance, whose result feeds the stress methods.
 */
package com.belsabex.shilpshastr.design.formulas;

public class Formule
{
    /**
     * Only the seven-argument momentOfResistance sets this, and it is null until then; because it
     * is static and shared, read it right after that call.
     */
    public static String renforcement = null;

    /**
     * Example: a concrete stress of 7 gives 280/21, about 13.33.
     */
    public static double modularRatio(double permissibleStressInConcreteInBendingCompression)
    {return (280.0/(3.0*permissibleStressInConcreteInBendingCompression));}

    /**
     * Example: a steel stress of 230 gives 93/323, about 0.288.
     */
    public static double k(double permissibleStressInSteelInTension)
    {return (93.0/(93.0+permissibleStressInSteelInTension));}

    public static double depthOfNeutralAxis(double k, double effectiveDepth)
    {return (k*effectiveDepth);}

    public static double LeverArmFactor(double k)
    {return (1.0-(k/3.0));}

    public static double momentOfResistance(double permissibleStressInConcreteInBendingCompression, double k, double LeverArmFactor, double effectiveDepth, double breadth)
    {return (((permissibleStressInConcreteInBendingCompression*k*LeverArmFactor*effectiveDepth*effectiveDepth*breadth)/2.0));}

    public static double PercentageOfSteel(double k, double modularRatio)
    {return ((50.0*k*k)/((1.0-k)*modularRatio));}

    public static double criticalNeutralAxis(double modularRatio, double permissibleStressInConcreteInBendingCompression, double effectiveDepth, double permissibleStressInSteelInTension)
    {return ((modularRatio*permissibleStressInConcreteInBendingCompression*effectiveDepth)/((modularRatio*permissibleStressInConcreteInBendingCompression)+permissibleStressInSteelInTension));}

    /**
     * This is the positive root of b*x*x/2 = m*Ast*(d - x), solved with a = m*Ast/b.
     */
    public static double actualNeutralAxis(double modularRatio, double AreaSteel, double b, double d)
    {return (-((modularRatio*AreaSteel)/b)+(Math.sqrt(((modularRatio*AreaSteel)/b)*((modularRatio*AreaSteel)/b)+(2.0*((modularRatio*AreaSteel*d)/b)))));}

    /**
     * Below the critical depth the steel term governs, above it the concrete term governs, and an
     * equal depth uses the steel term; NaN input matches no branch, so the method returns 0 and
     * leaves renforcement unchanged.
     */
    public static double momentOfResistance(double actualNeutralAxis, double criticalNeutralAxis, double permissibleStressInConcreteInBendingCompression, double permissibleStressInSteelInTension, double AreaSteel, double d, double b)
    {
        double momentOfResistance = 0.0;

        if(actualNeutralAxis < criticalNeutralAxis)
        {
            momentOfResistance = (permissibleStressInSteelInTension*AreaSteel*(d-(actualNeutralAxis/3.0)));
            renforcement = "Beam is under reinforced";
        }

        else if(actualNeutralAxis > criticalNeutralAxis)
        {
            momentOfResistance = (0.5*permissibleStressInConcreteInBendingCompression*b*actualNeutralAxis*(d-(actualNeutralAxis/3.0)));
            renforcement = "Beam is over reinforced";
        }

        else if(actualNeutralAxis == criticalNeutralAxis)
        {
            momentOfResistance = (permissibleStressInSteelInTension*AreaSteel*(d-(actualNeutralAxis/3.0)));
            renforcement = "Section is balanced";
        }

        return momentOfResistance;
    }

    public static double stressInTensionSteel(double momentOfResistance, double AreaSteel, double actualNeutralAxis, double d)
    {return (momentOfResistance/((d-(actualNeutralAxis/3.0))*AreaSteel));}

    public static double stressInConcrete(double actualNeutralAxis, double stressInTensionSteel, double modularRatio, double d)
    {return (((stressInTensionSteel/modularRatio)*actualNeutralAxis)/(d-actualNeutralAxis));}


    /**
     * w*L*L/8 scaled by 1e6; for example, UDL 20 and span 5 give 62.5, which is returned as
     * 6.25e7.
     */
    public static double maximumBendingMomentSSB(double UDL, double span)
    {return (((UDL*span*span)/8.0)*(1.0e6));}

    public static double LeverArmDepthFactor(double k)
    {return (1.0-(k/3.0));}

    public static double R(double permissibleStressInConcreteInBendingCompression, double k, double LeverArmDepthFactor)
    {return ((permissibleStressInConcreteInBendingCompression*k*LeverArmDepthFactor)/2.0);}

    /**
     * M = R*b*d*d solved for d.
     */
    public static double minimumEffectiveDepthRequired(double maximumBeningMoment, double R, double b)
    {return ((Math.sqrt(maximumBeningMoment/(R*b))));}

    public static double areaOfSteel(double maximumBeningMoment, double permissibleStressInSteelInTension, double LeverArmDepthFactor, double d)
    {return ((maximumBeningMoment)/(permissibleStressInSteelInTension*LeverArmDepthFactor*d));}

}
