/*
 * Holds one scan's bearing, heading, velocity, energy, distance and name in package-visible
 * fields; only bearing and distance have getters.
 */
package dfl3;

// What Kweevak keeps of the last robot it scanned
public class EnemyRobot {

	double bearing;
	double heading;
	double velocity;
	double energy;
	double distance;
	String name;

	/**
	 * Stores each argument as given.
	 */
	public EnemyRobot(double bearing, double heading, double velocity,
			double energy, double distance, String name) {
		this.bearing = bearing;
		this.heading = heading;
		this.velocity = velocity;
		this.energy = energy;
		this.distance = distance;
		this.name = name;
	}

	public double getBearing() {
		return bearing;
	}

	public double getDistance() {
		return distance;
	}

}
