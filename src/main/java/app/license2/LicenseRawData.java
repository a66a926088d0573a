/*
 * Wraps a byte array as a value object whose equality, hash and text all come from static Impl
 * methods that take the bare array; the instance overrides just pass the stored array to them, so
 * a boxed instance and a bare array get the same answers.
 */
package app.license2;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseRawData {
    /**
     * Stored as given, not copied, so later writes to the caller's array show through getValue.
     */
    public final byte[] value;

    public LicenseRawData(byte[] bArr) {
        this.value = bArr;
    }

    public static final LicenseRawData boxImpl(byte[] bArr) {
        return new LicenseRawData(bArr);
    }

    public static byte[] constructorImpl(byte[] bArr) {
        return bArr;
    }

    public static boolean equalsImpl(byte[] bArr, Object obj) {
        if (!(obj instanceof LicenseRawData)) {
            return false;
        }
        // Intrinsics.areEqual is null-safe, so a null stored array matches only another null
        // value.
        if (!Intrinsics.areEqual(bArr, ((LicenseRawData) obj).getValue())) {
            return false;
        }
        return true;
    }

    public static final boolean equalsImpl0(byte[] bArr, byte[] bArr2) {
        return Intrinsics.areEqual(bArr, bArr2);
    }

    /**
     * Hashes by content, so two arrays each holding {1, 2} give the same value; a null array
     * hashes to 0.
     */
    public static int hashCodeImpl(byte[] bArr) {
        return Arrays.hashCode(bArr);
    }

    public static String toStringImpl(byte[] bArr) {
        return "LicenseRawData(value=" + Arrays.toString(bArr) + ')';
    }

    @Override
    public boolean equals(Object obj) {
        return equalsImpl(this.value, obj);
    }

    public final byte[] getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.value);
    }

    @Override
    public String toString() {
        return toStringImpl(this.value);
    }
}
