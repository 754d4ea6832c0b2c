package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The screen being played: draws the units in order of posY and ticks them at 20 FPS.
 */
public class Level extends Canvas implements Runnable
{
	public static Level instance;

	// the track the level waits on; BaseUnit.updateAnim releases it when that track ends
	public Track waiting;
	// the units drawn, in drawing order
	public Vector units = new Vector();
	private Graphics g;

	public Level()
	{
		instance = this;
	}

	/**
	 * Adds unit (when not null), re-orders the units by posY when sort is set, and asks for a redraw.
	 */
	public void updateCanvas(boolean sort, BaseUnit unit)
	{
		if (unit != null)
		{
			units.addElement(unit);
		}
		if (sort)
		{
			for (int i = 1; i < units.size(); ++i)
			{
				BaseUnit u = (BaseUnit) units.elementAt(i);
				int j = i;
				for (; j > 0 && ((BaseUnit) units.elementAt(j - 1)).posY > u.posY; --j)
				{
					units.setElementAt(units.elementAt(j - 1), j);
				}
				units.setElementAt(u, j);
			}
		}
		Main.needsRedraw = true;
	}

	public void run()
	{
		while (true)
		{
			boolean labels = false;
			for (int i = 0; i < units.size(); ++i)
			{
				BaseUnit u = (BaseUnit) units.elementAt(i);
				u.updateAnim();
				u.updateFleetingLabels();
				labels |= u.fleetingLabels != null && u.fleetingLabels.size() > 0;
			}
			// rising labels move on every tick
			if (Main.needsRedraw || labels)
			{
				Main.needsRedraw = false;
				repaint();
			}
			try
			{
				Thread.sleep(50);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}

	protected void paint(Graphics g)
	{
		this.g = g;
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		for (int i = 0; i < units.size(); ++i)
		{
			BaseUnit u = (BaseUnit) units.elementAt(i);
			g.setClip(0, 0, getWidth(), getHeight());
			u.paintPart(u.posX, u.posY, Main.map.cellSize, u.animFrame, u.activeAnim);
			u.drawFleetingLabels(g, u.posX, u.posY);
		}
	}

	/**
	 * Frame f of a sprite (the track's sprite and frame, when a track is given) at the body box's offset
	 * from (x, y), cut from the image strip and clipped to w by h.
	 */
	public void draw(SpriteFrame sprite, Track track, int frame, int x, int y, int w, int h)
	{
		if (track != null)
		{
			sprite = track.sprite;
			frame = track.frame;
		}
		if (sprite == null || sprite.image == null)
		{
			return;
		}
		int frameW = sprite.image.getWidth() / sprite.frames();
		Gfx.drawRegion(g, sprite.image, x + sprite.offsetX(0), y + sprite.offsetY(0), frame * frameW, 0,
				Math.min(frameW, w), Math.min(sprite.image.getHeight(), h), 0);
	}
}
