/*
 * Models an activation result as a small set of statuses: four stateless singletons, Valid, and
 * ActivationError, which carries a hex code. ActivationStatusParser turns a numeric error code
 * into one of these. It first matches four exact codes, then falls back to a range read from
 * RangeConstants and formats in-range codes with toHexString. Each singleton type treats every
 * instance of itself as equal and returns a fixed hash. Companion exposes the same parser object
 * as INSTANCE.
 */
package app.activation4;

import kotlin.ranges.LongProgression;

import java.util.Locale;

import app.credentials2.RangeConstants;
import kotlin.jvm.internal.Intrinsics;

public abstract interface ActivationStatus {
    public static final class ActivationError implements ActivationStatus {

        public final String hexErrorCode;

        /**
         * Null is rejected here, because getClass throws NullPointerException, so hashCode can
         * dereference the field without a check.
         */
        public ActivationError(String hexErrorCode) {
            hexErrorCode.getClass();
            this.hexErrorCode = hexErrorCode;
        }

        @Override
        public boolean equals(Object lhs) {
            if (this == lhs) {
                return true;
            }
            if (!(lhs instanceof ActivationError)) {
                return false;
            }
            ActivationError other = (ActivationError) lhs;
            // Equality and hashCode depend only on hexErrorCode, so two errors built from the same
            // code compare equal.
            if (!Intrinsics.areEqual(hexErrorCode, other.hexErrorCode)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return hexErrorCode.hashCode();
        }

        @Override
        public String toString() {
            return "ActivationError(hexErrorCode=" + hexErrorCode + ")";
        }

    }

    public static final class ActivationStatusParser {

        /**
         * The parser keeps no state, so one shared instance serves every caller.
         */
        public static final ActivationStatusParser INSTANCE = new ActivationStatusParser();

        // Maps the known codes to fixed statuses; any other code inside the error range becomes an ActivationError
        public final ActivationStatus fromErrorCode(long code) {
            if (code == 542199810L) {
                return Expired.INSTANCE;
            }
            if (code == 542199840L) {
                return Overused.INSTANCE;
            }
            if (code == 542199809L) {
                return Invalid.INSTANCE;
            }
            if (code == 542199811L) {
                return WrongProduct.INSTANCE;
            }
            // The exact codes are tested before the range, so they keep their own status even if
            // they fall inside it. The range test is inclusive at both ends: with a range of
            // 100..200, both 100 and 200 yield an ActivationError and 99 yields null, so callers
            // must handle a null result.
            LongProgression range = RangeConstants.instance.getRange();
            long first = range.getFirst();
            if (code <= range.getLast() && first <= code) {
                return new ActivationStatus.ActivationError(toHexString(code));
            }
            return null;
        }

        /**
         * Base-16 digits are uppercased and prefixed, so 255 gives ff, then FF, then 0xFF.
         * checkRadix validates the radix before Long.toString uses it.
         */
        public final String toHexString(long code) {
            String digits = Long.toString(code, kotlin.text.CharsKt.checkRadix(16));
            digits.getClass();
            // Locale.ROOT keeps the uppercasing independent of the default locale.
            String upper = digits.toUpperCase(Locale.ROOT);
            upper.getClass();
            return "0x" + upper;
        }

    }

    public static final class Expired implements ActivationStatus {

        public static final Expired INSTANCE = new Expired();

        @Override
        public boolean equals(Object lhs) {
            if (this == lhs) {
                return true;
            }
            if (!(lhs instanceof Expired)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Any constant is consistent here because every Expired equals every other Expired;
            // the other singletons' fixed hashes rely on the same rule.
            return -1102619984;
        }

        @Override
        public String toString() {
            return "Expired";
        }

    }

    public static final class Invalid implements ActivationStatus {

        public static final Invalid INSTANCE = new Invalid();

        @Override
        public boolean equals(Object lhs) {
            if (this == lhs) {
                return true;
            }
            if (!(lhs instanceof Invalid)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -2128566910;
        }

        @Override
        public String toString() {
            return "Invalid";
        }

    }

    public static final class Overused implements ActivationStatus {

        public static final Overused INSTANCE = new Overused();

        @Override
        public boolean equals(Object lhs) {
            if (this == lhs) {
                return true;
            }
            if (!(lhs instanceof Overused)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1654760346;
        }

        @Override
        public String toString() {
            return "Overused";
        }

    }

    public static final class Valid implements ActivationStatus {

        public static final Valid INSTANCE = new Valid();

        @Override
        public boolean equals(Object lhs) {
            if (this == lhs) {
                return true;
            }
            if (!(lhs instanceof Valid)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 907717191;
        }

        @Override
        public String toString() {
            return "Valid";
        }

    }

    public static final class WrongProduct implements ActivationStatus {

        public static final WrongProduct INSTANCE = new WrongProduct();

        @Override
        public boolean equals(Object lhs) {
            if (this == lhs) {
                return true;
            }
            if (!(lhs instanceof WrongProduct)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 627275223;
        }

        @Override
        public String toString() {
            return "WrongProduct";
        }

    }

    /**
     * Interface-level alias for the parser singleton, so callers reach fromErrorCode through
     * ActivationStatus.Companion.
     */
    public static final ActivationStatusParser Companion = ActivationStatusParser.INSTANCE;
}
