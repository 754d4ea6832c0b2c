/*
 * Builds enemy definitions from a classpath resource and manages their lifetime. The id
 * constructor reads one binary record, /enemy/<id>.bin, field by field, so the order of the reads
 * is the file format. copy() derives a working instance from such a definition: weapons are
 * shared, props are copied and the four per-record tables are emptied. release() counts holders
 * down and, at zero or below, releases the props and disposes the weapons. clearSkills() disposes
 * only the prop sprites and drops the props array, after which release() skips props.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class Enemy {
   public short typeId;
   public String name;
   public String desc;
   public byte type;
   public int life;
   public byte dropChance;
   public int atk;
   public byte moveSpd;
   public int[] status;
   public byte[] product;
   public short[] p_p;
   public short[] v_v;
   public byte[] aipattern;
   public Item[] weapons;
   public byte[] wpnChance;
   public Tile[] props;
   /**
    * Kept by copy() but never set from the resource, so a loaded definition keeps 1.
    */
   public int wpnScale = 1;
   /**
    * Starts at 1 for every new instance, each copy included, so a single release() frees it.
    */
   public int holders = 1;

   /**
    * Used by copy(); every array stays null until copy() fills it.
    */
   public Enemy() {
   }

   // Stats are scaled down by 20 in the copy; per-instance tables start empty.
   public final Enemy copy() {
      Enemy result = new Enemy();
      result.typeId = this.typeId;
      result.name = this.name;
      result.desc = this.desc;
      result.wpnScale = this.wpnScale;
      result.type = this.type;
      result.life = this.life;
      result.dropChance = this.dropChance;
      result.atk = this.atk;
      result.moveSpd = this.moveSpd;
      int length = this.status.length;
      result.status = new int[length];

      int i;
      for(i = 0; i < length; ++i) {
         // Integer division truncates: a stored 45 becomes 2, and any value below 20 becomes 0.
         result.status[i] = this.status[i] / 20;
      }

      length = this.weapons.length;
      result.weapons = new Item[length];
      result.wpnChance = new byte[length];

      for(i = 0; i < length; ++i) {
         // Item references are shared with the source, while each prop below gets the result of
         // its own copy().
         result.weapons[i] = this.weapons[i];
         result.wpnChance[i] = this.wpnChance[i];
      }

      length = this.props.length;
      result.props = new Tile[length];

      for(i = 0; i < length; ++i) {
         // Each props entry must be non-null here.
         result.props[i] = this.props[i].copy();
      }

      result.product = new byte[0];
      result.p_p = new short[0];
      result.v_v = new short[0];
      result.aipattern = new byte[0];
      return result;
   }

   public Enemy(short id) {
      this.typeId = id;
      StringBuffer path = new StringBuffer();
      path.append("/enemy/");
      // For id 12 this builds "/enemy/12.bin"; the short is appended as signed decimal text.
      path.append(this.typeId);
      path.append(".bin");
      DataInputStream in = new DataInputStream(Enemy.class.getResourceAsStream(path.toString()));

      try {
         this.name = TextUtil.readString(in);
         this.desc = TextUtil.readString(in);
         this.type = in.readByte();
         // skipped header values
         in.readByte();
         in.readShort();
         // life and atk are read unsigned (0 to 255), while dropChance and moveSpd keep the signed
         // byte range -128 to 127.
         this.life = in.readUnsignedByte();
         this.dropChance = in.readByte();
         this.atk = in.readUnsignedByte();
         this.moveSpd = in.readByte();
         // status has one entry per ResourceLoader.statTypes entry.
         this.status = new int[ResourceLoader.statTypes.length];
         ResourceLoader.readInts(in, this.status, this.status.length, 2);
         // Counts are signed bytes, so each list holds at most 127 entries.
         int count = in.readByte();

         int i;
         // skipped records
         for(i = 0; i < count; ++i) {
            in.readShort();
            in.readByte();
            in.readByte();
         }

         count = in.readByte();
         this.product = new byte[count];
         this.p_p = new short[count];
         this.v_v = new short[count];
         this.aipattern = new byte[count];

         // Each record is six bytes, and its four fields share index i across the parallel arrays.
         for(i = 0; i < count; ++i) {
            this.product[i] = in.readByte();
            this.p_p[i] = in.readShort();
            this.v_v[i] = in.readShort();
            this.aipattern[i] = in.readByte();
         }

         count = in.readByte();
         this.weapons = new Item[count];
         this.wpnChance = new byte[count];

         for(i = 0; i < count; ++i) {
            // Each weapon entry is a short item id followed by a one-byte chance, stored at the
            // same index.
            this.weapons[i] = ResourceLoader.loadItem(in.readShort(), 4);
            this.wpnChance[i] = in.readByte();
         }

         // The tile list follows the weapon records in the same stream, which is then closed.
         this.props = ResourceLoader.loadTiles(in, true);
         in.close();
      } catch (IOException e) {
         // After a read error the enemy keeps the fields already read, and arrays not yet reached
         // stay null.
         e.printStackTrace();
      }
   }

   /**
    * holders counts who holds this object. Resources are freed only when it drops to 0 or below.
    */
   public final void release() {
      --this.holders;
      // With holders at 2, the first call only lowers it to 1; the second reaches 0 and frees
      // props and weapons.
      if (this.holders <= 0) {
         int length;
         if (this.props != null) {
            length = this.props.length;

            for(int i = 0; i < length; ++i) {
               if (this.props[i] != null) {
                  this.props[i].release();
               }
            }
         }

         if (this.weapons != null) {
            length = this.weapons.length;

            for(int i = 0; i < length; ++i) {
               if (this.weapons[i] != null) {
                  this.weapons[i].dispose();
               }
            }
         }
         // Resetting to 0 keeps the count from sinking further below zero after extra calls.
         this.holders = 0;
      }
   }

   /**
    * Unlike release(), this leaves holders and weapons untouched; once props is null, release()
    * skips the prop loop.
    */
   public final void clearSkills() {
      if (this.props != null) {
         int length = this.props.length;

         for(int i = 0; i < length; ++i) {
            if (this.props[i] != null) {
               this.props[i].sprite.dispose();
               this.props[i] = null;
            }
         }

         this.props = null;
      }
   }

}
