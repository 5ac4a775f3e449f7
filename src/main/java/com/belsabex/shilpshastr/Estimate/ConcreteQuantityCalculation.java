/*
 * Splits a wet concrete volume into cement, sand and aggregate volumes, taken either from an
 * explicit ratio or from a grade name that the superclass maps to a ratio. Either constructor
 * stores the wet volume before calling calculation, which needs it. Bag count and weight are
 * worked out from the cement volume each time they are asked for.
 */
package com.belsabex.shilpshastr.Estimate;

public class ConcreteQuantityCalculation extends MixProportions {
    double volumeDryConcrete;
    double volumeCement;
    double volumeSand;
    double volumeAggregate;
    double sum;
    double volumeWetConcrete;
    double numBag;
    double WeightCement;
    public ConcreteQuantityCalculation(double c, double s, double a, double wetCon){

        super(c,s,a);
        volumeWetConcrete = wetCon;
        calculation();
    }

    public ConcreteQuantityCalculation(String grade, double wetCon){
        super(grade);
        volumeWetConcrete = wetCon;
        calculation();
    }

    private void calculation(){
        // Dry volume is 1.5 times wet, and each part takes its share of it: M20 (1:1.5:3, sum 5.5)
        // on 1 unit gives 0.273 cement, 0.409 sand and 0.818 aggregate.
        volumeDryConcrete = 1.5*volumeWetConcrete;
        volumeCement = ((super.getCement()*1.5*volumeWetConcrete)/super.getSum());
        volumeSand =  ((super.getSand()*1.5*volumeWetConcrete)/super.getSum());
        volumeAggregate = ((super.getAggregates()*1.5*volumeWetConcrete)/super.getSum());

    }

    public double getVolumeDryConcrete() {
        return volumeDryConcrete;
    }

    public double getVolumeCement() {
        return volumeCement;
    }

    public double getVolumeSand() {
        return volumeSand;
    }

    public double getVolumeAggregate() {
        return volumeAggregate;
    }

    public double getVolumeWtConcrete(){

        return volumeWetConcrete;
    }

    public double getNumBag() {
        // Taking 0.035 volume per bag, 0.273 cement gives ≈7.79 bags, and the weight below is 50
        // times that, ≈390 kg.
        numBag = getVolumeCement()/0.035;
        return numBag;
    }

    public double getCementInKg() {
        WeightCement = 50*getVolumeCement()/0.035;
        return WeightCement;
    }

}
