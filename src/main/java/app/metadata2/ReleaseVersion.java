/*
 * A BinaryVersion that also carries an experimental flag. It checks whether it is supported
 * against two fixed targets, LATEST and NEXT, comparing only major and minor.
 */
package app.metadata2;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReleaseVersion extends BinaryVersion {
    public static final Companion Companion = new Companion(null);
    public static final ReleaseVersion LATEST = new ReleaseVersion(2, 3, 0);
    /**
     * Depends on LATEST being initialized on the line above; with LATEST at 2.3.0 this is 2.4.0.
     */
    public static final ReleaseVersion NEXT = LATEST.nextMinor();
    /**
     * Has no numbers, so major, minor and patch are all -1 and it prints as unknown.
     */
    public static final ReleaseVersion UNKNOWN = new ReleaseVersion();
    public final boolean experimental;

    public ReleaseVersion(int... versionNumbers) {
        this(versionNumbers, false);
    }

    public ReleaseVersion(int[] numbers, boolean experimental) {
        super(Arrays.copyOf(numbers, numbers.length));
        this.experimental = experimental;
    }

    public final ReleaseVersion nextMinor() {
        // 1.9 moves to 2.0.0 instead of 1.10.0.
        if (getMajor() == 1 && getMinor() == 9) {
            return new ReleaseVersion(2, 0, 0);
        }
        return new ReleaseVersion(getMajor(), getMinor() + 1, 0);
    }

    public final ReleaseVersion pickTarget(boolean experimental) {
        ReleaseVersion target = experimental ? LATEST : NEXT;
        // Returns the target only when it is above this version by major or minor; otherwise
        // returns this.
        return target.isAbove(this) ? target : this;
    }

    public final boolean isAbove(ReleaseVersion releaseVersion) {
        if (getMajor() > releaseVersion.getMajor()) {
            return true;
        }
        return getMajor() >= releaseVersion.getMajor() && getMinor() > releaseVersion.getMinor();
    }

    public final boolean isAtMostVersion(ReleaseVersion releaseVersion) {
        // Any 1.0 or 0.x version is never reported as at most another version.
        if (getMajor() == 1 && getMinor() == 0) {
            return false;
        }
        if (getMajor() == 0) {
            return false;
        }
        return !isAbove(releaseVersion);
    }

    public final boolean isSupportedBy(ReleaseVersion releaseVersion) {
        return isAtMostVersion(releaseVersion.pickTarget(this.experimental));
    }

    public boolean isSupported() {
        // With NEXT at 2.4.0, a non-experimental 2.4.x is supported and 2.5.0 is not, because only
        // a strictly higher major or minor counts as above.
        return isAtMostVersion(this.experimental ? LATEST : NEXT);
    }

    public final boolean isExperimental() {
        return this.experimental;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
