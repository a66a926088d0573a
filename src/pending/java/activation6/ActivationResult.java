/*
 * Models the outcome of an activation attempt as one of three value types. Success is a stateless
 * singleton, LogInRequired holds an optional token and an already-activated flag, and
 * MissingRegistrationAttributes lists the fields still needed. Each type defines equals, hashCode
 * and toString over its fields, so results compare and print by content. Token comparison, hashing
 * and printing are handed to LoginTokenUtils.
 */
package activation6;

import java.util.Set;

import login.LoginTokenUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface ActivationResult {

    final class Success implements ActivationResult {

        /**
         * Shared instance; the class has no fields, so one object suffices.
         */
        public static final ActivationResult.Success INSTANCE = new Success();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof ActivationResult.Success;
        }

        @Override
        public int hashCode() {
            // A fixed value keeps hashCode consistent with equals, which treats every Success as
            // equal.
            return 196820595;
        }

        @Override
        public String toString() {
            return "Success";
        }
    }

    final class LogInRequired implements ActivationResult {

        public final String token;
        public final boolean hasActivated;

        /**
         * Default-argument entry point. Bit 1 of defaultsMask replaces token with null, and bit 2
         * replaces hasActivated with false. For example, mask 3 yields LogInRequired(null, false)
         * whatever values were passed, while mask 2 keeps the token but forces false.
         */
        public LogInRequired(String token, boolean hasActivated, int defaultsMask, DefaultConstructorMarker marker) {
            this((defaultsMask & 1) != 0 ? null : token, (defaultsMask & 2) != 0 ? false : hasActivated, null);
        }

        public LogInRequired(String token, boolean hasActivated) {
            this.token = token;
            this.hasActivated = hasActivated;
        }

        public LogInRequired(String token, boolean hasActivated, DefaultConstructorMarker marker) {
            this(token, hasActivated);
        }

        public final String getToken() {
            return this.token;
        }

        public final boolean getHasActivated() {
            return this.hasActivated;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActivationResult.LogInRequired)) {
                return false;
            }
            ActivationResult.LogInRequired that = (ActivationResult.LogInRequired) other;
            String thisToken = this.token;
            String thatToken = that.token;
            boolean tokensEqual;
            // Null-safe token comparison. Two null tokens are equal, a null against a non-null is
            // unequal, and only two non-null tokens reach LoginTokenUtils.valuesEqual.
            if (thisToken == null) {
                tokensEqual = thatToken == null;
            } else if (thatToken != null) {
                tokensEqual = LoginTokenUtils.valuesEqual(thisToken, thatToken);
            } else {
                tokensEqual = false;
            }
            if (!tokensEqual) {
                return false;
            }
            return this.hasActivated == that.hasActivated;
        }

        @Override
        public int hashCode() {
            String thisToken = this.token;
            // A null token contributes 0. For example, a null token with hasActivated true gives 0
            // * 31 + Boolean.hashCode(true) = 1231.
            return (thisToken == null ? 0 : LoginTokenUtils.hashToken(thisToken)) * 31 + Boolean.hashCode(this.hasActivated);
        }

        @Override
        public String toString() {
            String thisToken = this.token;
            // An absent token prints as the literal null; a present one is rendered by
            // LoginTokenUtils.describeToken.
            return "LogInRequired(token=" + (thisToken == null ? "null" : LoginTokenUtils.describeToken(thisToken)) + ", hasActivated=" + this.hasActivated + ")";
        }
    }

    final class MissingRegistrationAttributes implements ActivationResult {

        /**
         * Equality and hashing go to the set, so two results match when they hold equal attributes
         * in any order, as judged by RegistrationAttribute.equals.
         */
        public final Set<RegistrationAttribute> missingSet;

        public MissingRegistrationAttributes(Set<RegistrationAttribute> missingSet) {
            this.missingSet = missingSet;
        }

        public final Set<RegistrationAttribute> getMissingSet() {
            return this.missingSet;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActivationResult.MissingRegistrationAttributes)) {
                return false;
            }
            ActivationResult.MissingRegistrationAttributes that = (ActivationResult.MissingRegistrationAttributes) other;
            return Intrinsics.areEqual(this.missingSet, that.missingSet);
        }

        @Override
        public int hashCode() {
            return this.missingSet.hashCode();
        }

        @Override
        public String toString() {
            return "MissingRegistrationAttributes(missingSet=" + this.missingSet + ")";
        }
    }
}
