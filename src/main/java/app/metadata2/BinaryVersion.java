/*
 * Holds a version as an int array and derives major, minor and patch from its first three
 * positions, using -1 for any that are missing, with later positions kept as a list of extra
 * numbers. isAtLeast and isAtMost compare major, then minor, then patch, and ignore the extras.
 * equals and hashCode also take the extras and the exact runtime class into account. toString
 * prints the numbers up to the first -1, joined by dots.
 */
package app.metadata2;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BinaryVersion {
    /**
     * The array passed to the constructor, stored as given; toString reads it again, so its
     * contents decide the printed form.
     */
    public final int[] numbers;
    public final int major;
    public final int minor;
    public final int patch;
    public final List extraNumbers;

    public static final Companion Companion = new Companion(null);

    public BinaryVersion(int... versionNumbers) {
        List extraNumbers;
        this.numbers = versionNumbers;
        Integer valueOf = ArraysKt.getOrNull(this.numbers, 0);
        // For a single-number version such as 2, major is 2 and minor and patch both become -1.
        this.major = valueOf != null ? valueOf.intValue() : -1;
        Integer valueOf2 = ArraysKt.getOrNull(this.numbers, 1);
        this.minor = valueOf2 != null ? valueOf2.intValue() : -1;
        Integer valueOf3 = ArraysKt.getOrNull(this.numbers, 2);
        this.patch = valueOf3 != null ? valueOf3.intValue() : -1;
        // numbers after the first three are kept as extra numbers, at most 1024 numbers in total
        if (this.numbers.length > 3) {
            if (this.numbers.length > 1024) {
                throw new IllegalArgumentException(
                        "BinaryVersion with length more than 1024 are not supported. Provided length " + this.numbers.length + ".");
            }
            // For 1.2.3.4.5 this gives [4, 5].
            extraNumbers = CollectionsKt.toList(ArraysKt.asList(this.numbers).subList(3, this.numbers.length));
        } else {
            extraNumbers = CollectionsKt.emptyList();
        }
        this.extraNumbers = extraNumbers;
    }

    public final int[] getNumbers() {
        return this.numbers;
    }

    public final int getMajor() {
        return this.major;
    }

    public final int getMinor() {
        return this.minor;
    }

    public final boolean isAtLeast(int major, int minor, int patch) {
        int currentMajor = this.major;
        if (currentMajor > major) {
            return true;
        }
        if (currentMajor < major) {
            return false;
        }
        int currentMinor = this.minor;
        if (currentMinor > minor) {
            return true;
        }
        // Reached only when majors are equal and this minor is not above the given one; the patch
        // decides only when the minors are equal, so 1.2.9 against 1.3.0 gives false.
        return currentMinor >= minor && this.patch >= patch;
    }

    public final boolean isAtLeastVersion(BinaryVersion binaryVersion) {
        return isAtLeast(binaryVersion.major, binaryVersion.minor, binaryVersion.patch);
    }

    public final boolean isAtMost(int major, int minor, int patch) {
        int currentMajor = this.major;
        if (currentMajor < major) {
            return true;
        }
        if (currentMajor > major) {
            return false;
        }
        int currentMinor = this.minor;
        if (currentMinor < minor) {
            return true;
        }
        return currentMinor <= minor && this.patch <= patch;
    }

    @Override
    public boolean equals(Object obj) {
        // The classes must match exactly, so two different subclasses with the same numbers are
        // never equal.
        if (obj == null || !Intrinsics.areEqual(getClass(), obj.getClass())) {
            return false;
        }
        BinaryVersion binaryVersion = (BinaryVersion) obj;
        return this.major == binaryVersion.major && this.minor == binaryVersion.minor && this.patch == binaryVersion.patch && Intrinsics.areEqual(this.extraNumbers, binaryVersion.extraNumbers);
    }

    public final boolean isCompatibleWith(BinaryVersion binaryVersion) {
        // A 0.x version is compatible only with another 0.x of the same minor. Otherwise the
        // majors must match and this minor must not exceed the other, so 1.4 is compatible with
        // 1.6 but not with 1.3.
        if (this.major == 0) {
            return binaryVersion.major == 0 && this.minor == binaryVersion.minor;
        }
        int currentMajor = this.major;
        return currentMajor == binaryVersion.major && this.minor <= binaryVersion.minor;
    }

    @Override
    public int hashCode() {
        int result = this.major;
        // Each step adds result * 31 to result, which equals result * 32 plus the next field; for
        // 1.2 the first step gives 1 + 31 + 2 = 34. Overflow wraps, and the fields used are the
        // same ones equals compares.
        result += result * 31 + this.minor;
        result += result * 31 + this.patch;
        return result + (result * 31 + this.extraNumbers.hashCode());
    }

    @Override
    public String toString() {
        int[] numbers = getNumbers();
        ArrayList  arrayList = new ArrayList();
        int length = numbers.length;
        int i = 0;
        while (i < length) {
            int number = numbers[i];
            // Printing stops at the first -1, so [1, -1, 3] prints as 1, and an empty array prints
            // as unknown.
            if (number == -1) {
                break;
            }
            arrayList.add(Integer.valueOf(number));
            i++;
        }
        return arrayList.isEmpty() ? "unknown" : CollectionsKt.joinToString(arrayList, ".", "", "", -1, "...", null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
