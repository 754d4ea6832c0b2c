package unnamed;

/**
 * An animation track: plays the frames of sprite id once, from frame 0 to its last.
 */
public class Track
{
	public short id;
	// held by a unit; the unit releases it (BaseUnit.clearAnim)
	public boolean busy;
	public boolean pending = true;
	public boolean finished;
	public int frame;
	public SpriteFrame sprite;

	public Track(short id)
	{
		this.id = id;
		sprite = Room.loadSpriteFrame(id, true);
	}

	public final void step()
	{
		if (frame < sprite.frames() - 1)
		{
			++frame;
		}
		finished = frame == sprite.frames() - 1;
	}

	public final void stop()
	{
		pending = false;
	}

	public final void dispose()
	{
		sprite.dispose();
	}
}
