/*
 * Static helpers combine, test, and set or clear bit masks on int values; the INSTANCE singleton
 * holds no state.
 */
package app.flags;

public final class BitFlags {
   public static final BitFlags INSTANCE = new BitFlags();

   public static final int OR(int value, int mask) {
      return value | mask;
   }

   public static final boolean hasFlag(int value, int mask) {
      return (value & mask) != 0;
   }

   public static final int setFlag(int value, int flag, boolean set) {
      // Example: setFlag(0b101, 0b100, false) clears that bit and gives 0b001.
      return set ? OR(value, flag) : value & ~flag;
   }
}
