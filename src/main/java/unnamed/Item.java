package unnamed;

/**
 * A weapon of an enemy type, shown by its icon sprite.
 */
public class Item
{
	public SpriteFrame icon;

	public final void dispose()
	{
		icon.dispose();
	}
}
