/*
 * Transforms a byte array by XOR-combining each byte with one byte from each of six static key
 * tables held in KeyTables. applyKeystream walks data once, keeping a separate cursor into each
 * table. KeyTables builds its arrays once in a static initializer, and applyKeystream reads them
 * through getters on every byte.
 */
package codec;

import hq0.a0_2;
import hq0.b0_2;

import java.util.Arrays;

import vq0.d_2;

public final class XorCodec {

    public static final XorCodec INSTANCE = new XorCodec();

    public XorCodec() {
        super();
    }

    /**
     * XORs every byte with the current byte of each of the six key tables; each table index wraps
     * around on its own.
     */
    public final byte[] applyKeystream(byte[] data) {
        byte[] result = b0_2.c(data.length);
        // The six table cursors and index9 over data are locals that start at 0 on every call, so
        // output at position n depends only on n and the input there, and concurrent calls share
        // no cursor.
        int index1 = 0;
        int index2 = 0;
        int index3 = 0;
        int index4 = 0;
        int index5 = 0;
        int index6 = 0;
        int index9 = 0;
        while (index9 < data.length) {
            byte dataElement = a0_2.d(data[index9]);
            KeyTables tables = KeyTables.INSTANCE;

            // The tables are applied in order 1 to 6, and each cursor is read and then advanced by
            // its post-increment, so each table gives one byte per input byte.
            byte mixed = a0_2.d((byte) (b0_2.j(tables.getKeyTable1(), index1++) ^ dataElement));
            mixed = a0_2.d((byte) (mixed ^ b0_2.j(tables.getKeyTable2(), index2++)));
            mixed = a0_2.d((byte) (mixed ^ b0_2.j(tables.getKeyTable3(), index3++)));
            mixed = a0_2.d((byte) (mixed ^ b0_2.j(tables.getKeyTable4(), index4++)));
            mixed = a0_2.d((byte) (mixed ^ b0_2.j(tables.getKeyTable5(), index5++)));
            b0_2.t(result, index9, a0_2.d((byte) (mixed ^ b0_2.j(tables.getKeyTable6(), index6++))));

            // Wrapping happens after the increment: with a bound of 4 from b0_2.o, a cursor takes
            // 0, 1, 2 and 3 on bytes 0 to 3 and is back at 0 for byte 4, so each table repeats on
            // its own period.
            index1 = index1 >= b0_2.o(tables.getKeyTable1()) ? 0 : index1;

            index2 = index2 >= b0_2.o(tables.getKeyTable2()) ? 0 : index2;

            if (index3 >= b0_2.o(tables.getKeyTable3())) {
                index3 = 0;
            }

            if (index4 >= b0_2.o(tables.getKeyTable4())) {
                index4 = 0;
            }

            if (index5 >= b0_2.o(tables.getKeyTable5())) {
                index5 = 0;
            }

            if (index6 >= b0_2.o(tables.getKeyTable6())) {
                index6 = 0;
            }
            index9++;
        }

        // Returns a new array of the same length as result.
        return Arrays.copyOf(result, result.length);
    }

    public static final class KeyTables {

        public static final KeyTables INSTANCE = new KeyTables();


        /**
         * The arrays are assigned only in the static block below, and the getters return these
         * same arrays, so callers must not write into them.
         */
        public static final byte[] keyTable1;
        public static final byte[] keyTable2;
        public static final byte[] keyTable3;
        public static final byte[] keyTable4;
        public static final byte[] keyTable5;
        public static final byte[] keyTable6;

        static {
            d_2.a_2 companion = d_2.f;

            byte[] bArray = b0_2.d(d_2.g(companion, "", 0, 0, 6, null));
            keyTable1 = bArray;
            bArray = b0_2.d(d_2.g(companion, "", 0, 0, 6, null));
            keyTable2 = bArray;
            bArray = b0_2.d(d_2.g(companion, "", 0, 0, 6, null));
            keyTable3 = bArray;
            bArray = b0_2.d(d_2.g(companion, "", 0, 0, 6, null));
            keyTable4 = bArray;
            bArray = b0_2.d(d_2.g(companion, "", 0, 0, 6, null));
            keyTable5 = bArray;
            bArray = b0_2.d(d_2.g(companion, "", 0, 0, 6, null));
            keyTable6 = bArray;
        }

        public final byte[] getKeyTable1() {
            return keyTable1;
        }

        public final byte[] getKeyTable2() {
            return keyTable2;
        }

        public final byte[] getKeyTable3() {
            return keyTable3;
        }

        public final byte[] getKeyTable4() {
            return keyTable4;
        }

        public final byte[] getKeyTable5() {
            return keyTable5;
        }

        public final byte[] getKeyTable6() {
            return keyTable6;
        }
    }
}
