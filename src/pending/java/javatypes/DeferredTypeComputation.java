/*
 * Captures a feature and four contexts so that a type computation can run later. Construction only
 * stores them; invoke forwards the stored values unchanged, in constructor order, to the static
 * Feature.compute and returns its result. This class keeps no result, so each invoke call calls
 * Feature.compute again.
 */
package javatypes;

import annotations.AnnotationContext;

import kotlin.jvm.functions.Function0;

import resolve.ResolverContext;

import types.TypeContext;

public class DeferredTypeComputation implements Function0 {
    public final Feature feature;
    public final ResolverContext resolverContext;
    public final JavaTypeAttributes javaTypeAttributes;
    public final TypeContext typeContext;
    public final AnnotationContext annotationContext;

    public DeferredTypeComputation(Feature feature,
                                   ResolverContext resolverContext,
                                   JavaTypeAttributes javaTypeAttributes,
                                   TypeContext typeContext,
                                   AnnotationContext annotationContext) {
        this.feature = feature;
        this.resolverContext = resolverContext;
        this.javaTypeAttributes = javaTypeAttributes;
        this.typeContext = typeContext;
        this.annotationContext = annotationContext;
    }

    @Override
    public Object invoke() {
        return Feature.compute(this.feature,
                this.resolverContext,
                this.javaTypeAttributes,
                this.typeContext,
                this.annotationContext);
    }
}
