package unnamed;

/**
 * A thing placed on the map by its pixel position.
 */
public class Entity
{
	public int posX;
	public int posY;

	public final int cellX()
	{
		return posX / Main.map.cellSize;
	}

	public final int cellY()
	{
		return posY / Main.map.cellSize;
	}
}
