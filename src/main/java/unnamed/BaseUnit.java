/*
 * Base for map units: it holds their position, facing, animation tracks, sprites and floating
 * value labels, and works out grid movement against the map's code grid and the other units.
 * Movement runs from step through natureCode, which samples probe cells from aheadCells and checks
 * units and structures through isClearOfObstacles, isClear and overlap. The returned code makes
 * the unit move straight, sidestep half a step, or stay put. deserAnims fills the active and
 * queued tracks, which updateAnim advances once per call. Labels are created by addFleetingLabel,
 * aged by updateFleetingLabels and painted by drawFleetingLabels, all sharing the fleetingLabels
 * vector.
 */
package unnamed;

import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BaseUnit extends Entity
{
	public int animFrame = 0;
	public int waitTimer = 0;
	
	/**
	 * Direction code as step applies it: 0 decreases posY, 1 increases posY, 2 decreases posX, 3
	 * increases posX.
	 */
	public int facingDir = 0;
	public int hitPoints;

	public Track queueAnim;
	public Track activeAnim;
	public Track lastAnim;
	/**
	 * When set, clearAnim also frees lastAnim's busy flag before dropping it.
	 */
	public boolean keepActiveLock;
	/**
	 * updateAnim acts only on states 1 and 2: in state 1 the queued track is stepped, and in state
	 * 2 it is only watched for finishing.
	 */
	public int activeAnimState;
	
	public SpriteFrame sprite;
	public SpriteFrame frameSprite;
	public SpriteFrame invSprite;
	
	public int moveSpeed;
	
	public int spawnCell;
	public int origX;
	public int origY;
	/**
	 * Compared with cellX() and cellY() in steerToWaypoint, so both waypoint values are cell
	 * coordinates, not pixels.
	 */
	public int waypointX;
	public int waypointY;
	public boolean entered;
	public boolean remove;
	public boolean fleeing;
	/**
	 * Can be null; the update and draw methods return early in that case.
	 */
	public Vector fleetingLabels;
	/**
	 * Stays -1 until staticLoadSpr gets a sprite, then holds that sprite's animIndex.
	 */
	public int frameLoop = -1;
	
	public abstract void paintSlot(int maxW, int maxH, int frame, Track track, boolean draw, int opacity);
	public abstract void paintPart(int x, int y, int cellSize, int part, Track track);
	public abstract void setCurrentFrame(int frame);

	public final void clearAnim()
	{
		// busy is cleared only under keepActiveLock, so a track that was never locked is dropped
		// without touching its flag.
		if (lastAnim != null)
		{
			if (keepActiveLock)
			{
				lastAnim.busy = false;
			}
			lastAnim = null;
		}
	}

	public final void setStartPos(int x, int y, int dir)
	{
		posX = x;
		posY = y;
		facingDir = dir;
		// Position changed, so the level canvas is asked to refresh.
		Level.instance.updateCanvas(true, null);
	}

	// Reads a count, then per entry a track id and a flag (0 = active track, otherwise queued track)
	public final void deserAnims(DataInputStream dis)
	{
		try
		{
			// The count is a signed byte, so a stored count of 128 or more reads as negative and
			// the loop reads no entries.
			byte count = dis.readByte();
			for (int i = 0; i < count; i++)
			{
				short track = dis.readShort();
				boolean active = dis.readByte() == 0;
				if (active)
				{
					// A track id of 0 or below still consumes its bytes but leaves the current
					// track unchanged.
					if (track > 0)
					{
						activeAnim = new Track(track);
					}
				}
				else
				{
					if (track > 0)
					{
						queueAnim = new Track(track);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public final void staticLoadSpr(Tile[] animations, int type, int animation, int frameLoop, boolean needsLock)
	{
		sprite = Room.staticLoadSprite(animations, sprite, type, animation, frameLoop, false);
		if (sprite != null)
		{
			this.frameLoop = sprite.animIndex;
		}
	}
	
	public final void addFleetingLabel(int label, int mode, boolean hostile)
	{
		FleetingLabel fl = new FleetingLabel();
		fl.birthTime = System.currentTimeMillis();
		fl.birthPart = 0;
		fl.value = label;
		fl.hostile = hostile;
		fl.mode = mode;
		// Positive values use 15x17 cells and negative values use 17x22 cells from strip images. A
		// zero value uses the whole flStartPen image as its single cell.
		if (0 < label)
		{
			switch (mode)
			{
				case 0:
					fl.iconIMG = Room.flStartRep;
					fl.width = 15;
					fl.height = 17;
					break;
				case 1:
					fl.iconIMG = Room.flStartHarv;
					fl.width = 15;
					fl.height = 17;
					break;
			}
		}
		else if (label < 0)
		{
			fl.width = 17;
			fl.height = 22;
			switch (mode)
			{
				case 0:
					fl.iconIMG = Room.flStartHeal;
					break;
				case 1:
					fl.iconIMG = Room.flStartDmg;
					break;
			}
		}
		else
		{
			fl.iconIMG = Room.flStartPen;
			fl.width = fl.iconIMG.getWidth();
			fl.height = fl.iconIMG.getHeight();
		}
		// New labels start at birthPart 0 with the current time, so they enter the aging cycle in
		// updateFleetingLabels on the next tick.
		fleetingLabels.addElement(fl);
	}
	
	public final void updateFleetingLabels()
	{
		if (fleetingLabels == null)
		{
			return;
		}
		int count = fleetingLabels.size();
		if (count <= 0)
		{
			return;
		}
		for (int idx = 0; idx < count; ++idx)
		{
			FleetingLabel fl = (FleetingLabel) fleetingLabels.elementAt(idx);
			int caseAction;
			// The sign of the value picks the icon family: 1 for positive, 2 for negative, 0 for
			// zero.
			if (0 < fl.value)
			{
				caseAction = 1;
			}
			else if (fl.value < 0)
			{
				caseAction = 2;
			}
			else
			{
				caseAction = 0;
			}

			long currentTime = System.currentTimeMillis();
			// Each label advances at most one part per call, and only after more than 50 ms since
			// its last advance. Because birthTime is reset each time, going from part 0 to 7 takes
			// at least seven such intervals.
			if (currentTime - fl.birthTime > 50L)  // 20 FPS
			{
				if (fl.birthPart >= 0 && fl.birthPart < 7)
				{
					++fl.birthPart;
					fl.birthTime = currentTime;
				}
			}
			// From part 4 on, each family swaps its early icon for the late one, giving a
			// two-stage fade over the label's life.
			if (fl.birthPart >= 0 && fl.birthPart < 7)
			{
				switch (caseAction)
				{
					case 0:
						if (fl.birthPart > 3)
						{
							fl.iconIMG = Room.flLatePen;
						}
						break;
					case 1:
					{
						switch (fl.mode)
						{
							case 0:
								if (fl.birthPart > 3)
								{
									fl.iconIMG = Room.flLateRep;
								}
								break;
							case 1:
								if (fl.birthPart > 3)
								{
									fl.iconIMG = Room.flLateHarv;
								}
								break;
						}
						break;
					}
					case 2:
					{
						switch (fl.mode)
						{
							case 0:
								if (fl.birthPart > 3)
								{
									fl.iconIMG = Room.flLateHeal;
								}
								break;
							case 1:
								if (fl.birthPart > 3)
								{
									fl.iconIMG = Room.flLateDmg;
								}
								break;
						}
						break;
					}
				}
			}
		}
		// Only the first label that has reached part 7 is removed per call; any others are removed
		// on later calls.
		for (int idx = 0; idx < fleetingLabels.size(); ++idx)
		{
			FleetingLabel fl = (FleetingLabel) fleetingLabels.elementAt(idx);
			if (fl.birthPart == 7)
			{
				fleetingLabels.removeElement(fl);
				fl.iconIMG = null;
				return;
			}
		}
	}
	
	public final void drawFleetingLabels(Graphics g, int labelX, int labelY)
	{
		if (fleetingLabels == null)
		{
			return;
		}
		int count = fleetingLabels.size();
		if (count <= 0)
		{
			return;
		}
		for (int idx = 0; idx < count; ++idx)
		{
			FleetingLabel fl = (FleetingLabel) fleetingLabels.elementAt(idx);
			int caseAction;
			int scale;
			if (0 < fl.value)
			{
				caseAction = 1;
				// scale comes from Gfx.scaleOf applied to the magnitude and sets how many cell
				// widths the digits take beside the icon.
				scale = Gfx.scaleOf(fl.value);
			}
			else if (fl.value < 0)
			{
				caseAction = 2;
				scale = Gfx.scaleOf(-fl.value);
			}
			else
			{
				caseAction = 0;
				scale = 1;
			}
			if (fl.birthPart >= 0 && fl.birthPart < 7)
			{
				// The label is centred on labelX and drawn 60 px above labelY, rising 4 px per
				// part; at birthPart 3 that is 72 px above.
				int x = labelX - ((fl.width * scale) >> 1);
				int y = labelY - (60 + (fl.birthPart << 2));
				switch (caseAction)
				{
					case 0:
						Gfx.drawRegion(g, fl.iconIMG, x, y, 0, 0, fl.width, fl.height, 0);
						break;
					case 1:
						// The sign glyph is taken from column 10 of the strip, and the digits are
						// drawn right of it within a clip scale cells wide.
						Gfx.drawRegion(g, fl.iconIMG, x, y, fl.width * 10, 0, fl.width, fl.height, 0);
						g.setClip(x + fl.width, y, fl.width * scale, fl.height);
						Gfx.drawAmount(g, fl.iconIMG, x + fl.width, y, fl.value, fl.width, fl.height);
						break;
					case 2:
						// Hostile negative labels also get a damage icon to the left of the sign
						// glyph, using its late variant after part 3.
						if (fl.hostile)
						{
							Image icon = Room.dmgIcon;
							if (fl.birthPart > 3)
							{
								icon = Room.dmgIconLate;
							}
							Gfx.drawRegion(g, icon, x - icon.getWidth(), y, 0, 0, icon.getWidth(), icon.getHeight(), 0);
						}
						Gfx.drawRegion(g, fl.iconIMG, x, y, fl.width * 10, 0, fl.width, fl.height, 0);
						g.setClip(x + fl.width, y, fl.width * scale, fl.height);
						Gfx.drawAmount(g, fl.iconIMG, x + fl.width, y, -fl.value, fl.width, fl.height);
						break;
				}
			}
		}
	}
	
	/**
	 * For directions 0 and 1 the x spans are compared, and for 2 and 3 the y spans. The spans
	 * overlap when an end of the shorter one lies within the longer one, inclusive. Example: spans
	 * 0..10 and 3..5 give a width of 2, which is less than 10, so 3 lies in 0..10 and the result
	 * is true.
	 */
	private static boolean overlap(int direction, int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4)
	{
		switch (direction)
		{
			case 0:
			case 1:
			{
				if (x4 - x3 < x2 - x1)
				{
					if (x1 <= x3 && x3 <= x2 || x1 <= x4 && x4 <= x2)
						return true;
				}
				else if (x3 <= x1 && x1 <= x4 || x3 <= x2 && x2 <= x4)
					return true;
				break;
			}
			case 2:
			case 3:
			{
				if (y4 - y3 < y2 - y1)
				{
					if (y1 <= y3 && y3 <= y2 || y1 <= y4 && y4 <= y2)
						return true;
				}
				else if (y3 <= y1 && y1 <= y4 || y3 <= y2 && y2 <= y4)
					return true;
				break;
			}
		}
		return false;
	}
	
	/**
	 * Returns false when the boxes overlap across the motion axis and self's leading edge is
	 * either up to 12 px past the obstacle's far edge or inside the obstacle's span. Example,
	 * moving with dir 0: obstacle Y 0..20 and selfY1 30 give a gap of 10, which is within 12, so
	 * the way is blocked.
	 */
	private boolean isClear(BaseUnit obstacle, int dir)
	{
		// Self, or any unit lacking a sprite, never blocks.
		if (obstacle != this && obstacle.sprite != null && this.sprite != null)
		{
			int obstacleX1 = obstacle.sprite.offsetX(0) + obstacle.posX;
			int obstacleY1 = obstacle.sprite.offsetY(0) + obstacle.posY;
			int obstacleX2 = obstacleX1 + obstacle.sprite.width(0);
			int obstacleY2 = obstacleY1 + obstacle.sprite.height(0);
			int selfX1 = this.sprite.offsetX(0) + this.posX;
			int selfY1 = this.sprite.offsetY(0) + this.posY;
			int selfX2 = selfX1 + this.sprite.width(0);
			int selfY2 = selfY1 + this.sprite.height(0);
			boolean overlapped = overlap(dir, obstacleX1, obstacleY1, obstacleX2, obstacleY2,
					                     selfX1, selfY1, selfX2, selfY2);
			switch (dir)
			{
				case 0:
					if (overlapped)
					{
						if (selfY1 - obstacleY2 <= 12 && selfY1 - obstacleY2 >= 0)
							return false;
						if (obstacleY1 <= selfY1 && selfY1 <= obstacleY2)
							return false;
					}
					break;
				case 1:
					if (overlapped)
					{
						if (obstacleY1 - selfY2 <= 12 && obstacleY1 - selfY2 >= 0)
							return false;
						if (obstacleY1 <= selfY2 && selfY2 <= obstacleY2)
							return false;
					}
					break;
				case 2:
					if (overlapped)
					{
						if (selfX1 - obstacleX2 <= 12 && selfX1 - obstacleX2 >= 0)
							return false;
						if (obstacleX1 <= selfX1 && selfX1 <= obstacleX2)
							return false;
					}
					break;
				case 3:
					if (overlapped)
					{
						if (obstacleX1 - selfX2 <= 12 && obstacleX1 - selfX2 >= 0)
							return false;
						if (obstacleX1 <= selfX2 && selfX2 <= obstacleX2)
							return false;
					}
					break;
			}
		}
		return true;
	}
	
	/**
	 * With npcsOnly set, only NPCs are checked. Otherwise the hero, type-5 mobs in the entity
	 * list, obstacle towers and blocking barriers are checked as well.
	 */
	private boolean isClearOfObstacles(boolean npcsOnly, int dir)
	{
		// NPCs are checked first, so with npcsOnly the hero, entity mobs and structures are
		// skipped.
		int count = Main.npcs.size();
		for (int i = 0; i < count; ++i)
		{
			Mob obstacle = (Mob) Main.npcs.elementAt(i);
			if (!obstacle.remove)
			{
				if (!isClear(obstacle, dir))
					return false;
			}
		}
		if (npcsOnly)
		{
			return true;
		}
		if (!Main.heroInstance.remove && !isClear(Main.heroInstance, dir))
		{
			return false;
		}
		count = Main.entities.size();
		for (int i = 0; i < count; ++i)
		{
			Entity obstacle = (Entity) Main.entities.elementAt(i);
			if (obstacle instanceof Mob)
			{
				Mob mob = (Mob) obstacle;
				if (!mob.remove)
				{
					if (mob.type == 5)
					{
						if (!isClear(mob, dir))
							return false;
					}
				}
			}
		}
		count = Main.structures.size();
		for (int i = 0; i < count; ++i)
		{
			Entity structure = (Entity) Main.structures.elementAt(i);
			if (structure instanceof Tower)
			{
				Tower tower = (Tower) structure;
				if (!tower.remove)
				{
					if (tower.isObstacle)
					{
						if (!isClear(tower, dir))
							return false;
					}
				}
			}
			else
			{
				// Every structure that is not a Tower is cast to Barrier and checked only when its
				// block flag is set.
				Barrier barrier = (Barrier) structure;
				if (!barrier.remove)
				{
					if (barrier.block)
					{
						if (!isClear(barrier, dir))
							return false;
					}
				}
			}
		}
		return true;
	}
	
	public final int natureCode(boolean probe, int codeLimit, boolean npcsOnly, int dirIndex, int lookAhead)
	{
		return natureCode(this.sprite, this.posX, this.posY, probe, codeLimit, npcsOnly, dirIndex, lookAhead);
	}
	
	/**
	 * Three probe cells along the leading edge: the start corner, the midpoint and the far corner,
	 * pushed lookAhead pixels ahead. With cellSize 16, x 40, offsetX -8 and spriteW 16 moving up,
	 * the columns are 32/16=2, 40/16=2 and 48/16=3. Integer division truncates toward zero, so
	 * small negative coordinates map to cell 0 rather than -1.
	 */
	private static int[][] aheadCells(int direction, int x, int y, int offsetX, int offsetY, int spriteW, int spriteH, int lookAhead)
	{
		int[][] cells = new int[3][2];
		switch (direction)
		{
			case 0:
			{
				// Moving up, the probe row is the top edge minus lookAhead; moving down, the
				// bottom edge plus lookAhead; 2 and 3 do the same on the left and right edges.
				cells[0][0] = (x + offsetX) / Main.map.cellSize;
				cells[0][1] = (y + offsetY - lookAhead) / Main.map.cellSize;
				cells[1][0] = (x + (offsetX + (spriteW >> 1))) / Main.map.cellSize;
				cells[1][1] = cells[0][1];
				cells[2][0] = (x + (offsetX + spriteW)) / Main.map.cellSize;
				cells[2][1] = cells[0][1];
				break;
			}
			case 1:
			{
				cells[0][0] = (x + offsetX) / Main.map.cellSize;
				cells[0][1] = (y + (offsetY + spriteH) + lookAhead) / Main.map.cellSize;
				cells[1][0] = (x + (offsetX + (spriteW >> 1))) / Main.map.cellSize;
				cells[1][1] = cells[0][1];
				cells[2][0] = (x + (offsetX + spriteW)) / Main.map.cellSize;
				cells[2][1] = cells[0][1];
				break;
			}
			case 2:
			{
				cells[0][0] = (x + offsetX - lookAhead) / Main.map.cellSize;
				cells[0][1] = (y + offsetY) / Main.map.cellSize;
				cells[1][0] = cells[0][0];
				cells[1][1] = (y + (offsetY + (spriteH >> 1))) / Main.map.cellSize;
				cells[2][0] = cells[0][0];
				cells[2][1] = (y + (offsetY + spriteH)) / Main.map.cellSize;
				break;
			}
			case 3:
			{
				cells[0][0] = (x + (offsetX + spriteW) + lookAhead) / Main.map.cellSize;
				cells[0][1] = (y + offsetY) / Main.map.cellSize;
				cells[1][0] = cells[0][0];
				cells[1][1] = (y + (offsetY + (spriteH >> 1))) / Main.map.cellSize;
				cells[2][0] = cells[0][0];
				cells[2][1] = (y + (offsetY + spriteH)) / Main.map.cellSize;
				break;
			}
		}
		return cells;
	}

	/**
	 * Returns 9 when the way is fully open and 10 when it is blocked or a probe falls outside the
	 * map. A partial opening returns a sidestep code: 2 or 3 when moving vertically, 0 or 1 when
	 * moving horizontally. With no sprite, or with probe false, nothing is probed and the result
	 * is 9.
	 */
	public final int natureCode(SpriteFrame sprite, int x, int y, boolean probe, int codeLimit, boolean npcsOnly, int dirIndex, int lookAhead)
	{
		int code = 9;
		if (sprite != null)
		{
			int realOffsetX = sprite.offsetX(0);
			int realOffsetY = sprite.offsetY(0);
			int realWidth = sprite.width(0);
			int realHeight = sprite.height(0);
			int[][] aheadCells = aheadCells(dirIndex, x, y, realOffsetX, realOffsetY, realWidth, realHeight, lookAhead);
			// The same probe cells without lookAhead, so both the cell ahead and the cell under
			// the current edge must be passable.
			int[][] cells = aheadCells(dirIndex, x, y, realOffsetX, realOffsetY, realWidth, realHeight, 0);
			if (probe)
			{
				boolean[] status = new boolean[3];
				for (int i = 0; i < 3; ++i)
				{
					byte aheadCode;
					byte edgeCode;
					try
					{
						// Codes are indexed as row then column; a probe off the grid throws, and
						// that is caught below as blocked (10).
						aheadCode = Main.map.codes[aheadCells[i][1]][aheadCells[i][0]];
						edgeCode = Main.map.codes[cells[i][1]][cells[i][0]];
					}
					catch (RuntimeException e)
					{
						return 10;
					}
					// A cell passes when its map code is below codeLimit. The obstacle check does
					// not depend on i, so its result applies to all three probes.
					status[i] = aheadCode < codeLimit && edgeCode < codeLimit && isClearOfObstacles(npcsOnly, dirIndex);
				}

				boolean checkLeft = false;
				boolean checkRight = false;
				switch (dirIndex)
				{
					case 0:
						checkLeft = status[0];
						checkRight = status[2];
						// Both corners and the middle open gives 9. Otherwise the start corner
						// wins over the far one, so open corners with a blocked middle still
						// return the start-side sidestep code.
						if (checkLeft && status[1] && checkRight)
						{
							code = 9;
						}
						else if (checkLeft)
						{
							code = 2;
						}
						else if (checkRight)
						{
							code = 3;
						}
						else
						{
							code = 10;
						}
						break;
					case 1:
						checkLeft = status[0];
						checkRight = status[2];
						if (checkLeft && status[1] && checkRight)
						{
							code = 9;
						}
						else if (checkLeft)
						{
							code = 2;
						}
						else if (checkRight)
						{
							code = 3;
						}
						else
						{
							code = 10;
						}
						break;
					case 2:
						checkLeft = status[0];
						checkRight = status[2];
						if (checkLeft && status[1] && checkRight)
						{
							code = 9;
						}
						else if (checkLeft)
						{
							code = 0;
						}
						else if (checkRight)
						{
							code = 1;
						}
						else
						{
							code = 10;
						}
						break;
					case 3:
						checkLeft = status[0];
						checkRight = status[2];
						if (checkLeft && status[1] && checkRight)
						{
							code = 9;
						}
						else if (checkLeft)
						{
							code = 0;
						}
						else if (checkRight)
						{
							code = 1;
						}
						else
						{
							code = 10;
						}
						break;
				}
			}
		}
		return code;
	}

	/**
	 * With rectTest, e's frame-0 box is compared with spr2's frame-1 box placed at (x, y), and
	 * boxes that only touch do not hit. Without it, (x, y) is tested as a point, exclusive on
	 * every edge.
	 */
	public static boolean sprHit(BaseUnit e, SpriteFrame spr2, int x, int y, boolean rectTest)
	{
		if (e.sprite == null)
		{
			return false;
		}
		if (rectTest && spr2 == null)
		{
			return false;
		}
		int e1X_1 = e.sprite.offsetX(0) + e.posX;
		int e1Y_1 = e.sprite.offsetY(0) + e.posY;
		int e1X_2 = e1X_1 + e.sprite.width(0);
		int e1Y_2 = e1Y_1 + e.sprite.height(0);
		if (rectTest)
		{
			int e2X_1 = spr2.offsetX(1) + x;
			int e2Y_1 = spr2.offsetY(1) + y;
			int e2X_2 = e2X_1 + spr2.width(1);
			int e2Y_2 = e2Y_1 + spr2.height(1);
			if (e2X_1 >= e1X_2 || e2Y_1 >= e1Y_2 || e2X_2 <= e1X_1 || e2Y_2 <= e1Y_1)
			{
				return false;
			}
			return true;
		}
		if (e1X_1 >= x || x >= e1X_2 || e1Y_1 >= y || y >= e1Y_2)
		{
			return false;
		}
		return true;
	}
	
	public final boolean nearUnit(BaseUnit e, int minDist, boolean exact)
	{
		if (e.sprite == null)
			return false;
		if (exact && this.sprite == null)
			return false;
		// Sharing a cell counts as near regardless of minDist.
		if (cellX() == e.cellX() && cellY() == e.cellY())
			return true;
		if (exact)
		{
			int e1X_1 = e.sprite.offsetX(0) + e.posX;
			int e1Y_1 = e.sprite.offsetY(0) + e.posY;
			int e1X_2 = e1X_1 + e.sprite.width(0);
			int e1Y_2 = e1Y_1 + e.sprite.height(0);
			int e2X_1 = this.sprite.offsetX(0) + this.posX;
			int e2Y_1 = this.sprite.offsetY(0) + this.posY;
			int e2X_2 = e2X_1 + this.sprite.width(0);
			int e2Y_2 = e2Y_1 + this.sprite.height(0);
			// In exact mode e's box is grown by minDist on each side before the overlap test
			// against this unit's box.
			if (e2X_1 >= e1X_2 + minDist || e2Y_1 >= e1Y_2 + minDist || e2X_2 <= e1X_1 - minDist || e2Y_2 <= e1Y_1 - minDist)
				return false;
		}
		else if (Gfx.distance(e.posX, e.posY, this.posX, this.posY) > minDist)
		{
			return false;
		}
		return true;
	}
	
	public final int[] setNearDirs(int setX, int setY)
	{
		// The main direction follows the larger absolute offset, and the second entry is the
		// perpendicular direction when that offset exceeds 3 px. Example: self (100,50) and target
		// (60,45) give difX 40 and difY 5, so the result is {2, 0}; with difY 2 it would be {2,
		// 2}.
		int difX = this.posX - setX;
		int difY = this.posY - setY;
		int difX_abs = Math.abs(difX);
		int difY_abs = Math.abs(difY);
		int[] nearDirs = new int[2];
		if (difX_abs > difY_abs)
		{
			if (difX > 0)
				nearDirs[0] = 2;
			else
				nearDirs[0] = 3;
			if (difY > 3)
				nearDirs[1] = 0;
			else if (difY < -3)
				nearDirs[1] = 1;
			else
				nearDirs[1] = nearDirs[0];
		}
		else
		{
			if (difY > 0)
				nearDirs[0] = 0;
			else
				nearDirs[0] = 1;
			if (difX > 3)
				nearDirs[1] = 2;
			else if (difX < -3)
				nearDirs[1] = 3;
			else
				nearDirs[1] = nearDirs[0];
		}
		return nearDirs;
	}
	
	/**
	 * Buckets distance against dist: beyond dist gives 0 and beyond half gives 1. Between a
	 * quarter and a half gives 2 when the way 6 px ahead is open at codeLimit 1, else 3; a quarter
	 * or less gives 3. Example with dist 100: 120 gives 0, 70 gives 1, 40 gives 2 or 3, and 20
	 * gives 3.
	 */
	public final int rate(BaseUnit e, int dist)
	{
		int euclid = Gfx.distance(e.posX, e.posY, this.posX, this.posY);
		if (euclid > dist)
		{
			return 0;
		}
		if (euclid > dist >> 1)
		{
			return 1;
		}
		if (euclid > dist >> 2)  // Midrange
		{
			if (natureCode(true, 1, false, Gfx.dirCode(facingDir), 6) == 9)
			{
				return 2;
			}
			return 3;
		}
		return 3;
	}
	
	public final boolean steerToWaypoint()
	{
		boolean result = false;
		// Facing only turns once the unit is aligned on its current axis with the waypoint, toward
		// the waypoint on the other axis; reaching the waypoint cell clears lastAnim and returns
		// true.
		switch (facingDir)
		{
			case 0:
			case 1:
			{
				if (waypointY == cellY())
				{
					if (waypointX == cellX())
					{
						clearAnim();
						result = true;
					}
					else
					{
						if (waypointX > cellX())
						{
							facingDir = 3;
						}
						else
						{
							facingDir = 2;
						}
					}
				}
				break;
			}
			case 2:
			case 3:
			{
				if (waypointX == cellX())
				{
					if (waypointY == cellY())
					{
						clearAnim();
						result = true;
					}
					else
					{
						if (waypointY > cellY())
						{
							facingDir = 1;
						}
						else
						{
							facingDir = 0;
						}
					}
				}
				break;
			}
		}
		return result;
	}
	
	public final int step(boolean probe, int codeLimit, boolean npcsOnly, int move, int dir)
	{
		int result;
		if (move != 0)
		{
			int dirCode = dir;
			// A negative move probes the opposite direction, with |move| as the look-ahead
			// distance.
			if (move < 0)
			{
				switch (dir)
				{
					case 0:
						dirCode = 1;
						break;
					case 1:
						dirCode = 0;
						break;
					case 2:
						dirCode = 3;
						break;
					case 3:
						dirCode = 2;
						break;
				}
			}
			// Sidestep codes shift the unit by half of |move| across its path, and only vertical
			// shifts refresh the canvas. Example: with move 4, code 2 makes posX smaller by 2.
			if ((result = natureCode(probe, codeLimit, npcsOnly, dirCode, Math.abs(move))) == 0)
			{
				this.posY -= Math.abs(move) / 2;
				Level.instance.updateCanvas(true, null);
			}
			else if (result == 1)
			{
				this.posY += Math.abs(move) / 2;
				Level.instance.updateCanvas(true, null);
			}
			else if (result == 2)
			{
				this.posX -= Math.abs(move) / 2;
			}
			else if (result == 3)
			{
				this.posX += Math.abs(move) / 2;
			}
			else if (result == 9)
			{
				// Code 9 applies the signed move along dir, so a negative move goes backward: move
				// -4 with dir 0 raises posY by 4. Code 10 leaves the unit in place.
				switch (dir)
				{
					case 0:
						this.posY -= move;
						Level.instance.updateCanvas(true, null);
						break;
					case 1:
						this.posY += move;
						Level.instance.updateCanvas(true, null);
						break;
					case 2:
						this.posX -= move;
						break;
					case 3:
						this.posX += move;
						break;
				}
			}
			return result;
		}
		// -1 marks a zero move, for which nothing is probed.
		return -1;
	}
	
	/**
	 * Keeps the candidate matching the current facing when it is open, else tries the other one.
	 * If target is within 6 px, the facing is left unchanged.
	 */
	public final void setAggrDirections(int setX, int setY, BaseUnit target)
	{
		// When the facing matches neither candidate, the main direction (index 0) is tried first.
		int choice = 0;
		int[] nearDirs = setNearDirs(setX, setY);
		for (int i = 0; i < 2; ++i)
		{
			if (this.facingDir == nearDirs[i])
			{
				choice = i;
				break;
			}
		}
		if (natureCode(true, 1, false, nearDirs[choice], 6) != 9)
		{
			if (target != null)
			{
				// A blocked way next to the target, within 6 px box distance, leaves the facing as
				// it is.
				if (nearUnit(target, 6, true))
				{
					return;
				}
				else if (choice == 0)
				{
					++choice;
				}
				else
				{
					--choice;
				}
				if (natureCode(true, 1, false, nearDirs[choice], 6) != 9)
				{
					return;
				}
				this.facingDir = nearDirs[choice];
				return;
			}
			// Without a target, the other candidate is taken only if its way 6 px ahead is open;
			// otherwise the facing stays.
			if (choice == 0)
			{
				++choice;
			}
			else
			{
				--choice;
			}
			if (natureCode(true, 1, false, nearDirs[choice], 6) != 9)
			{
				return;
			}
			this.facingDir = nearDirs[choice];
			return;
		}
		this.facingDir = nearDirs[choice];
	}

	public final void setCurrentFrameEx(int frameID)
	{
		// Zero or a negative id clears the frame sprite; a repeat of the current id skips the
		// reload.
		if (frameID <= 0)
		{
			this.frameSprite = null;
			return;
		}
		if (this.frameSprite != null && this.frameSprite.id == frameID)
			return;
		this.frameSprite = Room.loadSpriteFrame((short) frameID, true);
	}

	public final void updateAnim()
	{
		if (queueAnim != null)
		{
			switch (activeAnimState)
			{
				case 1:
					if (queueAnim.finished)
					{
						queueAnim.stop();
						activeAnimState = 2;
						// When the level is waiting on this queued track, its finish releases the
						// wait by clearing waiting.
						if (Level.instance.waiting != null)
						{
							if (queueAnim.id == Level.instance.waiting.id)
							{
								Level.instance.waiting = null;
							}
						}
						break;
					}
					// The queued track is stepped only while pending, and each step requests a
					// redraw.
					if (queueAnim.pending)
					{
						Main.needsRedraw = true;
						queueAnim.step();
					}
					break;
				case 2:
					if (queueAnim.finished)
					{
						queueAnim.stop();
						activeAnimState = 2;
						if (Level.instance.waiting != null)
						{
							if (queueAnim.id == Level.instance.waiting.id)
							{
								Level.instance.waiting = null;
							}
						}
					}
					break;
			}
		}
		if (activeAnim != null)
		{
			// A finished active track is disposed and dropped, and returns before flagging a
			// redraw.
			if (activeAnim.finished)
			{
				activeAnim.dispose();
				activeAnim = null;
				return;
			}
			Main.needsRedraw = true;
			activeAnim.step();
		}
	}

	public static void secQuotaDecrement(int slotIndex)
	{
		// Each quota is an int array read as follows: [1] is a kind, with only 3 acted on; [2] is
		// a slot index; [3] is a cap; [4] indexes queuesCredits.
		Vector queues = Main.queuesQuotas;
		int count = queues.size();
		for (int qi = 0; qi < count; ++qi)
		{
			int[] quota = (int[]) queues.elementAt(qi);
			if (quota == null)
			{
				continue;
			}
			if (quota[1] == 3)
			{
				if (quota[2] == slotIndex)
				{
					// The matching credit rises by one but never above the cap in [3]; only the
					// first matching quota is changed.
					Main.queuesCredits[quota[4]]++;
					if (Main.queuesCredits[quota[4]] > quota[3])
					{
						Main.queuesCredits[quota[4]] = quota[3];
					}
					break;
				}
			}
		}
	}
}
