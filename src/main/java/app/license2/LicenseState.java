/*
 * Models a license as one of a set of states: Active and Expired carry an expiration Instant,
 * while Canceled, Suspended and Unknown are stateless singletons reached through INSTANCE.
 * Canceled, Expired and Suspended also implement InactiveState, so one instanceof check covers all
 * three; Active and Unknown sit outside it. Each of the five classes defines equals, hashCode and
 * toString, so states compare by kind and, where present, by expiration.
 */
package app.license2;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.datetime.Instant;

public interface LicenseState {

    /**
     * Holds the expiration Instant; two Active states with the same expiration are equal.
     */
    public static final class Active implements LicenseState {
        public final Instant expiration;

        public Active(Instant expirationDate) {
            this.expiration = expirationDate;
        }

        public final Instant getExpiration() {
            return this.expiration;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Active)) {
                return false;
            }
            // Null-safe comparison, so two Active states with null expirations are equal.
            if (!Intrinsics.areEqual(this.expiration, ((Active) obj).expiration)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Instant expirationDate = this.expiration;
            // A null expiration hashes to 0, which keeps hashCode consistent with the null-safe
            // equals above.
            if (expirationDate == null) {
                return 0;
            }
            return expirationDate.hashCode();
        }

        @Override
        public String toString() {
            return "Active(expiration=" + this.expiration + ')';
        }
    }

    /**
     * Every Canceled compares equal to every other, so the shared INSTANCE is enough.
     */
    public static final class Canceled implements InactiveState {
        public static final Canceled INSTANCE = new Canceled();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Canceled)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Fixed hash, consistent with equals treating all Canceled objects as one.
            return -1153043734;
        }

        @Override
        public String toString() {
            return "Canceled";
        }
    }

    /**
     * Marker that groups Canceled, Expired and Suspended; it adds no members.
     */
    public interface InactiveState extends LicenseState {
    }

    /**
     * Keeps the expiration Instant; equality compares it null-safely, like Active.
     */
    public static final class Expired implements InactiveState {
        public final Instant expiration;

        public Expired(Instant expirationDate) {
            this.expiration = expirationDate;
        }

        public final Instant getExpiration() {
            return this.expiration;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Expired)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.expiration, ((Expired) obj).expiration)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.expiration.hashCode();
        }

        @Override
        public String toString() {
            return "Expired(expiration=" + this.expiration + ')';
        }
    }

    /**
     * Like Canceled, equality is by type only and hashCode is a fixed value.
     */
    public static final class Suspended implements InactiveState {
        public static final Suspended INSTANCE = new Suspended();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Suspended)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 772139434;
        }

        @Override
        public String toString() {
            return "Suspended";
        }
    }

    /**
     * Stateless fallback state; it does not implement InactiveState, so instanceof InactiveState
     * is false for it.
     */
    public static final class Unknown implements LicenseState {
        public static final Unknown INSTANCE = new Unknown();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Unknown)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -456609831;
        }

        @Override
        public String toString() {
            return "Unknown";
        }
    }
}
