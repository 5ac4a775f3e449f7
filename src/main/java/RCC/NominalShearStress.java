/*
 * Returns V divided by the product b times d; if b or d is zero, the double division gives
 * infinity or NaN instead of throwing.
 */
package RCC;

public class NominalShearStress {

	public static double fromShearForce(double V, double b, double d) {
		return V/(b*d);
	}
}
