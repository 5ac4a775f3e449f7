/*
 * Computes the bricks, cement and sand to pave a given area at fixed rates per unit area. The
 * rates are chosen by a paving type letter and a cement:sand ratio. All work runs once in the
 * constructor, and the getters only read the stored results.
 */
package com.belsabex.shilpshastr.Estimate;

public class BrickPavingQuantityCalculation {

    private double numBrick;
    private double cement;
    private double numBag;
    private double sand;

    public BrickPavingQuantityCalculation(int c, int s, char type, double area){
        calculation(c,s,type,area);
    }

    /**
     * Accepts type 'A' or 'B' in either case, each with only the ratios 1:4 and 1:6. Any other
     * choice throws IllegalArgumentException before a field is set, so no object is made. Example:
     * type 'b', 1:4, area 10 gives 570 bricks, 167.5 cement and 0.465 sand.
     */
    private void calculation(int c, int s, char type,double area){

        if (type == 'A' || type=='a'){

            if (c==1 && s==4){

                numBrick = 38*area;
                cement = 10.3 * area;
                sand = 0.028 * area;
            }
            else if(c==1 && s==6){
                numBrick = 38*area;
                cement = 10.8 * area;
                sand = 0.028 * area;
            }
            else
                throw new IllegalArgumentException("invalid selection");

        }
        else if(type == 'B' || type == 'b'){
            if (c==1 && s==4){

                numBrick = 57*area;
                cement = 16.75 * area;
                sand = 0.0465 * area;
            }
            else if(c==1 && s==6){
                numBrick = 57*area;
                cement = 11.1 * area;
                sand = 0.0465 * area;
            }
            else
                throw new IllegalArgumentException("invalid selection");
        }
        else{

            throw new IllegalArgumentException("invalid selection");
        }


    }


    public double getNumBrick() {
        return numBrick;
    }

    /**
     * Recomputed on each call as cement/50, so the cement rates count as weight with 50 per bag:
     * 167.5 gives 3.35 bags.
     */
    public double getNumBag() {
        numBag = cement/50;
        return numBag;
    }

    public double getSand() {
        return sand;
    }

    public double getCement() {
        return cement;
    }
}
