/*
 * Exercises a unit's fleeting labels: which art addFleetingLabel picks for each sign and mode, how
 * updateFleetingLabels ages and removes them, and what drawFleetingLabels paints. Most tests use a
 * Mob outside the level, so only the calls made here move its labels. The first test watches the
 * hero instead, which Level.run ticks every 50 ms.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class LabelTest
{
	@BeforeClass
	public static void start()
	{
		Phone.start();
	}

	// A unit of the level's kind that the level does not tick
	private static Mob unit()
	{
		// The copy rather than the loaded type, so the unit has its own props like the spawns Main
		// makes.
		return new Mob(new Enemy((short) 1).copy());
	}

	private static FleetingLabel label(Mob mob, int index)
	{
		return (FleetingLabel) mob.fleetingLabels.elementAt(index);
	}

	@Test
	public void aLabelOnTheHeroRisesAndDisappears() throws Exception
	{
		BaseUnit hero = Main.heroInstance;
		// The loop waits up to 40 ticks (2 s) for Level.run to age the label and drop it.
		hero.addFleetingLabel(-30, 1, true);
		FleetingLabel fl = (FleetingLabel) hero.fleetingLabels.lastElement();
		for (int i = 0; i < 40 && hero.fleetingLabels.contains(fl); ++i)
		{
			Thread.sleep(50);
		}
		assertFalse(hero.fleetingLabels.contains(fl));
		// The label reached stage 7 before it was removed.
		assertEquals(7, fl.birthPart);
	}

	@Test
	public void iconAndSizeBySignAndMode()
	{
		Mob mob = unit();
		// Positive values pick repair (mode 0) or harvest (mode 1) art, negative ones heal or
		// damage, a zero value the penalty art, and mode 2 no art.
		mob.addFleetingLabel(5, 0, false);
		mob.addFleetingLabel(5, 1, false);
		mob.addFleetingLabel(-5, 0, false);
		mob.addFleetingLabel(-5, 1, true);
		mob.addFleetingLabel(0, 1, false);
		mob.addFleetingLabel(5, 2, false);
		assertSame(Room.flStartRep, label(mob, 0).iconIMG);
		// Rep/Harv labels take the 15x17 glyph size and Heal/Dmg the 17x22 size, while the penalty
		// label takes its image's whole width.
		assertEquals(15, label(mob, 0).width);
		assertEquals(17, label(mob, 0).height);
		assertSame(Room.flStartHarv, label(mob, 1).iconIMG);
		assertSame(Room.flStartHeal, label(mob, 2).iconIMG);
		assertEquals(17, label(mob, 2).width);
		assertEquals(22, label(mob, 2).height);
		assertSame(Room.flStartDmg, label(mob, 3).iconIMG);
		assertTrue(label(mob, 3).hostile);
		assertSame(Room.flStartPen, label(mob, 4).iconIMG);
		assertEquals(Room.flStartPen.getWidth(), label(mob, 4).width);
		assertNull(label(mob, 5).iconIMG);
	}

	@Test
	public void oneStagePerCallLateIconFromStage4OneRemovalPerCall()
	{
		Mob mob = unit();
		mob.addFleetingLabel(5, 0, false);
		mob.addFleetingLabel(-5, 1, false);
		mob.addFleetingLabel(7, 1, false);
		mob.addFleetingLabel(0, 0, false);
		// Backdating birthTime by a second makes the first two labels due; label 1 starts at stage
		// 3, so one step takes it to 4.
		label(mob, 0).birthTime -= 1000;
		label(mob, 1).birthTime -= 1000;
		label(mob, 1).birthPart = 3;
		mob.updateFleetingLabels();
		// A due label moves exactly one stage per call, however late it is; the label that was not
		// backdated stays at stage 0.
		assertEquals(1, label(mob, 0).birthPart);
		assertSame(Room.flStartRep, label(mob, 0).iconIMG);
		// Reaching stage 4 swaps the start art for the late art.
		assertEquals(4, label(mob, 1).birthPart);
		assertSame(Room.flLateDmg, label(mob, 1).iconIMG);
		assertEquals(0, label(mob, 2).birthPart);
		// Set straight to stage 4, a harvest and a penalty label take their late art on the next
		// call.
		label(mob, 2).birthPart = 4;
		label(mob, 3).birthPart = 4;
		mob.updateFleetingLabels();
		assertSame(Room.flLateHarv, label(mob, 2).iconIMG);
		assertSame(Room.flLatePen, label(mob, 3).iconIMG);

		// With two labels at stage 7, one call removes only the first, so the second moves to
		// index 0 and the next call removes it.
		label(mob, 0).birthPart = 7;
		label(mob, 1).birthPart = 7;
		FleetingLabel second = label(mob, 1);
		mob.updateFleetingLabels();
		assertEquals(3, mob.fleetingLabels.size());
		assertSame(second, label(mob, 0));
		mob.updateFleetingLabels();
		assertEquals(2, mob.fleetingLabels.size());

		// A null list must not throw.
		mob.fleetingLabels = null;
		mob.updateFleetingLabels();
	}

	private static int rgb(Image img, int x, int y)
	{
		// Reads back one pixel and masks off alpha, leaving the RGB value to compare.
		int[] pixel = new int[1];
		img.getRGB(pixel, 0, 1, x, y, 1, 1);
		return pixel[0] & 0xFFFFFF;
	}

	@Test
	public void drawRisesWithIconDigitsAndHostileMark()
	{
		// A blank white 176 by 208 image stands for the screen, so painted pixels can be read
		// back.
		Image screen = Image.createImage(176, 208);
		Graphics g = screen.getGraphics();
		Mob mob = unit();
		mob.addFleetingLabel(42, 0, false);
		mob.drawFleetingLabels(g, 88, 100);
		// centred on 15 * 2 px, 60 px above: icon at x 73, digits 88 to 117
		assertEquals(0x00A000, rgb(screen, 73, 40));
		assertEquals(0x00A000, rgb(screen, 117, 56));
		assertEquals(0xFFFFFF, rgb(screen, 118, 45));
		assertEquals(0xFFFFFF, rgb(screen, 73, 39));

		screen = Image.createImage(176, 208);
		g = screen.getGraphics();
		mob.fleetingLabels = new Vector();
		mob.addFleetingLabel(-7, 1, true);
		// Setting the stage directly shows the late art without waiting; stage 5 places the label
		// 20 px higher than stage 0 does, 80 px above the unit instead of 60.
		label(mob, 0).birthPart = 5;
		mob.drawFleetingLabels(g, 88, 100);
		// 80 px above, icon at x 80, the late damage mark 12 px wide to its left
		assertEquals(0xDC0000, rgb(screen, 80, 20));
		assertEquals(0xFFFFFF, rgb(screen, 80, 19));
		assertEquals(0xB46400, rgb(screen, 68, 20));
		assertEquals(0xFFFFFF, rgb(screen, 67, 20));
	}
}
