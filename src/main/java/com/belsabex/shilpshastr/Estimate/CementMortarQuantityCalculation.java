/*
 * Turns a wet mortar volume into dry volume, cement and sand volumes and bag counts for a
 * cement:sand ratio held by the superclass. The weight is derived from the bag count on each
 * getter call.
 */
package com.belsabex.shilpshastr.Estimate;

public class CementMortarQuantityCalculation extends MixProportions{

    double volDryMortar;
    double volCement;
    double volSand;
    double numBag;
    double cementKG;

    public CementMortarQuantityCalculation(double c, double s, double wetVol){

        super(c,s);
        calculation(wetVol);
    }

    private void calculation(double wetVol){
        // Dry volume is 1.3 times wet and is then split by share: 1:4 on 1 unit gives 1.3 dry,
        // 0.26 cement, 1.04 sand and ≈7.43 bags of 0.035.
        volDryMortar = 1.3 * wetVol;
        volCement = (super.getCement()/super.getSum())*volDryMortar;
        volSand = (super.getSand()/super.getSum())*volDryMortar;
        numBag = volCement/0.035;

    }

    public double getVolDryMortar() {
        return volDryMortar;
    }

    public double getVolCement() {
        return volCement;
    }

    public double getVolSand() {
        return volSand;
    }

    public double getNumCementBag() {
        return numBag;
    }

    public double getCementKG() {
        // Recomputed from numBag at 50 per bag, so 7.43 bags give ≈371 kg.
        cementKG = numBag*50;
        return cementKG;
    }
}
