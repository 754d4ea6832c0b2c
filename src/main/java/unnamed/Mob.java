/*
 * A hero or npc unit built from an enemy type: it takes type, life and move speed from the Enemy
 * and draws through Level.draw like the structures do.
 */
package unnamed;

import java.util.Vector;

/**
 * A unit of an enemy type: the hero and the npcs.
 */
public class Mob extends BaseUnit
{
	public int type;

	public Mob(Enemy enemy)
	{
		type = enemy.type;
		hitPoints = enemy.life;
		moveSpeed = enemy.moveSpd;
		// Each mob gets its own label list, which Level.run checks on every tick to decide whether
		// to repaint.
		fleetingLabels = new Vector();
	}

	public void paintSlot(int maxW, int maxH, int frame, Track track, boolean draw, int opacity)
	{
		if (draw)
		{
			Level.instance.draw(sprite, track, frame, posX, posY, maxW, maxH);
		}
	}

	public void paintPart(int x, int y, int cellSize, int part, Track track)
	{
		Level.instance.draw(sprite, track, part, x, y, cellSize, cellSize);
	}

	public void setCurrentFrame(int frame)
	{
		animFrame = frame;
	}
}
