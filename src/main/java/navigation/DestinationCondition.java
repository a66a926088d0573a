/*
 * Immutable navigation rule that pairs a destination class with a negatable check and a producer
 * of redirect directions. The constructor sets the three fields once, and the getters expose them.
 * equals, hashCode and toString treat the object as a value over exactly those three fields, so
 * two rules built from equal parts are interchangeable as set members or map keys.
 */
package navigation;

import app.callback.Producer;

import app.check.NegatableCheck;

import kotlin.reflect.KClass;

import kotlin.jvm.internal.Intrinsics;

public final class DestinationCondition implements NavigationRule {
    public final NegatableCheck condition;
    public final KClass destination;
    public final Producer redirectFunction;

    public DestinationCondition(KClass destination, NegatableCheck negatableCheck, Producer producer) {
        this.destination = destination;
        this.condition = negatableCheck;
        this.redirectFunction = producer;
    }

    public final NegatableCheck getCondition() {
        return this.condition;
    }

    public final KClass getDestination() {
        return this.destination;
    }

    public final Producer getRedirectFunction() {
        return this.redirectFunction;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DestinationCondition)) {
            return false;
        }
        DestinationCondition destinationCondition = (DestinationCondition) obj;
        // All three fields must match for equality.
        return Intrinsics.areEqual(this.destination, destinationCondition.destination) && Intrinsics.areEqual(this.condition, destinationCondition.condition) && Intrinsics.areEqual(this.redirectFunction, destinationCondition.redirectFunction);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the hashes as (destination * 31 + condition) * 31 + redirect, so equal rules
        // share a hash. For example, hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026. Large values
        // wrap silently in int arithmetic.
        return this.redirectFunction.hashCode() + ((this.condition.hashCode() + (this.destination.hashCode() * 31)) * 31);
    }

    @Override // java.lang.Object
    public String toString() {
        KClass classRef = this.destination;
        NegatableCheck negatableCheck = this.condition;
        Producer producer = this.redirectFunction;
        StringBuilder sb = new StringBuilder();
        sb.append("DestinationCondition(destination=");
        sb.append(classRef);
        sb.append(", condition=");
        sb.append(negatableCheck);
        sb.append(", redirectFunction=");
        sb.append(producer);
        sb.append(")");
        return sb.toString();
    }
}
