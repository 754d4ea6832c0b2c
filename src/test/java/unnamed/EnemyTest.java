/*
 * Checks Enemy against its resource files once Phone.start has booted the MIDlet. The tests cover
 * reading two types, reading a file that is cut short, copying a type, and the holder count behind
 * release. Each test builds fresh Enemy objects, so the only shared state is the world Phone
 * started.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class EnemyTest
{
	@BeforeClass
	public static void start()
	{
		Phone.start();
	}

	@Test
	public void loadsAnEnemyTypeFromItsFile()
	{
		// Type 1's file supplies every field checked here, from name and stats to one weapon icon
		// (sprite 31) and two props.
		Enemy soldier = new Enemy((short) 1);
		assertEquals("Soldier", soldier.name);
		assertEquals("A foot soldier with a spear", soldier.desc);
		assertEquals(1, soldier.type);
		assertEquals(200, soldier.life);
		assertEquals(10, soldier.dropChance);
		assertEquals(30, soldier.atk);
		assertEquals(2, soldier.moveSpd);
		assertArrayEquals(new int[]{100, 59, 40, 15}, soldier.status);
		assertArrayEquals(new byte[]{3}, soldier.product);
		assertArrayEquals(new short[]{100}, soldier.p_p);
		assertArrayEquals(new short[]{5}, soldier.v_v);
		assertArrayEquals(new byte[]{1}, soldier.aipattern);
		assertEquals(31, soldier.weapons[0].icon.id);
		assertArrayEquals(new byte[]{50}, soldier.wpnChance);
		assertEquals(2, soldier.props.length);
		assertEquals(12, soldier.props[1].sprite.id);
		assertNotNull(soldier.props[1].sprite.image);

		Enemy archer = new Enemy((short) 2);
		assertEquals("Archer", archer.name);
		// p_p is read as shorts, so a negative entry like -40 comes back intact.
		assertArrayEquals(new short[]{250, -40}, archer.p_p);
		assertEquals(32, archer.weapons[0].icon.id);
		assertEquals(21, archer.props[0].sprite.id);
	}

	@Test
	public void truncatedFileKeepsTheFieldsReadSoFar()
	{
		// Type 9's file ends early: fields read before the break keep their values, status and
		// props stay null, and the constructor still returns.
		Enemy broken = new Enemy((short) 9);
		assertEquals("Broken", broken.name);
		assertEquals(1, broken.type);
		assertEquals(90, broken.life);
		assertNull(broken.status);
		assertNull(broken.props);
	}

	@Test
	public void copyScalesStatsSharesItemsAndEmptiesRecords()
	{
		Enemy soldier = new Enemy((short) 1);
		Enemy copy = soldier.copy();
		assertEquals("Soldier", copy.name);
		assertEquals(200, copy.life);
		// The copy's stats come out smaller than the type's: 100, 59, 40, 15 become 5, 2, 2, 0,
		// while life stays 200.
		assertArrayEquals(new int[]{5, 2, 2, 0}, copy.status);
		// Weapons are shared between type and copy, but props are separate Tiles with the same
		// sprite ids, because Tile.copy loads each sprite again.
		assertSame(soldier.weapons[0], copy.weapons[0]);
		assertEquals(50, copy.wpnChance[0]);
		assertNotSame(soldier.props[0], copy.props[0]);
		assertEquals(soldier.props[0].sprite.id, copy.props[0].sprite.id);
		assertEquals(0, copy.product.length + copy.p_p.length + copy.v_v.length + copy.aipattern.length);
		// freeing the spawn leaves the type's own props
		copy.release();
		assertNull(copy.props[0].sprite.image);
		assertNotNull(soldier.props[0].sprite.image);
	}

	@Test
	public void releaseFreesAtZeroOnlyAndClearSkillsDropsProps()
	{
		Enemy soldier = new Enemy((short) 1);
		// With two holders, one release only lowers the count; images are freed when it reaches 0,
		// and a further release leaves it at 0.
		soldier.holders = 2;
		soldier.release();
		assertEquals(1, soldier.holders);
		assertNotNull(soldier.props[0].sprite.image);
		assertNotNull(soldier.weapons[0].icon.image);
		soldier.release();
		soldier.release();
		assertEquals(0, soldier.holders);
		assertNull(soldier.props[0].sprite.image);
		assertNull(soldier.weapons[0].icon.image);

		Enemy archer = new Enemy((short) 2);
		SpriteFrame prop = archer.props[0].sprite;
		// clearSkills frees each prop's image and drops the array.
		archer.clearSkills();
		assertNull(archer.props);
		assertNull(prop.image);
	}
}
