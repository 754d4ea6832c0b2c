package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The map being played, its sprites and the fleeting labels' art.
 */
public class Room
{
	// Rep/Harv: eleven 15x17 glyphs, Heal/Dmg: eleven 17x22 glyphs; digits 0-9, then the icon.
	public static Image flStartRep = art("startRep");
	public static Image flStartHarv = art("startHarv");
	public static Image flStartHeal = art("startHeal");
	public static Image flStartDmg = art("startDmg");
	public static Image flStartPen = art("startPen");
	public static Image flLateRep = art("lateRep");
	public static Image flLateHarv = art("lateHarv");
	public static Image flLateHeal = art("lateHeal");
	public static Image flLateDmg = art("lateDmg");
	public static Image flLatePen = art("latePen");
	public static Image dmgIcon = art("dmgIcon");
	public static Image dmgIconLate = art("dmgIconLate");

	public int cellSize;
	// [row][column]; a code below the probe's limit is open
	public byte[][] codes;

	/**
	 * /room/<id>.bin: cell size, rows and columns (a byte each), then each row's codes.
	 */
	public Room(int id) throws IOException
	{
		DataInputStream in = new DataInputStream(Room.class.getResourceAsStream("/room/" + id + ".bin"));
		cellSize = in.readByte();
		codes = new byte[in.readByte()][in.readByte()];
		for (int row = 0; row < codes.length; ++row)
		{
			in.readFully(codes[row]);
		}
		in.close();
	}

	private static Image art(String name)
	{
		try
		{
			return Image.createImage("/label/" + name + ".png");
		}
		catch (IOException e)
		{
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * /sprite/<id>.bin: a byte count of frames, then per frame offsetX, offsetY (signed), width,
	 * height (unsigned) as bytes. The image strip is /sprite/<id>.png.
	 */
	public static SpriteFrame loadSpriteFrame(short id, boolean withImage)
	{
		SpriteFrame sprite = new SpriteFrame();
		sprite.id = id;
		try
		{
			DataInputStream in = new DataInputStream(Room.class.getResourceAsStream("/sprite/" + id + ".bin"));
			sprite.boxes = new byte[in.readByte() * 4];
			in.readFully(sprite.boxes);
			in.close();
			if (withImage)
			{
				sprite.image = Image.createImage("/sprite/" + id + ".png");
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return sprite;
	}

	/**
	 * The sprite of the tile at index animation, starting its loop at frameLoop (a negative
	 * frameLoop keeps the sprite's own); current stays when there is no such tile. This map keeps
	 * one tile set for every type, so type and the last flag choose nothing here.
	 */
	public static SpriteFrame staticLoadSprite(Tile[] animations, SpriteFrame current, int type, int animation, int frameLoop, boolean reload)
	{
		if (animations == null || animation >= animations.length)
		{
			return current;
		}
		SpriteFrame sprite = animations[animation].sprite;
		if (frameLoop >= 0)
		{
			sprite.animIndex = frameLoop;
		}
		return sprite;
	}
}
