package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class TextUtil
{
	/**
	 * A string in the stream's modified UTF-8 form: a two-byte length, then the bytes.
	 */
	public static String readString(DataInputStream in) throws IOException
	{
		return in.readUTF();
	}
}
