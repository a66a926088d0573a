/*
 * Type constructor for a captured projection. It is not denotable, has no declaration or
 * parameters, and takes its built-ins and supertypes from the wrapped projection. An optional
 * CapturedSupertype can be attached later through the setter.
 */
package app.types.captured;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import app.builtins.BuiltIns;
import app.checker.CapturedSupertype;
import app.checker.KotlinTypeRefiner;
import app.classresolve.ClassifierDescriptor;
import app.collections.EmptyLists;
import app.collections.UriCodec;
import app.type.KotlinType;
import app.type.TypeProjection;
import app.type.Variance;

public final class CapturedTypeConstructor implements CapturedTypeConstructorBase {
    public final TypeProjection projection;
    public CapturedSupertype supertype;

    /**
     * A null projection throws at getClass() before the field is set.
     */
    public CapturedTypeConstructor(TypeProjection typeProjection) {
        typeProjection.getClass();
        this.projection = typeProjection;
        // the projection kind is read here but not checked
        getTypeProjection().getProjectionKind();
        Variance invariant = Variance.INVARIANT;
    }

    @Override
    public boolean isDenotable() {
        return false;
    }

    @Override
    public ClassifierDescriptor getDeclarationDescriptor() {
        return null;
    }

    /**
     * Stays null until setSupertype is called.
     */
    public final CapturedSupertype getSupertype() {
        return this.supertype;
    }

    @Override
    public CapturedTypeConstructor refine(KotlinTypeRefiner kotlinTypeRefiner) {
        kotlinTypeRefiner.getClass();
        // The new constructor wraps the refined projection only. Any supertype set on this
        // instance is not copied.
        return new CapturedTypeConstructor(Objects.requireNonNull(getTypeProjection().refine(kotlinTypeRefiner)));
    }

    public final void setSupertype(CapturedSupertype capturedSupertype) {
        this.supertype = capturedSupertype;
    }

    @Override
    public List getParameters() {
        return app.collections.EmptyLists.emptyList();
    }

    @Override
    public BuiltIns getBuiltIns() {
        // Built-ins come from the projected type's own constructor.
        BuiltIns builtIns = getTypeProjection().getType().getConstructor().getBuiltIns();
        builtIns.getClass();
        return builtIns;
    }

    @Override
    public Collection getSupertypes() {
        KotlinType type;
        // An out projection uses its own type as the single supertype, and any other kind falls
        // back to nullable Any. Example: "out String" gives [String], while "in String" gives
        // [Any?].
        if (getTypeProjection().getProjectionKind() == Variance.OUT_VARIANCE) {
            type = getTypeProjection().getType();
        } else {
            type = getBuiltIns().getNullableAnyType();
        }
        type.getClass();
        return UriCodec.listOf(type);
    }

    @Override
    public TypeProjection getTypeProjection() {
        return this.projection;
    }

    @Override
    public String toString() {
        return "CapturedTypeConstructor(" + getTypeProjection() + ')';
    }
}
