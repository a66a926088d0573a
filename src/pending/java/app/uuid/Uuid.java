/*
 * Holds a 128-bit identifier as two longs, with value equality, an unsigned ordering and a
 * 36-character text form. The Companion builds instances from two longs, 16 bytes, a 32- or
 * 36-character string, or random generation, and the byte and string paths go through UuidKt and
 * UuidHelper. fromLongs maps zero in both halves to the shared NIL instance, while the public
 * constructor still creates a new object.
 */
package app.uuid;

import app.charsets.c0_2;

import hq0.f0_2;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Uuid implements Comparable, Serializable {
    public final long leastSignificantBits;
    public final long mostSignificantBits;
    public static final Companion Companion = new Companion(null);
    /**
     * This is the shared all-zero instance that fromLongs and nilUuid return.
     */
    public static final Uuid NIL = new Uuid(0, 0);

    public Uuid(long mostSignificantBits, long leastSignificantBits) {
        this.mostSignificantBits = mostSignificantBits;
        this.leastSignificantBits = leastSignificantBits;
    }

    // Standard 8-4-4-4-12 hex layout, groups separated by '-'
    public final String toFormattedString() {
        final byte[] bytes = new byte[36];
        // Per the call arguments, byte ranges 0–4, 4–6 and 6–8 of the most significant half and
        // 0–2 and 2–8 of the least significant half fill the five groups, with separators at
        // indexes 8, 13, 18 and 23 of the 36-byte buffer.
        UuidKt.putLongBytes(this.mostSignificantBits, bytes, 0, 0, 4);
        bytes[8] = 45;
        UuidKt.putLongBytes(this.mostSignificantBits, bytes, 9, 4, 6);
        bytes[13] = 45;
        UuidKt.putLongBytes(this.mostSignificantBits, bytes, 14, 6, 8);
        bytes[18] = 45;
        UuidKt.putLongBytes(this.leastSignificantBits, bytes, 19, 0, 2);
        bytes[23] = 45;
        UuidKt.putLongBytes(this.leastSignificantBits, bytes, 24, 2, 8);
        return c0_2.E(bytes);
    }

    public Uuid(long mostSignificantBits, long leastSignificantBits, DefaultConstructorMarker defaultConstructorMarker) {
        this(mostSignificantBits, leastSignificantBits);
    }

    public static final Uuid getNil() {
        return NIL;
    }

    @Override
    public int compareTo(Object obj) {
        return compareToUuid((Uuid) obj);
    }

    public int compareToUuid(Uuid other) {
        // Orders by the most significant half first and reaches the least significant half only on
        // a tie; both comparisons are unsigned, applied to the values returned by f0_2.d.
        if (this.mostSignificantBits != other.mostSignificantBits) {
            return Long.compareUnsigned(f0_2.d(this.mostSignificantBits), f0_2.d(other.mostSignificantBits));
        }
        return Long.compareUnsigned(f0_2.d(this.leastSignificantBits), f0_2.d(other.leastSignificantBits));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Uuid)) {
            return false;
        }
        long most = this.mostSignificantBits;
        Uuid uuid = (Uuid) obj;
        return most == uuid.mostSignificantBits && this.leastSignificantBits == uuid.leastSignificantBits;
    }

    @Override
    public int hashCode() {
        // Uses the XOR of both halves, so a Uuid and one with its halves swapped share a hash
        // code, as do all Uuids whose two halves are equal, since their XOR is 0.
        return Long.hashCode(this.mostSignificantBits ^ this.leastSignificantBits);
    }

    @Override
    public String toString() {
        return toFormattedString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Uuid randomUuid() {
            return UuidHelper.generateRandomUuid();
        }

        public final Uuid fromLongs(long mostSignificantBits, long leastSignificantBits) {
            // Two zero halves return the shared NIL object instead of a new instance, so every
            // such call yields the same reference.
            if (mostSignificantBits == 0 && leastSignificantBits == 0) {
                return nilUuid();
            }
            return new Uuid(mostSignificantBits, leastSignificantBits, null);
        }

        public final Uuid fromBytes(byte[] bytes) {
            if (bytes.length != 16) {
                StringBuilder sb = new StringBuilder();
                String bytesText = UuidHelper.bytesToErrorString(bytes, 32);
                sb.append("Expected exactly 16 bytes, but was ");
                sb.append(bytesText);
                sb.append(" of size ");
                sb.append(bytes.length);
                String string = sb.toString();
                throw new IllegalArgumentException(string.toString());
            }
            // Bytes read from offset 0 become the most significant half and bytes read from offset
            // 8 the least, and both then pass through fromLongs.
            return fromLongs(UuidKt.readLong(bytes, 0), UuidKt.readLong(bytes, 8));
        }

        public final Uuid fromString(String uuidString) {
            int length = uuidString.length();
            // Length alone picks the parser: 36 goes to the hex-and-dash form and 32 to plain hex.
            // Any other length throws IllegalArgumentException with a truncated copy of the input,
            // and a null string throws NullPointerException at length().
            if (length != 32) {
                if (length == 36) {
                    return UuidKt.parseStandard(uuidString);
                }
                StringBuilder sb = new StringBuilder();
                String truncated = UuidHelper.truncateForError(uuidString, 64);
                sb.append("Expected either a 36-char string in the standard hex-and-dash UUID format or a 32-char hexadecimal string, but was \"");
                sb.append(truncated);
                sb.append("\" of length ");
                sb.append(uuidString.length());
                String string = sb.toString();
                throw new IllegalArgumentException(string.toString());
            }
            return UuidKt.parseHex(uuidString);
        }

        public final Uuid generateRandom() {
            return randomUuid();
        }

        public final Uuid nilUuid() {
            return Uuid.getNil();
        }
    }
}
