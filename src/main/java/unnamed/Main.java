package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * The MIDlet the phone starts: builds the world, shows the Level and starts its loop.
 */
public class Main extends MIDlet
{
	public static Vector npcs;
	public static BaseUnit heroInstance;
	public static Vector entities;
	// Tower and Barrier only
	public static Vector structures;
	public static Room map;
	public static boolean needsRedraw;
	// int[5]: kind at [1], slot at [2], cap at [3], credit index at [4]
	public static Vector queuesQuotas;
	public static int[] queuesCredits;

	protected void startApp() throws MIDletStateChangeException
	{
		npcs = new Vector();
		entities = new Vector();
		structures = new Vector();
		queuesQuotas = new Vector();
		queuesCredits = new int[0];
		Level level = new Level();
		try
		{
			map = new Room(1);
		}
		catch (IOException e)
		{
			throw new MIDletStateChangeException(e.toString());
		}
		Enemy[] types = new Enemy[]{new Enemy((short) 1), new Enemy((short) 2)};
		heroInstance = spawn(types[0], 88, 176);
		npcs.addElement(spawn(types[0], 40, 64));
		npcs.addElement(spawn(types[1], 136, 64));
		Tower tower = new Tower();
		tower.isObstacle = true;
		tower.sprite = Room.loadSpriteFrame((short) 41, true);
		place(tower, 40, 112);
		structures.addElement(tower);
		Barrier barrier = new Barrier();
		barrier.block = true;
		barrier.sprite = Room.loadSpriteFrame((short) 42, true);
		place(barrier, 136, 112);
		structures.addElement(barrier);
		Display.getDisplay(this).setCurrent(level);
		new Thread(level).start();
	}

	private static Mob spawn(Enemy type, int x, int y)
	{
		Enemy copy = type.copy();
		Mob mob = new Mob(copy);
		mob.staticLoadSpr(copy.props, mob.type, 0, -1, false);
		place(mob, x, y);
		return mob;
	}

	// Adds the unit to the level, then places it, which re-orders the level
	private static void place(BaseUnit unit, int x, int y)
	{
		Level.instance.updateCanvas(false, unit);
		unit.setStartPos(x, y, 1);
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional)
	{
	}
}
