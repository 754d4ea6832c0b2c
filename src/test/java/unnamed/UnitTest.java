/*
 * Tests BaseUnit's placement, probing, stepping, hit and range checks, steering, animation tracks
 * and quota refund against the world Main builds. Units come from unit(), which dresses a type-1
 * copy with prop 0 and sets its position and facing directly, so the level never ticks them. Tests
 * that change the level's units, the shared lists or Main.heroInstance undo the change, in finally
 * blocks where the test touches the shared lists or the hero.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Units in the world Main builds: a 16 px map with a wall border and a wall at row 6, columns 4-6;
 * npcs at (40,64) and (136,64), tower (40,112), barrier (136,112), hero (88,176); every sprite's
 * body box is 16x16 above and either side of its position.
 */
public class UnitTest
{
	@BeforeClass
	public static void start()
	{
		Phone.start();
	}

	// A unit of enemy type 1 that the level does not tick
	private static Mob unit(int x, int y, int facing)
	{
		Enemy copy = new Enemy((short) 1).copy();
		Mob mob = new Mob(copy);
		// Prop 0 becomes the sprite, with -1 keeping its own frame loop.
		mob.staticLoadSpr(copy.props, mob.type, 0, -1, false);
		mob.posX = x;
		mob.posY = y;
		// Facing codes are 0 up, 1 down, 2 left, 3 right.
		mob.facingDir = facing;
		return mob;
	}

	private static int code(int x, int y, int dir)
	{
		// Probes from a fresh unit facing up, so only dir decides the direction tested.
		return unit(x, y, 0).natureCode(true, 1, false, dir, 6);
	}

	@Test
	public void placeAndDressAUnit()
	{
		Mob mob = unit(0, 0, 0);
		Level.instance.updateCanvas(false, mob);
		// At y 300 the unit sorts last; moving it to y 10 re-sorts it to the front, and its third
		// argument sets the facing.
		mob.setStartPos(88, 300, 3);
		assertEquals(88, mob.posX);
		assertEquals(3, mob.facingDir);
		assertSame(mob, Level.instance.units.lastElement());
		mob.setStartPos(88, 10, 3);
		assertSame(mob, Level.instance.units.firstElement());
		// Removed so the level keeps only the five units Main placed.
		Level.instance.units.removeElement(mob);

		Enemy copy = new Enemy((short) 2).copy();
		// The sprite becomes prop 1's sprite itself, and frameLoop records the 2 given.
		mob.staticLoadSpr(copy.props, mob.type, 1, 2, false);
		assertSame(copy.props[1].sprite, mob.sprite);
		assertEquals(2, mob.frameLoop);

		// setCurrentFrameEx loads sprite 41 once, keeps the same object for a repeated id, and an
		// id of 0 clears it.
		mob.setCurrentFrameEx(41);
		SpriteFrame frame = mob.frameSprite;
		assertEquals(41, frame.id);
		mob.setCurrentFrameEx(41);
		assertSame(frame, mob.frameSprite);
		mob.setCurrentFrameEx(0);
		assertNull(mob.frameSprite);
	}

	@Test
	public void probeGivesEachCodeAgainstTheRoom()
	{
		// 9 means open: facing up at y 32 gives 10, as does facing down at y 300 past the border.
		// Beside the wall at row 6, 2 and 3 come back and the step test shows them sliding the
		// unit left or right. Facing right near the wall's left end, 1 and 0 come back.
		assertEquals(9, code(88, 64, 0));
		assertEquals(10, code(88, 32, 0));
		assertEquals(10, code(88, 300, 1));
		assertEquals(3, code(112, 128, 0));
		assertEquals(2, code(60, 128, 0));
		assertEquals(1, code(56, 120, 3));
		assertEquals(0, code(56, 100, 3));
		// With the first flag cleared, the same spot at y 32 gives 9 instead of 10.
		assertEquals(9, unit(88, 32, 0).natureCode(false, 1, false, 0, 6));
	}

	@Test
	public void stepMovesByTheProbeCode()
	{
		Mob mob = unit(88, 64, 0);
		// Code 9 moves the full 6 px, up from 64 to 58, and -6 moves back to 64, so the sign of
		// the amount picks forward or back.
		assertEquals(9, mob.step(true, 1, false, 6, 0));
		assertEquals(58, mob.posY);
		assertEquals(9, mob.step(true, 1, false, -6, 0));
		assertEquals(64, mob.posY);
		// Backwards onto the wall at row 6: only the left corner is clear, so it slides left
		mob = unit(60, 94, 0);
		// The slide is 3 px, half the 6 px step, and y stays.
		assertEquals(2, mob.step(true, 1, false, -6, 0));
		assertEquals(57, mob.posX);
		assertEquals(94, mob.posY);
		mob = unit(112, 128, 0);
		assertEquals(3, mob.step(true, 1, false, 6, 0));
		assertEquals(115, mob.posX);
		assertEquals(128, mob.posY);
		mob = unit(56, 120, 3);
		// Code 1 also moves 3 px, here down from 120 to 123.
		assertEquals(1, mob.step(true, 1, false, 6, 3));
		assertEquals(123, mob.posY);
		mob = unit(88, 32, 0);
		// A blocked step (10) leaves the unit where it was, and an amount of 0 returns -1.
		assertEquals(10, mob.step(true, 1, false, 6, 0));
		assertEquals(32, mob.posY);
		assertEquals(-1, mob.step(true, 1, false, 0, 0));
	}

