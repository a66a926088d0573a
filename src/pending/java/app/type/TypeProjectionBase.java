/*
 * Gives type projections value semantics, based on the star flag, the projection kind and the
 * type. equals accepts any TypeProjection implementation, not just subclasses of this one.
 * toString prints "*", the bare type, or the kind followed by the type.
 */
package app.type;

public abstract class TypeProjectionBase implements TypeProjection {
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TypeProjection)) {
            return false;
        }
        TypeProjection projection = (TypeProjection) other;
        if (this.isStarProjection() != projection.isStarProjection()) {
            return false;
        }
        // The kinds are compared by reference, and the types by equals.
        if (this.getProjectionKind() != projection.getProjectionKind()) {
            return false;
        }
        if (!this.getType().equals(projection.getType())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int kindHash = this.getProjectionKind().hashCode();
        // Projections whose type is special hash to the kind hash times 31 plus 19, ignoring both
        // the star flag and the type's own hash.
        if (TypeUtils.isSpecialType(this.getType())) {
            return kindHash * 31 + 19;
        }
        int typeHash;
        if (this.isStarProjection()) {
            // Star projections use 17 instead of the type hash. For example, a kind hash of 2
            // gives 2*31+17 = 79.
            typeHash = 17;
        } else {
            typeHash = this.getType().hashCode();
        }
        return kindHash * 31 + typeHash;
    }

    @Override
    public String toString() {
        if (this.isStarProjection()) {
            return "*";
        }
        // An INVARIANT projection prints only its type. Any other kind prints the kind's toString,
        // a space, and then the type.
        return this.getProjectionKind() == Variance.INVARIANT ? this.getType().toString() : this.getProjectionKind() + " " + this.getType();
    }
}
