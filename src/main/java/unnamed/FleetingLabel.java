package unnamed;

import javax.microedition.lcdui.Image;

/**
 * One rising damage, heal, repair or harvest label of a unit.
 */
public class FleetingLabel
{
	public long birthTime;
	public int birthPart;
	public int value;
	public int mode;
	public int width;
	public int height;
	public boolean hostile;
	public Image iconIMG;
}
