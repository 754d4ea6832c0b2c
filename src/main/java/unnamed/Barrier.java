/*
 * Draws a structure through Level.draw, clipped to one cell in paintPart or to the given box in
 * paintSlot; a set block flag makes it stop units.
 */
package unnamed;

/**
 * A barrier; a blocking one stops units.
 */
public class Barrier extends BaseUnit
{
	public boolean block;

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
