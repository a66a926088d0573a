/*
 * Represents a type with a lower and an upper bound, where the lower bound acts as the delegate.
 * Arguments, type name, nullability and annotations are therefore read from the lower bound.
 * Nullability changes and refinement apply to both bounds, while attribute and delegate
 * replacement change only the lower bound. Every operation returns a new FlexibleType rather than
 * modifying this one.
 */
package app.type;

import refinement.TypeRefiner;

public final class FlexibleType extends DelegatingType {
    public final KotlinTypeBase lowerBound;
    public final KotlinTypeBase upperBound;

    public FlexibleType(KotlinTypeBase lowerBound, KotlinTypeBase upperBound) {
        super();
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    public final KotlinTypeBase getDelegateType() {
        return this.getDelegate();
    }

    @Override
    public UnwrappedType refine(TypeRefiner typeRefiner) {
        return this.refineType(typeRefiner);
    }

    @Override
    public UnwrappedType replaceAttributesOf(TypeAttributes typeAttributes) {
        return this.replaceAttributes(typeAttributes);
    }

    @Override
    public KotlinTypeBase makeNullableAs(boolean nullable) {
        // Routes to makeNullableSpecified, which adjusts both bounds. This differs from
        // DelegatingSimpleType, where the adjustment goes through the delegate alone.
        return this.makeNullableSpecified(nullable);
    }

    @Override
    public KotlinTypeBase replaceAttributes(TypeAttributes attributes) {
        // Only the lower bound receives the new attributes; the upper bound is carried over
        // unchanged.
        return new FlexibleType(this.getDelegate().replaceAttributes(attributes), this.upperBound);
    }

    @Override
    public KotlinTypeBase getDelegate() {
        return this.lowerBound;
    }

    public final KotlinTypeBase getUpperBound() {
        return this.upperBound;
    }

    @Override
    public FlexibleType makeNullableSpecified(boolean nullable) {
        // Both bounds are adjusted independently. For example, asking for nullable turns both
        // bounds into their nullable forms, even if one was already nullable.
        return new FlexibleType(this.getDelegate().makeNullableAs(nullable), this.upperBound.makeNullableAs(nullable));
    }

    @Override
    public FlexibleType refineType(TypeRefiner typeRefiner) {
        // Overrides the inherited refinement, which would refine only the lower bound. Here each
        // bound is refined separately, and both results must be KotlinTypeBase for the casts to
        // succeed.
        KotlinType refinedLower = typeRefiner.refineType(this.getDelegate());
        KotlinTypeBase kotlinType = (KotlinTypeBase) refinedLower;
        KotlinType refinedUpper = typeRefiner.refineType(this.upperBound);
        KotlinTypeBase kotlinType2 = (KotlinTypeBase) refinedUpper;
        return new FlexibleType(kotlinType, kotlinType2);
    }

    @Override
    public FlexibleType replaceDelegate(KotlinTypeBase delegate) {
        return new FlexibleType(delegate, this.upperBound);
    }
}
