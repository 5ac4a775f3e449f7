/*
 * Static helpers that each return the volume of masonry in one arch shape, as the arch length at
 * mid-thickness times the ring thickness times the wall breadth. Every method first finds a radius
 * or semi-axes, moves it out by half the thickness to the mid-line, and then measures the arc
 * there.
 */
package com.belsabex.shilpshastr.Estimate;

public class ArchMasonryCalculation {


    public static final String[] TYPE = { "Segmental arch with span and angle given.","Segmental arch with span and rise given.", "Semi circular arches.", "Flat arch.","Semi elliptical arches"};

    public static double segmentalArch(double s, double angle, double thickness, double breadthOfWall) {

        double Rm, Lm, Quantity,r;
        // The chord and radius relation r = (s/2)/sin(angle/2), with the angle in degrees: for a
        // span of 4 and an angle of 60, r = 2/0.5 = 4.
        r=s/2*(1/Math.sin(Math.toRadians(angle/2)));
        Rm=r+thickness/2;
        // Arc at the mid radius for the angle as a fraction of 360: with r = 4 and a thickness of
        // 0.4, Rm = 4.2 and Lm = 2π·4.2/6 ≈ 4.40.
        Lm=2*Math.PI*Rm*(angle/360);

        Quantity=Lm*thickness*breadthOfWall;
        return Quantity;



    }
     public static double segmentalArchWithSpanAndRise(double span, double rise, double thickness, double breadthOfWall) {

        double a,Rm,b,l,Lm,Quantity,r;

        a=span/2;
        // Radius from half-span a and rise by intersecting chords: for a span of 4 and a rise of
        // 1, r = (4/1 + 1)/2 = 2.5.
        r=((a*a)/rise+rise)/2;
        Rm=r+thickness/2;
        b=Math.sqrt((a*a)+(rise*rise));
        // Huygens' arc approximation, (8·chord of the half arc − whole chord)/3, where b is the
        // chord from springing to crown: b = √5 ≈ 2.236 gives l ≈ (17.89 − 4)/3 ≈ 4.63. Scaling it
        // by Rm/r carries it to the mid-thickness.
        l=((8*b)-(2*a))/3;
        Lm=(l*Rm)/r;

        Quantity=Lm*thickness*breadthOfWall;
        return Quantity;



    }
    public static double semiCircularArches(double span, double thickness, double breadthOfWall){
        double r,Rm,Lm,Quantity;
        r=span/2;
        Rm=r+thickness/2;
        Lm=Math.PI*Rm;
        Quantity=Lm*thickness*breadthOfWall;

        return Quantity;

    }
    public static double flatArches(double span, double thickness, double breadthOfWall){

        double Lm,Quantity;
        // Adds half of thickness/sin 60° to the span: a thickness of 0.3 adds 0.346/2 ≈ 0.173.
        Lm=span+(thickness/Math.sin(Math.toRadians(60)))/2;
        Quantity=Lm*thickness*breadthOfWall;
        return Quantity;

    }
    /**
     * Half the perimeter of the ellipse at mid-thickness (Ramanujan), semi-axes a = s/2 + t/2 and
     * b = rise + t/2. A rise of half the span gives the semicircular arch.
     */
    public static double semiEllpticalArches(double s, double rise, double thickness, double breadthOfWall){

        double a, b, Lm, Quantity;
        a=s/2+thickness/2;
        b=rise+thickness/2;
        // Check: a span of 4, a rise of 2 and a thickness near 0 give a = b = 2 and Lm = π/2·(12 −
        // 8) = 2π, the semicircle's π·r.
        Lm=Math.PI/2*(3*(a+b)-Math.sqrt((3*a+b)*(a+3*b)));

        Quantity=Lm*thickness*breadthOfWall;
        return Quantity;

  }

}
