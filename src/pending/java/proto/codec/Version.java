/*
 * Version is an ordered list of int components stored in the a_2 base class. CURRENT is 1.0.7 and
 * EMPTY has no components. isCompatible delegates to the base method f with CURRENT as the
 * argument. Parser reads the binary form: a four-byte count, then that many four-byte components.
 * It leaves the stream open so later data can be read from it.
 */
package proto.codec;

import kotlin.ranges.IntRange;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.CollectionsKt;

import app.metadata2.a_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Version extends a_2 {
    public static final Parser PARSER;
    public static final Version CURRENT;
    public static final Version EMPTY;

    static {
        Parser parser = new Parser(null);
        PARSER = parser;
        CURRENT = new Version(1, 0, 7);
        EMPTY = new Version(new int[0]);
    }

    /**
     * Copies the varargs array, so later changes to the caller's array do not reach this instance.
     */
    public Version(int... values) {
        super(Arrays.copyOf(values, values.length));
    }

    public boolean isCompatible() {
        return f(CURRENT);
    }

    public static final class Parser {
        /**
         * The marker argument is ignored; this constructor just delegates to the no-argument one.
         */
        public Parser(DefaultConstructorMarker marker) {
            this();
        }

        public Parser() {
        }

        // Reads a count followed by that many version components.
        public final Version parseFrom(InputStream input) {
            try {
                // The DataInputStream wrapper is never closed, so the caller's stream stays usable
                // for ConfigReader's next read.
                DataInputStream buffer = new DataInputStream(input);
                // readInt is big-endian. For example, the bytes 00 00 00 03, 00 00 00 01, 00 00 00
                // 00, 00 00 00 07 yield Version(1, 0, 7).
                int size = buffer.readInt();
                // IntRange(1, size) is empty when size is zero or negative, so such a count
                // produces an empty Version without reading further.
                Iterable intRange = new IntRange(1, size);
                Collection list = new ArrayList(CollectionsKt.collectionSizeOrDefault(intRange, 10));
                Iterator it = intRange.iterator();
                while (it.hasNext()) {
                    ((IntIterator) it).nextInt();
                    list.add(Integer.valueOf(buffer.readInt()));
                }
                // Converts the boxed list to int[], and then copies it again before construction,
                // where the constructor makes one more copy.
                int[] values = CollectionsKt.toIntArray(list);
                int[] array = Arrays.copyOf(values, values.length);
                return new Version(array);
            } catch (Throwable thrown) {
                // Exceptions such as EOFException on a truncated stream propagate unchanged,
                // without being declared.
                throw rethrow(thrown);
            }
        }

        // Rethrows checked exceptions without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
