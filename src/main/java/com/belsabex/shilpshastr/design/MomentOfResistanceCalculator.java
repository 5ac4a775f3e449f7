/*
 * Computes the moment of resistance of a reinforced section once, in the constructor, and keeps
 * each intermediate value for the getters. The inputs are a concrete grade index, a steel index,
 * effective depth, flange width, bar count and bar diameter. Permissible stresses come from the
 * two stress tables, and the modular ratio comes from the concrete stress. Both neutral-axis
 * depths and the moment come from the Formule helpers, and nothing changes after construction.
 */
package com.belsabex.shilpshastr.design;

import com.belsabex.shilpshastr.areacalculator.Area;
import com.belsabex.shilpshastr.design.formulas.Formule;
import com.belsabex.shilpshastr.design.formulas.PermissibleStressInConcreteTable;
import com.belsabex.shilpshastr.design.formulas.PermissibleStressInSteelReinforcement;

//Moment of resistance from the actual and critical neutral axis depths



public class MomentOfResistanceCalculator {

	private double permissibleStressInConcreteInBendingCompression;
	private double permissibleStressInSteelInTension;
	private double modularRatio;
	private double areaOfSteel;
	private double criticalNeutralAxis;
	private double actualNeutralAxis;
	private double momentOfResistance;

	/**
	 * Both indexes read table arrays directly, so an index outside an array's range throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public MomentOfResistanceCalculator(int gredeOfConcrete, int steel,
			double effectiveDepth, double widthOfFlange, double noOfBars,
			double diameterOfSinleBar) {

		permissibleStressInConcreteInBendingCompression = PermissibleStressInConcreteTable.PERMISSIBLE_STRESS_COMPRESSION_BENDING[gredeOfConcrete];
		
		permissibleStressInSteelInTension = PermissibleStressInSteelReinforcement.PERMISSIBLE_STRESS_TENSION[steel];
		
		modularRatio = Formule.modularRatio(permissibleStressInConcreteInBendingCompression);
		
		// Half the bar diameter goes to the circle helper and the result is scaled by the bar
		// count: four bars of diameter 16 pass 8 and multiply by 4.
		areaOfSteel = Area.AreaOfCircle(diameterOfSinleBar / 2) * noOfBars;
		
		// The steps run in dependency order: the modular ratio must exist before either axis, and
		// both axes must exist before the moment call that takes them together.
		criticalNeutralAxis = Formule.criticalNeutralAxis(modularRatio, permissibleStressInConcreteInBendingCompression, effectiveDepth, permissibleStressInSteelInTension);
		
		actualNeutralAxis = Formule.actualNeutralAxis(modularRatio, areaOfSteel, widthOfFlange, effectiveDepth);

		momentOfResistance = Formule.momentOfResistance(actualNeutralAxis, criticalNeutralAxis, permissibleStressInConcreteInBendingCompression, permissibleStressInSteelInTension, areaOfSteel, effectiveDepth, widthOfFlange);
		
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

	public double getCriticalNeutralAxis() {
		
		return criticalNeutralAxis;
	}

	public double getActualNeutralAxis() {
		
		return actualNeutralAxis;
	}

	public double getMomentOfResistance() {
		
		return momentOfResistance;
	}

	
	
}
