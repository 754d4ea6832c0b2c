package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class ResourceLoader
{
	// One entry per stat that an enemy file holds, in the file's order.
	public static final String[] statTypes = new String[]{"strength", "defence", "agility", "spirit"};

	/**
	 * Reads count big-endian values, each the given number of bytes wide (unsigned below four).
	 */
	public static void readInts(DataInputStream in, int[] values, int count, int bytes) throws IOException
	{
		for (int i = 0; i < count; ++i)
		{
			int value = 0;
			for (int b = 0; b < bytes; ++b)
			{
				value = (value << 8) | in.readUnsignedByte();
			}
			values[i] = value;
		}
	}

	/**
	 * An item shown by the sprite of its id. Every kind (4 is a weapon) is kept in the same table.
	 */
	public static Item loadItem(short id, int kind)
	{
		Item item = new Item();
		item.icon = Room.loadSpriteFrame(id, true);
		return item;
	}

	/**
	 * A signed byte count, then one short sprite id per tile.
	 */
	public static Tile[] loadTiles(DataInputStream in, boolean withImages) throws IOException
	{
		Tile[] tiles = new Tile[in.readByte()];
		for (int i = 0; i < tiles.length; ++i)
		{
			tiles[i] = new Tile();
			tiles[i].sprite = Room.loadSpriteFrame(in.readShort(), withImages);
		}
		return tiles;
	}
}
