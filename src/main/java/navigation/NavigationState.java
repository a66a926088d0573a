/*
 * Closed set of navigation states: idle, a request to navigate from a destination class with given
 * directions, and a request to go up. Idle and NavigateUp are stateless singletons whose equality
 * depends on type alone. NavigateFrom compares and hashes both of its fields, so consumers can
 * compare states by value.
 */
package navigation;

import kotlin.reflect.KClass;

import kotlin.jvm.internal.Intrinsics;

public interface NavigationState {

    /**
     * Singleton: any Idle equals any other Idle, and its fixed hash is consistent with that.
     */
    public final class Idle implements NavigationState {
        public static final Idle INSTANCE = new Idle();

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof Idle;
        }

        public final int hashCode() {
            return -2102750129;
        }

        public final String toString() {
            return "Idle";
        }
    }

    /**
     * Carries the class being navigated from, together with the directions to follow.
     */
    public final class NavigateFrom implements NavigationState {
        public final KClass destination;
        public final Directions directions;

        public NavigateFrom(KClass destination, Directions directions) {
            this.destination = destination;
            this.directions = directions;
        }

        public final KClass getDestination() {
            return this.destination;
        }

        public final Directions getDirections() {
            return this.directions;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NavigateFrom)) {
                return false;
            }
            NavigateFrom navigateFrom = (NavigateFrom) obj;
            return Intrinsics.areEqual(this.destination, navigateFrom.destination) && Intrinsics.areEqual(this.directions, navigateFrom.directions);
        }

        public final int hashCode() {
            // The hash is destination * 31 + directions, matching the two fields that equals
            // compares. For example, hashes 2 and 5 give 67.
            return this.directions.hashCode() + (this.destination.hashCode() * 31);
        }

        public final String toString() {
            KClass destination = this.destination;
            Directions directions = this.directions;
            StringBuilder sb = new StringBuilder();
            sb.append("NavigateFrom(destination=");
            sb.append(destination);
            sb.append(", directions=");
            sb.append(directions);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Singleton like Idle: equality is by type, and the hash is a constant.
     */
    public final class NavigateUp implements NavigationState {
        public static final NavigateUp INSTANCE = new NavigateUp();

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof NavigateUp;
        }

        public final int hashCode() {
            return 1758381095;
        }

        public final String toString() {
            return "NavigateUp";
        }
    }
}