	// The probe at (88,64) moving up, with blocker 8 px ahead in list while probing
	private static int probeWith(Vector list, BaseUnit blocker, boolean npcsOnly)
	{
		blocker.posX = 88;
		blocker.posY = 40;
		list.addElement(blocker);
		try
		{
			return unit(88, 64, 0).natureCode(true, 1, npcsOnly, 0, 6);
		}
		finally
		{
			list.removeElement(blocker);
		}
	}

	@Test
	public void eachObstacleKindBlocks()
	{
		Mob npc = unit(0, 0, 0);
		// An npc blocks whether npcsOnly is set or not, until its remove flag is set.
		assertEquals(10, probeWith(Main.npcs, npc, false));
		assertEquals(10, probeWith(Main.npcs, npc, true));
		npc.remove = true;
		assertEquals(9, probeWith(Main.npcs, npc, false));

		BaseUnit hero = Main.heroInstance;
		Vector holder = new Vector();
		// The holder vector belongs to this test, so the probe can only meet this unit as
		// Main.heroInstance; the hero blocks except when npcsOnly is set.
		Main.heroInstance = unit(0, 0, 0);
		try
		{
			assertEquals(10, probeWith(holder, Main.heroInstance, false));
			assertEquals(9, probeWith(holder, Main.heroInstance, true));
		}
		finally
		{
			Main.heroInstance = hero;
		}

		Mob mob = unit(0, 0, 0);
		// In entities a type 1 unit is passed over, while type 5 blocks unless npcsOnly is set.
		assertEquals(9, probeWith(Main.entities, mob, false));
		mob.type = 5;
		assertEquals(10, probeWith(Main.entities, mob, false));
		assertEquals(9, probeWith(Main.entities, mob, true));

		Tower tower = new Tower();
		tower.sprite = Room.loadSpriteFrame((short) 41, true);
		// A structure blocks only with its flag set: isObstacle for a tower, block for a barrier.
		assertEquals(9, probeWith(Main.structures, tower, false));
		tower.isObstacle = true;
		assertEquals(10, probeWith(Main.structures, tower, false));

		Barrier barrier = new Barrier();
		barrier.sprite = Room.loadSpriteFrame((short) 42, true);
		assertEquals(9, probeWith(Main.structures, barrier, false));
		barrier.block = true;
		assertEquals(10, probeWith(Main.structures, barrier, false));
	}

	@Test
	public void hitAndRange()
	{
		Mob e = unit(88, 64, 0);
		SpriteFrame spr = e.sprite;
		// Without a sprite, the point is tested against e's body box: (88,56) is inside and
		// (80,56) is not. With a sprite and the last flag set, (88,64) hits and (100,64) misses,
		// while a null sprite with that flag gives false here.
		assertTrue(BaseUnit.sprHit(e, null, 88, 56, false));
		assertFalse(BaseUnit.sprHit(e, null, 80, 56, false));
		assertTrue(BaseUnit.sprHit(e, spr, 88, 64, true));
		assertFalse(BaseUnit.sprHit(e, spr, 100, 64, true));
		assertFalse(BaseUnit.sprHit(e, null, 88, 64, true));

		// Against a unit 19 px away on the same row, with the flag set a range of 4 reaches and 3
		// does not; without the flag 19 reaches and 18 does not.
		assertTrue(unit(90, 60, 0).nearUnit(e, 0, true));
		assertFalse(unit(107, 64, 0).nearUnit(e, 3, true));
		assertTrue(unit(107, 64, 0).nearUnit(e, 4, true));
		assertTrue(unit(107, 64, 0).nearUnit(e, 19, false));
		assertFalse(unit(107, 64, 0).nearUnit(e, 18, false));

		Mob self = unit(88, 64, 0);
		// Within 40, the rating rises as the gap shrinks: 41 px gives 0, 30 gives 1, 15 gives 2
		// and 5 gives 3. The same 15 px gap rates 3 when the rater stands at y 32, so position
		// matters as well as distance.
		assertEquals(0, self.rate(unit(88, 105, 0), 40));
		assertEquals(1, self.rate(unit(88, 94, 0), 40));
		assertEquals(2, self.rate(unit(88, 79, 0), 40));
		assertEquals(3, self.rate(unit(88, 69, 0), 40));
		assertEquals(3, unit(88, 32, 0).rate(unit(88, 47, 0), 40));
	}

