/*
 * Static helpers for design wind speed and the pressure derived from it; the output of speed() is
 * the input of pressure().
 */
package steelST;

public class DesignWind {

	/**
	 * Design wind speed Vz = Vb*k1*k2*k3 in m/s (IS 875 Part 3), e.g. 39*1*1*1 = 39.0.
	 */
	public static double speed(double vb, double k1, double k2, double k3) {
		return vb*k1*k2*k3;
	}

	/**
	 * Design wind pressure pz = 0.6*Vz*Vz in N/sq.m (IS 875 Part 3), e.g. Vz 39 gives 912.6.
	 */
	public static double pressure(double vz) {
		// Because the speed is squared, doubling Vz to 78 quadruples the pressure to 3650.4.
		return 0.6*(vz*vz);
	}
}
