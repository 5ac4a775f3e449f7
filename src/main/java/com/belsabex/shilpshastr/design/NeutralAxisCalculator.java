/*
 * Derives neutral-axis depth, lever arm factor, moment of resistance and steel percentage for a
 * rectangular section, all inside the constructor. Table lookups give the two permissible
 * stresses, and Formule then builds each value from earlier ones. K comes from the steel stress
 * alone and feeds the depth, lever arm, moment and percentage calls. Results are stored and only
 * read afterwards.
 */
package com.belsabex.shilpshastr.design;

import com.belsabex.shilpshastr.design.formulas.Formule;
import com.belsabex.shilpshastr.design.formulas.PermissibleStressInConcreteTable;
import com.belsabex.shilpshastr.design.formulas.PermissibleStressInSteelReinforcement;

//Neutral Axis



public class NeutralAxisCalculator 
{
	private double permissibleStressInConcreteInBendingCompression;

	private double permissibleStressInSteelInTension;

	private double modularRatio;

	private double K;

	private double depthOfNeutralAxis;

	private double LeverArmFactor;

	private double momentOfResistance;

	private double SteelPercentage;

	
	/**
	 * Width is used only in the moment call; the depth, lever arm and steel percentage do not
	 * depend on it. Grade indexes outside the table arrays throw ArrayIndexOutOfBoundsException.
	 */
	public NeutralAxisCalculator(int gredeOfConcrete, int steel,double effectiveDepth, double widthOfRectangularBeam) 
	{
		permissibleStressInConcreteInBendingCompression = PermissibleStressInConcreteTable.PERMISSIBLE_STRESS_COMPRESSION_BENDING[gredeOfConcrete];
		permissibleStressInSteelInTension = PermissibleStressInSteelReinforcement.PERMISSIBLE_STRESS_TENSION[steel];
		modularRatio = Formule.modularRatio(permissibleStressInConcreteInBendingCompression);
		K = Formule.k(permissibleStressInSteelInTension);
		this.depthOfNeutralAxis = Formule.depthOfNeutralAxis(K,effectiveDepth);
		this.LeverArmFactor = Formule.LeverArmFactor(K);
		this.momentOfResistance = Formule.momentOfResistance(permissibleStressInConcreteInBendingCompression, K, LeverArmFactor, effectiveDepth, widthOfRectangularBeam);
		// The percentage is built from K and the modular ratio only, with no section dimensions
		// involved.
		this.SteelPercentage = Formule.PercentageOfSteel(K,modularRatio);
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

	public double getK() {
		return K;
	}

	public double getDepthOfNeutralAxis() {
		return depthOfNeutralAxis;
	}

	public double getLeverArmFactor() {
		return LeverArmFactor;
	}

	public double getMomentOfResistance() {
		return momentOfResistance;
	}


	public double getSteelPercentage() {
		return SteelPercentage;
	}
	

}
