package unnamed;

import org.microemu.app.Headless;

/**
 * Starts the real MIDlet once in MicroEmulator, so the device, its font and the world exist.
 */
public final class Phone
{
	public static synchronized void start()
	{
		if (Level.instance == null)
		{
			Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "unnamed.Main"});
		}
	}
}
