/*
 * Base for types that wrap a single inner KotlinTypeBase stored in a final field. The untyped
 * nullability and attribute hooks forward to the typed makeNullableAs and replaceAttributes.
 * Changing nullability defers to the delegate, while changing attributes wraps this object in an
 * AttributedType.
 */
package app.type;

public abstract class DelegatingSimpleType extends DelegatingType {
    public final KotlinTypeBase delegate;

    public DelegatingSimpleType(KotlinTypeBase delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public UnwrappedType makeNullableSpecified(boolean nullable) {
        return this.makeNullableAs(nullable);
    }

    @Override
    public UnwrappedType replaceAttributesOf(TypeAttributes attributes) {
        return this.replaceAttributes(attributes);
    }

    @Override
    public KotlinTypeBase makeNullableAs(boolean nullable) {
        // If the requested nullability already matches, this same object is returned. Otherwise
        // the delegate's adjusted type is returned and this type's current attributes are
        // reapplied to it, so the wrapper class itself is not kept.
        return nullable == this.isMarkedNullable() ? this : this.getDelegate().makeNullableAs(nullable).replaceAttributes(this.getNullability());
    }

    @Override
    public KotlinTypeBase replaceAttributes(TypeAttributes attributes) {
        // The comparison is by reference: equal but distinct attribute objects still produce a new
        // AttributedType.
        if (attributes != this.getNullability()) {
            return new AttributedType(this, attributes);
        }
        return this;
    }

    @Override
    public KotlinTypeBase getDelegate() {
        return this.delegate;
    }
}
