/*
 * Immutable pair of a lower and an upper value that TypeApproximator uses to return both ends of
 * an approximation at once. Either value may be null, and equality and hashing compare both fields
 * by value.
 */
package dorviza;

import kotlin.jvm.internal.Intrinsics;

public final class ApproximationBounds {
    public final Object lower;
    public final Object upper;

    public ApproximationBounds(Object lower, Object upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public final Object getLower() {
        return this.lower;
    }

    public final Object getUpper() {
        return this.upper;
    }

    /**
     * component1 and component2 return lower and upper, so callers can read the pair by position.
     */
    public final Object component1() {
        return this.lower;
    }

    public final Object component2() {
        return this.upper;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApproximationBounds)) {
            return false;
        }
        ApproximationBounds approximationBounds = (ApproximationBounds) obj;
        if (!Intrinsics.areEqual(this.lower, approximationBounds.lower)) {
            return false;
        }
        return Intrinsics.areEqual(this.upper, approximationBounds.upper);
    }

    @Override
    public int hashCode() {
        Object lowerBound = this.lower;
        int upperHash = 0;
        // A null field hashes as 0. The lower hash is multiplied by 31 and the upper hash is
        // added, so lower hash 2 and upper hash 5 give 67.
        int hashCode = (lowerBound == null ? 0 : lowerBound.hashCode()) * 31;
        Object upperBound = this.upper;
        if (upperBound != null) {
            upperHash = upperBound.hashCode();
        }
        return hashCode + upperHash;
    }

    @Override
    public String toString() {
        return "ApproximationBounds(lower=" + this.lower + ", upper=" + this.upper + ')';
    }
}
