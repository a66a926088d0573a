/*
 * Holds the projection a captured type was made from, plus its supertypes, which are set after
 * construction and must be set before they are read.
 */
package app.types;

import java.util.List;

public final class CapturedTypeConstructor implements qt0.c_2 {
    public final kotlin.reflect.KTypeProjection typeProjection;
    public List supertypes;

    public CapturedTypeConstructor(kotlin.reflect.KTypeProjection typeProjection) {
        this.typeProjection = typeProjection;
    }

    public final kotlin.reflect.KTypeProjection getTypeProjection() {
        return typeProjection;
    }

    public final List getSupertypes() {
        List list = this.supertypes;
        if (list != null) {
            return list;
        } else {
            // Reading unset supertypes throws UninitializedPropertyAccessException;
            // approximateCapturedType sets them in its second pass.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("supertypes");
            return null;
        }
    }

    public final void setSupertypes(List list) {
        this.supertypes = list;
    }

    @Override
    public String toString() {
        return "CapturedType(" + this.typeProjection + ")";
    }
}
