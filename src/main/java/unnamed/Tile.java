package unnamed;

/**
 * One animation or prop of an enemy type.
 */
public class Tile
{
	public SpriteFrame sprite;

	// A spawn's own tile: the same sprite, loaded again, so freeing one leaves the other.
	public final Tile copy()
	{
		Tile tile = new Tile();
		tile.sprite = Room.loadSpriteFrame(sprite.id, sprite.image != null);
		return tile;
	}

	public final void release()
	{
		sprite.dispose();
	}
}
