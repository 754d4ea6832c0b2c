package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Gfx
{
	// The number of decimal digits of a value of 0 or more.
	public static int scaleOf(int value)
	{
		int scale = 1;
		while (value >= 10)
		{
			value /= 10;
			++scale;
		}
		return scale;
	}

	public static void drawRegion(Graphics g, Image img, int x, int y, int sx, int sy, int w, int h, int transform)
	{
		g.drawRegion(img, sx, sy, w, h, transform, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * The digits of value, left to right from x, each cut from the strip at digit * w.
	 */
	public static void drawAmount(Graphics g, Image strip, int x, int y, int value, int w, int h)
	{
		for (int i = scaleOf(value) - 1; i >= 0; --i)
		{
			drawRegion(g, strip, x + i * w, y, (value % 10) * w, 0, w, h, 0);
			value /= 10;
		}
	}

	public static int distance(int x1, int y1, int x2, int y2)
	{
		int dx = x1 - x2;
		int dy = y1 - y2;
		return (int) Math.sqrt(dx * dx + dy * dy);
	}

	// Facings use the probe codes (0 up, 1 down, 2 left, 3 right): setNearDirs sets one from the other.
	public static int dirCode(int facing)
	{
		return facing;
	}
}
