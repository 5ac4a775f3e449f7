/*
 * Derives the mortar, cement, sand and bricks for a wet volume of brickwork from a cement:sand
 * ratio held by the superclass. The aggregate part is zero, so getSum is cement plus sand. All
 * results are fixed in the constructor.
 */
package com.belsabex.shilpshastr.Estimate;

public class BrickWorkQuantityCalculation extends MixProportions {
    double volMortarReq=0;
    double cementReq=0;
    double sandReq= 0;
    double numBrick =0;
    double numCementBags;
    double cementInKgs;

    public BrickWorkQuantityCalculation(double c, double s, double wetVol){
        super(c,s);
        calculation(wetVol);

    }

    private void calculation(double wetVol){

        // Mortar is 35% of the wet volume, split by ratio share: 1:6 on 1 unit gives 0.35 mortar,
        // 0.05 cement and 0.30 sand.
        volMortarReq  = 0.35*wetVol;
        cementReq  = (super.getCement()/super.getSum())*0.35*wetVol;
        sandReq =  (super.getSand()/super.getSum())*0.35*wetVol;
        numBrick = 500 * wetVol;
        // One bag is counted as 0.035 volume and 50 kg, so 0.05 cement gives ≈1.43 bags and ≈71.4
        // kg.
        numCementBags = (cementReq)/0.035;
        cementInKgs = 50 * ((cementReq)/0.035);
    }

    public double getVolMortarReq() {
        return volMortarReq;
    }

    public double getCementReq() {
        return cementReq;
    }

    public double getSandReq() {
        return sandReq;
    }

    public double getNumBrick() {
        return numBrick;
    }

    public double getNumCementBags() {
        return numCementBags;
    }

    public double getCementInKg() {
        return cementInKgs;
    }

}
