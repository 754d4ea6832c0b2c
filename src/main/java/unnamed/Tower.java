package unnamed;

/**
 * A standing structure; an obstacle one stops units.
 */
public class Tower extends BaseUnit
{
	public boolean isObstacle;

	public void paintSlot(int maxW, int maxH, int frame, Track spr, boolean draw, int opacity)
	{
		if (draw)
		{
			Level.instance.draw(sprite, spr, frame, posX, posY, maxW, maxH);
		}
	}

	public void paintPart(int x, int y, int cellSize, int part, Track spr)
	{
		Level.instance.draw(sprite, spr, part, x, y, cellSize, cellSize);
	}

	public void setCurrentFrame(int frame)
	{
		animFrame = frame;
	}
}
