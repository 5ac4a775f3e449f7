/*
 * Computes, once in the constructor, the quantities for sizing a beam's tensile steel. It looks up
 * permissible concrete and steel stresses by index, then chains Formule calls in which each result
 * feeds the next, ending with the minimum effective depth and the area of steel. The getters only
 * return these stored values, so new inputs need a new instance.
 */
package com.belsabex.shilpshastr.design;

import com.belsabex.shilpshastr.design.formulas.Formule;
import com.belsabex.shilpshastr.design.formulas.PermissibleStressInConcreteTable;
import com.belsabex.shilpshastr.design.formulas.PermissibleStressInSteelReinforcement;

public class AreaOfTensileSteelCalculator {

	private double permissibleStressInConcreteInBendingCompression;
	private double permissibleStressInSteelInTension;// fst
	private double maximumBeningMoment;// M
	private double modularRatio;// m
	private double k;
	private double LeverArmDepthFactor;
	private double R;
	private double d;
	private double areaOfSteel;

	public AreaOfTensileSteelCalculator(int gra, int tension, double b,
			double span, double UDL) {
		// gra and tension must be valid indexes into the two tables, or an
		// ArrayIndexOutOfBoundsException is thrown before anything is computed.
		permissibleStressInConcreteInBendingCompression = PermissibleStressInConcreteTable.PERMISSIBLE_STRESS_COMPRESSION_BENDING[gra];
		permissibleStressInSteelInTension = PermissibleStressInSteelReinforcement.PERMISSIBLE_STRESS_TENSION[tension];

		maximumBeningMoment = Formule.maximumBendingMomentSSB(UDL, span);
		modularRatio = Formule
				.modularRatio(permissibleStressInConcreteInBendingCompression);
		// Order matters here: k feeds the lever arm factor, both feed R, R gives d, and d is
		// needed for the area of steel.
		k = Formule.k(permissibleStressInSteelInTension);
		LeverArmDepthFactor = Formule.LeverArmDepthFactor(k);
		R = Formule.R(permissibleStressInConcreteInBendingCompression, k,
				LeverArmDepthFactor);
		d = Formule.minimumEffectiveDepthRequired(maximumBeningMoment, R,
				b);
		areaOfSteel = Formule
				.areaOfSteel(maximumBeningMoment,
						permissibleStressInSteelInTension,
						LeverArmDepthFactor, d);

	}

	public double getPermissibleStressInConcreteInBendingCompression() {
		return permissibleStressInConcreteInBendingCompression;
	}

	public double getPermissibleStressInSteelInTension() {
		return permissibleStressInSteelInTension;
	}

	public double getModularRatio() {
		return modularRatio;
	}

	public double getAreaOfSteel() {
		return areaOfSteel;
	}

	public double getK() {
		return k;
	}

	public double getR() {
		return R;
	}

	public double getLeverArmDepthFactor() {
		return LeverArmDepthFactor;
	}

	public double getMaximumBeningMoment() {
		return maximumBeningMoment;
	}
	
	public double getD()
	{
		return d;
	}
}
