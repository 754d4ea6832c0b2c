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
   public Item[] weaponId;
   public byte[] wpnChance;
   public Tile[] props;
   public int wpnScale = 1;
   public int turn = 1;

   public Enemy() {
   }

   // Stats are scaled down by 20 in the copy; per-instance tables start empty.
   public final Enemy copy() {
      Enemy result;
      (result = new Enemy()).typeId = this.typeId;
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
         // Integer division truncates: 59 / 20 = 2, and any stat below 20 becomes 0.
         result.status[i] = this.status[i] / 20;
      }

      length = this.weaponId.length;
      result.weaponId = new Item[length];
      result.wpnChance = new byte[length];

      int product_length;
      for(product_length = 0; product_length < length; ++product_length) {
         // Item objects are shared by the original and the copy, not duplicated.
         result.weaponId[product_length] = this.weaponId[product_length];
         result.wpnChance[product_length] = this.wpnChance[product_length];
      }

      // Requires props to be non-null with no null entries. Calling copy() after clearSkills()
      // throws a NullPointerException here.
      product_length = this.props.length;
      result.props = new Tile[product_length];

      for(i = 0; i < product_length; ++i) {
         result.props[i] = this.props[i].copy();
      }

      // These four parallel tables are empty on every copy.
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
      path.append(this.typeId);
      path.append(".bin");
      // The path is resolved from the classpath root, so id 12 reads "/enemy/12.bin". Only
      // IOException is caught, so a read failure leaves the fields set up to that point.
      DataInputStream in = new DataInputStream(Enemy.class.getResourceAsStream(path.toString()));

      try {
         this.name = TextUtil.readString(in);
         this.desc = TextUtil.readString(in);
         this.type = in.readByte();
         // skipped header values
         in.readByte();
         in.readShort();
         this.life = in.readUnsignedByte();
         this.dropChance = in.readByte();
         this.atk = in.readUnsignedByte();
         this.moveSpd = in.readByte();
         // id is reused as a counter from here on. status has one entry per
         // ResourceLoader.statTypes entry.
         id = (short)ResourceLoader.statTypes.length;
         this.status = new int[id];
         int[] values = this.status;
         int count = this.status.length;
         ResourceLoader.readInts(in, values, count, 2);
         // Counts are signed bytes. Values above 127 read as negative, so a loop skips them and an
         // array allocation throws.
         id = in.readByte();

         byte n;
         // skipped records
         for(n = 0; n < id; ++n) {
            in.readShort();
            in.readByte();
            in.readByte();
         }

         n = in.readByte();
         this.product = new byte[n];
         this.p_p = new short[n];
         this.v_v = new short[n];
         this.aipattern = new byte[n];

         // Index i in product, p_p, v_v and aipattern describes the same record, read in that
         // field order.
         for(id = 0; id < n; ++id) {
            this.product[id] = in.readByte();
            this.p_p[id] = in.readShort();
            this.v_v[id] = in.readShort();
            this.aipattern[id] = in.readByte();
         }

         id = (short)in.readByte();
         this.weaponId = new Item[id];
         this.wpnChance = new byte[id];

         for(n = 0; n < id; ++n) {
            this.weaponId[n] = ResourceLoader.loadItem(in.readShort(), 4);
            this.wpnChance[n] = in.readByte();
         }

         this.props = ResourceLoader.loadTiles(in, true);
         in.close();
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   /**
    * turn counts holders of this object. Resources are freed only when it drops to 0 or below.
    */
   public final void release() {
      --this.turn;
      if (this.turn <= 0) {
         int length;
         if (this.props != null) {
            length = this.props.length;

            for(int i = 0; i < length; ++i) {
               if (this.props[i] != null) {
                  this.props[i].release();
               }
            }
         }

         if (this.weaponId != null) {
            length = this.weaponId.length;

            for(int i = 0; i < length; ++i) {
               if (this.weaponId[i] != null) {
                  this.weaponId[i].dispose();
               }
            }
         }
         // Pinned at 0 so the count does not keep going further negative.
         this.turn = 0;
      }
   }

   /**
    * Disposes each prop's sprite and drops the array. Afterwards release() skips props and copy()
    * fails.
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
