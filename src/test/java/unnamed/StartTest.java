/*
 * Checks the world that Main.startApp builds once Phone.start has run it: the map, the units and
 * their order, the ticking loop, and GameData's font metrics.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest
{
	@BeforeClass
	public static void start()
	{
		Phone.start();
	}

	@Test
	public void startBuildsTheWorldAndTicksIt() throws Exception
	{
		assertEquals(16, Main.map.cellSize);
		// The border cell holds code 1 and the floor cell inside it holds 0.
		assertEquals(1, Main.map.codes[0][0]);
		assertEquals(0, Main.map.codes[1][1]);
		Mob hero = (Mob) Main.heroInstance;
		assertEquals(1, hero.type);
		assertEquals(2, ((Mob) Main.npcs.elementAt(1)).type);
		assertTrue(((Tower) Main.structures.elementAt(0)).isObstacle);
		assertTrue(((Barrier) Main.structures.elementAt(1)).block);
		// Five units: the hero, two npcs, the tower and the barrier, each added through
		// Main.place.
		assertEquals(5, Level.instance.units.size());
		int lastY = Integer.MIN_VALUE;
		for (int i = 0; i < Level.instance.units.size(); ++i)
		{
			BaseUnit u = (BaseUnit) Level.instance.units.elementAt(i);
			assertNotNull(u.sprite.image);
			// The units must come in non-decreasing posY, the order Level.paint draws them in;
			// equal posY is allowed.
			assertTrue(u.posY >= lastY);
			lastY = u.posY;
		}
		// the loop plays a track on the hero and drops it at its end
		hero.activeAnim = new Track((short) 11);
		// 500 ms is ten ticks of the 50 ms loop, by which time the track on sprite 11 must have
		// ended and been dropped.
		Thread.sleep(500);
		assertNull(hero.activeAnim);
	}

	@Test
	public void fontMetricsComeFromThePhonesSmallFont()
	{
		Font small = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		assertEquals(small.getHeight(), GameData.smallFontH);
		// CHAR_WIDTH is the small font's width of the one character given, and maxVisibleLines is
		// how many small-font lines fit in 208 px, minus one.
		assertEquals(small.stringWidth("\u5f3a"), GameData.CHAR_WIDTH);
		assertEquals(208 / small.getHeight() - 1, GameData.maxVisibleLines);
	}
}