	@Test
	public void steer()
	{
		Mob mob = unit(10, 0, 0);
		// From (10,0), target (0,5) lies 10 left and 5 down, giving left then down. At (0,3) left
		// comes twice, and (20,1) gives right twice, so offsets of 3 and 1 do not yield a second
		// direction while 5 does.
		assertArrayEquals(new int[]{2, 1}, mob.setNearDirs(0, 5));
		assertArrayEquals(new int[]{2, 2}, mob.setNearDirs(0, 3));
		assertArrayEquals(new int[]{1, 2}, mob.setNearDirs(5, 10));
		assertArrayEquals(new int[]{3, 3}, unit(0, 0, 0).setNearDirs(20, 1));

		// left and up both open: an open candidate is kept, another facing takes the first
		mob = unit(120, 176, 0);
		mob.setAggrDirections(60, 160, null);
		assertEquals(0, mob.facingDir);
		mob.facingDir = 3;
		mob.setAggrDirections(60, 160, null);
		assertEquals(2, mob.facingDir);
		// left into the wall: tries up, unless next to the obstacle given
		mob = unit(28, 176, 2);
		mob.setAggrDirections(0, 170, unit(28, 156, 0));
		assertEquals(2, mob.facingDir);
		mob.setAggrDirections(0, 170, unit(88, 120, 0));
		assertEquals(0, mob.facingDir);

		mob = unit(88, 64, 0);
		// Waypoints are cells of 16 px; the unit stands in cell (5,4), so (5,2) straight above
		// turns it up without arriving.
		mob.waypointX = 5;
		mob.waypointY = 2;
		assertFalse(mob.steerToWaypoint());
		assertEquals(0, mob.facingDir);
		mob.waypointY = 4;
		mob.waypointX = 7;
		assertFalse(mob.steerToWaypoint());
		assertEquals(3, mob.facingDir);
		mob.waypointX = 3;
		mob.facingDir = 0;
		mob.steerToWaypoint();
		assertEquals(2, mob.facingDir);
		mob.waypointX = 5;
		// Reaching its own cell returns true and drops lastAnim.
		mob.lastAnim = new Track((short) 11);
		assertTrue(mob.steerToWaypoint());
		assertNull(mob.lastAnim);
	}

	@Test
	public void animationTracks()
	{
		Mob mob = unit(88, 64, 0);
		// active 11, queued 12, and an id of 0 that is skipped
		mob.deserAnims(new DataInputStream(new ByteArrayInputStream(new byte[]{3, 0, 11, 0, 0, 12, 1, 0, 0, 0})));
		assertEquals(11, mob.activeAnim.id);
		assertEquals(12, mob.queueAnim.id);

		Level.instance.waiting = new Track((short) 12);
		// In state 1 each update steps both tracks one frame.
		mob.activeAnimState = 1;
		mob.updateAnim();
		assertEquals(1, mob.queueAnim.frame);
		assertEquals(1, mob.activeAnim.frame);
		mob.updateAnim();
		assertTrue(mob.queueAnim.finished);
		// The level's wait still holds on the update that finishes the queued track; it is
		// released one update later.
		assertNotNull(Level.instance.waiting);
		// Keeps the active track's sprite so the check can see its image freed after the track is
		// dropped.
		SpriteFrame active = mob.activeAnim.sprite;
		mob.updateAnim();
		assertFalse(mob.queueAnim.pending);
		assertEquals(2, mob.activeAnimState);
		assertNull(Level.instance.waiting);
		assertNull(mob.activeAnim);
		assertNull(active.image);

		mob.lastAnim = new Track((short) 11);
		Track last = mob.lastAnim;
		last.busy = true;
		// clearAnim drops lastAnim in both calls, but clears its busy flag only when
		// keepActiveLock is set.
		mob.clearAnim();
		assertNull(mob.lastAnim);
		assertTrue(last.busy);
		mob.lastAnim = last;
		mob.keepActiveLock = true;
		mob.clearAnim();
		assertFalse(last.busy);
	}

	@Test
	public void quotaRefundGoesToTheFirstKind3QuotaOfTheSlot()
	{
		// Entries follow Main's layout: the null entry, the kind 2 quota and the kind 3 quota of
		// slot 0 are passed over for slot 1.
		Main.queuesQuotas.addElement(null);
		Main.queuesQuotas.addElement(new int[]{0, 2, 1, 5, 0});
		Main.queuesQuotas.addElement(new int[]{0, 3, 0, 5, 1});
		Main.queuesQuotas.addElement(new int[]{0, 3, 1, 2, 2});
		Main.queuesQuotas.addElement(new int[]{0, 3, 1, 9, 3});
		Main.queuesCredits = new int[]{0, 0, 1, 0};
		try
		{
			// The first kind 3 quota of slot 1 points at credit 2, which rises from 1 to 2.
			BaseUnit.secQuotaDecrement(1);
			assertArrayEquals(new int[]{0, 0, 2, 0}, Main.queuesCredits);
			// Credit 2 is now at that quota's cap of 2, so nothing is refunded, not even to the
			// later quota with cap 9.
			BaseUnit.secQuotaDecrement(1);
			assertArrayEquals(new int[]{0, 0, 2, 0}, Main.queuesCredits);
		}
		finally
		{
			// Empties the shared quota list so its null entry does not reach other tests.
			Main.queuesQuotas.removeAllElements();
		}
	}
}
