/*
 * Draws a standing structure through Level.draw, clipped to one cell in paintPart or to the given
 * box in paintSlot; a set isObstacle flag makes it stop units.
 */
package unnamed;

/**
 * A standing structure; an obstacle one stops units.
 */
public class Tower extends BaseUnit
{
	public boolean isObstacle;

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
