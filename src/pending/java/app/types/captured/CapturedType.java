/*
 * Immutable type that wraps a captured type projection. Its nullability, attributes and refinement
 * each produce a new CapturedType sharing the same projection and constructor. It reports no
 * arguments, and its member scope is an error scope.
 */
package app.types.captured;

import java.util.List;
import java.util.Objects;

import app.checker.KotlinTypeRefiner;
import app.collections.EmptyLists;
import app.errors.ErrorScopeKind;
import app.errors.ErrorUtils;
import app.jvm.ConstructorMarker;
import app.scopes.MemberScope;
import app.type.KotlinTypeBase;
import app.type.TypeAttributes;
import app.type.TypeProjection;
import app.type.UnwrappedType;
import app.typemodel.CapturedTypeMarker;

public final class CapturedType extends app.type.KotlinTypeBase implements CapturedTypeMarker {
    public final CapturedTypeConstructorBase constructor;
    public final boolean nullable;
    public final app.type.TypeAttributes attributes;
    public final TypeProjection typeProjection;

    /**
     * Default-argument form: mask bit 2 builds a new CapturedTypeConstructor from the projection,
     * bit 4 forces non-null, and bit 8 uses empty attributes. createCapturedType passes 14
     * (2|4|8), so it defaults all three.
     */
    public /* synthetic */ CapturedType(TypeProjection typeProjection, CapturedTypeConstructorBase capturedTypeConstructorBase, boolean nullable, TypeAttributes typeAttributes, int i, ConstructorMarker constructorMarker) {
        this(typeProjection, (i & 2) != 0 ? new CapturedTypeConstructor(typeProjection) : capturedTypeConstructorBase, (i & 4) != 0 ? false : nullable, (i & 8) != 0 ? TypeAttributes.Companion.getEmpty() : typeAttributes);
    }

    public CapturedType(TypeProjection typeProjection, CapturedTypeConstructorBase capturedTypeConstructorBase, boolean nullable, app.type.TypeAttributes typeAttributes) {
        super();
        typeProjection.getClass();
        capturedTypeConstructorBase.getClass();
        typeAttributes.getClass();
        this.typeProjection = typeProjection;
        this.constructor = capturedTypeConstructorBase;
        this.nullable = nullable;
        this.attributes = typeAttributes;
    }

    /**
     * A captured type never carries type arguments of its own.
     */
    @Override
    public List getArguments() {
        return app.collections.EmptyLists.emptyList();
    }

    @Override
    public app.type.TypeAttributes getAttributes() {
        return this.attributes;
    }

    @Override
    public boolean isMarkedNullable() {
        return this.nullable;
    }

    @Override
    public UnwrappedType refineType(KotlinTypeRefiner kotlinTypeRefiner) {
        // This and the next two overrides forward to the typed versions below.
        return refineWithTypeRefiner(kotlinTypeRefiner);
    }

    @Override
    public UnwrappedType replaceAttributes2(TypeAttributes typeAttributes) {
        return replaceAttributes(typeAttributes);
    }

    @Override
    public KotlinTypeBase makeNullableAs(boolean nullable) {
        return withNullability(nullable);
    }

    @Override
    public KotlinTypeBase replaceAttributes(TypeAttributes typeAttributes) {
        typeAttributes.getClass();
        // Only the attributes change; the projection, constructor and nullability are carried
        // over.
        return new CapturedType(this.typeProjection, getConstructor(), isMarkedNullable(), typeAttributes);
    }

    @Override
    public CapturedTypeConstructorBase getConstructor() {
        return this.constructor;
    }

    @Override
    public CapturedType withNullability(boolean nullable) {
        // When the nullability already matches, the same instance is returned instead of a copy.
        return nullable == isMarkedNullable() ? this : new CapturedType(this.typeProjection, getConstructor(), nullable, getAttributes());
    }

    @Override
    public CapturedType refineWithTypeRefiner(KotlinTypeRefiner kotlinTypeRefiner) {
        kotlinTypeRefiner.getClass();
        // Only the projection is refined. The existing constructor is reused unrefined, and a null
        // refinement result throws NullPointerException.
        return new CapturedType(Objects.requireNonNull(this.typeProjection.refine(kotlinTypeRefiner)), getConstructor(), isMarkedNullable(), getAttributes());
    }

    @Override
    public MemberScope getMemberScope() {
        // Member lookup on a captured type always yields an error scope of kind
        // CAPTURED_TYPE_SCOPE.
        return app.errors.ErrorUtils.createErrorScope(ErrorScopeKind.CAPTURED_TYPE_SCOPE, true);
    }

    @Override
    public String toString() {
        // A nullable captured type gets a trailing "?" after the closing parenthesis.
        return "Captured(" + this.typeProjection + ')' + (isMarkedNullable() ? "?" : "");
    }
}
