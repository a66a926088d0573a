/*
 * Builds JavaTypeAttributes from a usage, two flags and an optional context; create$default fills
 * in omitted arguments and then delegates to create.
 */
package javatypes;

import java.util.Set;

import collections.FlowUtils;

import resolve.ResolverContext;

import types.TypeUsage;

public abstract class JavaTypeAttributesKt {
    public static final JavaTypeAttributes create(TypeUsage typeUsage,
                                                  boolean isForAnnotationParameter,
                                                  boolean isRaw,
                                                  /*nullable*/ ResolverContext context) {
        Set visitedTypeParameters = context != null ? FlowUtils.setOf(context) : null;
        // Mask 34 makes the new attributes INFLEXIBLE with no default type. A null context gives
        // null visited type parameters rather than an empty set.
        return new JavaTypeAttributes(typeUsage, null, isRaw, isForAnnotationParameter, visitedTypeParameters, null, 34, null);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public static JavaTypeAttributes create$default(TypeUsage typeUsage, boolean isForAnnotationParameter, boolean isRaw, ResolverContext context, int mask, Object marker) {
        // For example, mask 6 forces isRaw to false and context to null but keeps the given
        // isForAnnotationParameter.
        if ((mask & 1) != 0) {
            isForAnnotationParameter = false;
        }

        if ((mask & 2) != 0) {
            isRaw = false;
        }

        if ((mask & 4) != 0) {
            context = null;
        }

        return create(typeUsage, isForAnnotationParameter, isRaw, context);
    }
}
