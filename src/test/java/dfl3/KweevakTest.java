/*
 * Checks Kweevak in two ways: one full Robocode battle against SittingDuck, and direct calls on a
 * robot whose peer is a dynamic proxy. The proxy logs turnBody, move and setFire with rounded
 * arguments into calls, and answers getters from the heading and y fields. Each test reads the
 * logged sequence as a string.
 */
package dfl3;

import static org.junit.Assert.*;

import java.awt.Color;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.*;

import org.junit.Test;

import robocode.*;
import robocode.control.*;
import robocode.control.events.*;
import robocode.control.snapshot.*;
import robocode.robotinterfaces.peer.IAdvancedRobotPeer;

public class KweevakTest {

	List<String> calls = new ArrayList<>();
	IRobotSnapshot[] robots;
	double heading;
	double y;

	// Answers heading, Y, field height 600; records turns, moves, shots; stops run() at the seventh
	Kweevak robot() {
		Kweevak k = new Kweevak();
		k.setPeer((IAdvancedRobotPeer) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IAdvancedRobotPeer.class }, (p, m, a) -> {
					String n = m.getName();
					// turnBody arrives in radians, so it is turned back into degrees before
					// rounding, which lets expected logs read as whole degrees such as turnBody
					// -30.
					if (n.matches("turnBody|move|setFire"))
						calls.add(n + " " + Math.round(n.equals("turnBody") ? Math.toDegrees((Double) a[0]) : (Double) a[0]));
					if (calls.size() > 6)
						throw new IllegalStateException();
					// Non-getters return null, getY gives y, any getter ending in Heading gives
					// heading in radians, and every other getter gives 600.
					return !n.startsWith("get") ? null : n.equals("getY") ? y : n.endsWith("Heading") ? Math.toRadians(heading) : 600;
				}));
		return k;
	}

	Kweevak scan(Kweevak k, double distance) {
		// Energy 100, bearing -30 degrees, and heading and velocity 0.
		k.onScannedRobot(new ScannedRobotEvent("sample.Walls", 100, Math.toRadians(-30), distance, 0, 0));
		return k;
	}

	@Test
	public void startsAndBeatsSittingDuck() {
		RobocodeEngine engine = new RobocodeEngine(new File("target"));
		engine.addBattleListener(new BattleAdaptor() {
			public void onTurnEnded(TurnEndedEvent e) {
				robots = e.getTurnSnapshot().getRobots();
			}
		});
		engine.runBattle(new BattleSpecification(1, new BattlefieldSpecification(),
				engine.getLocalRepository("dfl3.Kweevak*,sample.SittingDuck")), true);
		engine.close();
		// robots keeps only the final turn's snapshot.
		assertTrue(robots[1].getState().isDead());
		assertEquals(Color.green.getRGB(), robots[0].getBodyColor());
		assertEquals(Color.blue.getRGB(), robots[0].getGunColor());
		assertEquals(Color.yellow.getRGB(), robots[0].getRadarColor());
	}

	@Test
	public void searchesAfterThreePassesWithoutScan() {
		Kweevak k = robot();
		k.acquired = true;
		try {
			k.run();
		} catch (IllegalStateException stop) {
		}
		// Three moves of 25 come first, then a 360 turn after each further move, until the seventh
		// call throws.
		assertEquals("[move 25, move 25, move 25, turnBody 360, move 25, turnBody 360, move 25]", calls.toString());
	}

	@Test
	public void attacksAndEvadesAfterScan() {
		Kweevak k = robot();
		k.onHitByBullet(null);
		scan(k, 400).onHitByBullet(null);
		// At 400 it fires power 1 and moves 260, which is 140 short of the distance.
		assertEquals("[turnBody -30, setFire 1, move 260, turnBody -30, turnBody 30, move 100]", calls.toString());
		calls.clear();
		scan(k, 100).onHitByBullet(null);
		// At 100 it fires power 3 twice and never moves.
		assertEquals("[turnBody -30, setFire 3, setFire 3, turnBody -30, turnBody 30]", calls.toString());
	}

	void wall(double heading, double y, int turn) {
		this.heading = heading;
		this.y = y;
		calls.clear();
		robot().onHitWall(null);
		// substring(5) drops "move ", leaving the signed back-off distance.
		double back = -Double.parseDouble(calls.get(0).substring(5));
		assertTrue(back >= 50 && back <= 250);
		assertEquals("turnBody " + turn, calls.get(1));
	}

	@Test
	public void backsOffWalls() {
		wall(45, 500, 90);
		wall(200, 500, 90);
		wall(300, 100, -45);
		wall(45, 100, 30);
	}

	@Test
	public void normalizeAngleShiftsOnce() {
		Kweevak k = new Kweevak();
		assertEquals(180, k.normalizeAngle(-180), 0);
		assertEquals(-160, k.normalizeAngle(200), 0);
		assertEquals(170, k.normalizeAngle(-190), 0);
	}

}
