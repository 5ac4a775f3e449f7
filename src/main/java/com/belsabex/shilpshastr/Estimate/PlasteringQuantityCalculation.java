/*
 * Finds the dry mortar, cement and sand for plastering an area at a given thickness, split by a
 * cement:sand ratio held by the superclass. Everything is computed once in the constructor.
 */
package com.belsabex.shilpshastr.Estimate;

public class PlasteringQuantityCalculation extends MixProportions {

    double dryMortar;
    double cementReq;
    double sandReq;
    double numCementBag;
    double cementInKgs;

    public PlasteringQuantityCalculation(double c, double s, double area, double thickness){

        super(c,s);
        calculation(area,thickness);

    }

    private void calculation(double area, double thickness){

        // area·thickness/1000 is raised by 20% and then by 1.3: area 10 and thickness 12 give 0.12
        // → 0.144 → 0.1872.
        dryMortar = (((area*thickness)/1000)+0.2*((area*thickness)/1000))*1.3;
        // At 1:4, cement is 0.1872/5 ≈ 0.0374, which gives ≈1.07 bags at 0.035 each and ≈53.5 kg.
        cementReq = (super.getCement()/super.getSum())*dryMortar;
        sandReq = (super.getSand()/super.getSum())*dryMortar;
        numCementBag = cementReq/0.035;
        cementInKgs = 50*cementReq/0.035;
    }

    public double getDryMortar() {
        return dryMortar;
    }

    public double getCementReq() {
        return cementReq;
    }

    public double getSandReq() {
        return sandReq;
    }

    public double getNumCementBag() {
        return numCementBag;
    }

    public double getCementInKgs() {
        return cementInKgs;
    }
}
