/*
 * Models one captured type made by approximateCapturedType for a projected argument:
 * projectionType is that argument's lower bound, typeConstructor carries the projection and later
 * its supertypes, and nullable holds the flag. Equality, hashing and printing use these fields
 * rather than the base-class comparison. The base class gets JavaTypeNotSupportedFunction as the
 * Java-type supplier, whose invoke always throws z3_2. Arguments and annotations are always empty.
 */
package app.types;

import java.util.List;

public final class CapturedTypeImpl extends AbstractCapturedType implements qt0.d_2 {
    public final kotlin.reflect.KType projectionType;
    public final CapturedTypeConstructor typeConstructor;
    /**
     * Read only through q(); withNullability compares the requested flag against it to decide
     * whether to copy.
     */
    public final boolean nullable;
    public kotlin.reflect.KClassifier cachedDescriptor;

    public CapturedTypeImpl(kotlin.reflect.KType projectionType, CapturedTypeConstructor constructor, boolean nullable) {
        // Shares the singleton supplier, so every path that invokes it for a Java type ends in
        // z3_2.
        super(JavaTypeNotSupportedFunction.INSTANCE);
        this.projectionType = projectionType;
        this.typeConstructor = constructor;
        this.nullable = nullable;
    }

    @Override
    public boolean isDefinitelyNotNullable() {
        return false;
    }

    @Override
    public AbstractCapturedType getNotNullable() {
        return null;
    }

    @Override
    public AbstractCapturedType withNullability(boolean nullable) {
        // Returns this when nullability is unchanged; otherwise a copy that shares the projection
        // type and constructor.
        return nullable == q() ? this : new CapturedTypeImpl(projectionType, typeConstructor, nullable);
    }

    @Override
    public AbstractCapturedType makeNullable() {
        return null;
    }

    @Override
    public AbstractCapturedType withMarkedNullability(boolean markNullable) {
        // With false the type is returned unchanged.
        if (!markNullable) {
            return this;
        }
        jr0.c_2.a("Definitely not null captured type is not supported yet: ", this);
        return null;
    }

    /**
     * approximateCapturedType reaches the constructor through this to set its supertypes once
     * every captured type of the argument list exists.
     */
    public final CapturedTypeConstructor getTypeConstructor() {
        return typeConstructor;
    }

    /**
     * When built by approximateCapturedType this is the IN argument's type, and null for any other
     * projected argument.
     */
    public final kotlin.reflect.KType getProjectionType() {
        return projectionType;
    }

    @Override
    public kotlin.reflect.KType getProjection() {
        return null;
    }

    /**
     * cachedDescriptor is never assigned in this class.
     */
    @Override
    public kotlin.reflect.KClassifier f() {
        return cachedDescriptor;
    }

    @Override
    public List getAnnotations() {
        return kotlin.collections.CollectionsKt.emptyList();
    }

    @Override
    public List h() {
        return kotlin.collections.CollectionsKt.emptyList();
    }

    @Override
    public boolean q() {
        return nullable;
    }

    @Override
    public boolean isStarProjection() {
        return false;
    }

    @Override
    public kotlin.reflect.KClass getDeclarationDescriptor() {
        return null;
    }

    @Override
    public boolean isError() {
        return false;
    }

    @Override
    public boolean isRaw() {
        return false;
    }

    /**
     * Overrides the base comparison with field equality: projection type, constructor and
     * nullability must all match.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof CapturedTypeImpl) {
            // Intrinsics.areEqual counts two nulls as equal. CapturedTypeConstructor does not
            // override equals, so constructors match only by identity, and types from separate
            // approximateCapturedType calls never compare equal.
            return kotlin.jvm.internal.Intrinsics.areEqual(projectionType, ((CapturedTypeImpl) other).projectionType)
                    && kotlin.jvm.internal.Intrinsics.areEqual(typeConstructor, ((CapturedTypeImpl) other).typeConstructor)
                    && q() == ((CapturedTypeImpl) other).q();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals. Example: projection hash 0, constructor hash 2,
        // nullable true gives (0*31+2)*31+1231 = 1293.
        int result = projectionType != null ? projectionType.hashCode() : 0;
        // The constructor adds its identity hash, which agrees with its identity-based equality.
        return ((result * 31 + typeConstructor.hashCode()) * 31)
                + Boolean.hashCode(q());
    }

    @Override
    public String toString() {
        // Prints through the constructor, as "CapturedType(...)".
        return typeConstructor.toString();
    }
}
