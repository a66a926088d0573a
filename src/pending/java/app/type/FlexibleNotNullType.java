/*
 * A delegating type that always reports itself as nullable, whatever its delegate says. Because of
 * this, makeNullableAs(true) returns the same object, while makeNullableAs(false) returns the
 * delegate's non-null variant.
 */
package app.type;

public final class FlexibleNotNullType extends DelegatingSimpleType {
    public FlexibleNotNullType(KotlinTypeBase delegate) {
        super(delegate);
    }

    @Override
    public boolean isMarkedNullable() {
        return true;
    }

    @Override
    public FlexibleNotNullType replaceDelegate(KotlinTypeBase delegate) {
        return new FlexibleNotNullType(delegate);
    }
}
