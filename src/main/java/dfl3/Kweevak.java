/*
 * A Robocode robot that sweeps its body in full turns until it scans an enemy, then turns toward
 * it and fires, closing in when the enemy is far away. A scan resets the counter that the run loop
 * increments on each pass, so after a few passes without a scan the robot sweeps again. Bullet
 * hits and wall collisions trigger short evasive moves.
 */
package dfl3;

import java.awt.Color;

import robocode.AdvancedRobot;
import robocode.HitByBulletEvent;
import robocode.HitWallEvent;
import robocode.ScannedRobotEvent;

public class Kweevak extends AdvancedRobot {

	EnemyRobot eBot;
	int turns = 0;
	int timesAcquired = 0;
	boolean acquired = false;
	int turn = 0;
	double turnAmt;

	public void run() {
		setColors(Color.green, Color.blue, Color.yellow);
		turnAmt = 10;
		while (true) {
			turn++;
			if (acquired == false)
				turnRight(360);
			ahead(25);
			turns++;
			// Once three passes go by with no scan, acquired is cleared so the next pass does a
			// full 360-degree sweep again.
			if (turns > 2) {
				acquired = false;
				turnAmt = -10;
			}
			if (turns > 5) {
				acquired = false;
				turnAmt = 10;
			}
			if (turns > 6) {
				acquired = false;
			}
		}

	}

	public void onScannedRobot(ScannedRobotEvent e) {

		turns = 0;

		acquired = true;

		eBot = new EnemyRobot(e.getBearing(), e.getHeading(), e.getVelocity(),
				e.getEnergy(), e.getDistance(), e.getName());

		// Turns the gun by its offset from the body heading, choosing the direction by the sign of
		// the normalized gun heading.
		if (normalizeAngle(getGunHeading()) < 0)
			turnGunRight(getGunHeading() - getHeading());

		else {
			turnGunLeft(getGunHeading() - getHeading());
		}

		if (e.getDistance() > 150) {
			// For example, a bearing of 30, a heading of 90 and a radar heading of 120 give a turn
			// of 0.
			turnAmt = normalizeAngle(e.getBearing()
					+ (getHeading() - getRadarHeading()));
			turnRight(turnAmt);
			fire(1);
			// Closes to about 140 units, for example moving ahead 160 at a distance of 300.
			ahead(e.getDistance() - 140);
			return;
		}

		turnAmt = normalizeAngle(e.getBearing()
				+ (getHeading() - getRadarHeading()));
		turnRight(turnAmt);

		fire(3);

		fire(3);

	}

	public void onHitByBullet(HitByBulletEvent e) {
		// No enemy scanned yet, so there is nothing to react to
		if (eBot == null)
			return;

		// Swings left and then right by the same amount, ending on the starting heading.
		turnLeft(Math.abs(eBot.getBearing()));
		turnRight(Math.abs(eBot.getBearing()));
		if (eBot.getDistance() > 150) {
			ahead(100);
			return;
		}

	}

	public void onHitWall(HitWallEvent e) {
		// Backs off between 50 and 250 units, then turns according to the heading quadrant and the
		// half of the field the robot is in.
		if (getHeading() > 0 && getHeading() <= 90
				&& getY() >= getBattleFieldHeight() / 2) {
			back(Math.random() * 200 + 50);
			turnRight(90);
			return;
		}

		if (getHeading() > 180 && getHeading() <= 270
				&& getY() >= getBattleFieldHeight() / 2) {
			back(Math.random() * 200 + 50);
			turnRight(90);
			return;
		}

		if (getHeading() > 270 && getHeading() <= 360
				&& getY() <= getBattleFieldHeight() / 2) {
			back(Math.random() * 200 + 50);
			turnLeft(45);
			return;
		}

		if (getHeading() > 0 && getHeading() <= 90
				&& getY() >= getBattleFieldHeight() / 2) {
			turnRight(90);
			return;
		}

		back(Math.random() * 200 + 50);
		turnRight(30);
	}

	// Shifts an angle by one full turn towards the range (-180, 180]
	public double normalizeAngle(double angle) {
		// For example, 200 becomes -160.
		if ((angle > -180) && (angle <= 180))
			return angle;
		if (angle <= -180)
			angle += 360;
		else
			angle -= 360;
		return angle;
	}

}
