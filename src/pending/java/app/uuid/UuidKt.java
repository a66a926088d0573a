/*
 * Static forwarders: hex writing, long reading and both string parsers pass straight to
 * UuidHelper, and nextRandomBytes fills the caller's array from the shared SecureRandom in
 * SecureRandomHolder.
 */
package app.uuid;

public abstract class UuidKt {
    public static final void putLongBytes(long value, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
        UuidHelper.writeHexDigits(value, destination, destinationOffset, startIndex, endIndex);
    }

    public static final long readLong(byte[] source, int offset) {
        return UuidHelper.bytesToLong(source, offset);
    }

    /**
     * The array's length decides how many random bytes are drawn.
     */
    public static final void nextRandomBytes(byte[] destination) {
        SecureRandomHolder.INSTANCE.getRandom().nextBytes(destination);
    }

    public static final Uuid parseHex(String hexString) {
        return UuidHelper.parseHexUuid(hexString);
    }

    public static final Uuid parseStandard(String hexDashString) {
        return UuidHelper.parseHexDashUuid(hexDashString);
    }
}
