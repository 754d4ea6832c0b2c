package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A sprite: a box per frame (frame 0 the body, frame 1 the hit box) and the image strip whose
 * frames stand side by side. Room.loadSpriteFrame reads it.
 */
public class SpriteFrame
{
	public short id;
	public int animIndex;
	// offsetX, offsetY, width, height of each frame in turn
	public byte[] boxes;
	public Image image;

	public final int frames()
	{
		return boxes.length / 4;
	}

	public final int offsetX(int frame)
	{
		return boxes[frame * 4];
	}

	public final int offsetY(int frame)
	{
		return boxes[frame * 4 + 1];
	}

	public final int width(int frame)
	{
		return boxes[frame * 4 + 2] & 0xFF;
	}

	public final int height(int frame)
	{
		return boxes[frame * 4 + 3] & 0xFF;
	}

	public final void dispose()
	{
		image = null;
	}
}
