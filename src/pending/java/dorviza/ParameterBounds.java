/*
 * Ties a type parameter to a lower and an upper bound type, and all three must be non-null.
 * TypeApproximator builds one of these for each type argument, approximates it, and turns it back
 * into a projection.
 */
package dorviza;

import checker.KotlinTypeChecker;

import descriptors.TypeParameterDescriptor;

import types.KotlinType;

public final class ParameterBounds {
    public final TypeParameterDescriptor typeParameter;
    public final KotlinType lowerBound;
    public final KotlinType upperBound;

    public ParameterBounds(TypeParameterDescriptor typeParameter, KotlinType lowerBound, KotlinType upperBound) {
        typeParameter.getClass();
        lowerBound.getClass();
        upperBound.getClass();
        this.typeParameter = typeParameter;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    public final KotlinType getLowerBound() {
        return this.lowerBound;
    }

    public final KotlinType getUpperBound() {
        return this.upperBound;
    }

    public final TypeParameterDescriptor getTypeParameter() {
        return this.typeParameter;
    }

    /**
     * Compares the two bounds with the default type checker's type equality rather than with
     * equals, so structurally equal types count as the same.
     */
    public final boolean isSameBounds() {
        return KotlinTypeChecker.DEFAULT.equalTypes(this.lowerBound, this.upperBound);
    }
}
