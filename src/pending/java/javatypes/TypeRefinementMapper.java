/*
 * Wraps a type refinement as a one-argument function. The resolver, utilities, default type and
 * attributes are captured at construction, and invoke passes them with the supplied refiner to
 * TypeRefinementUtils.refineType and returns its result.
 */
package javatypes;

import kotlin.jvm.functions.Function1;

import refinement.KotlinTypeRefiner;

import resolve.ClassifierResolver;

import app.type.KotlinTypeBase;

public class TypeRefinementMapper implements Function1 {
    public final ClassifierResolver classifierResolver;
    public final TypeRefinementUtils refinementUtils;
    public final KotlinTypeBase defaultType;
    public final JavaTypeAttributes typeAttributes;

    public TypeRefinementMapper(
            ClassifierResolver classifierResolver,
            TypeRefinementUtils refinementUtils,
            KotlinTypeBase defaultType,
            JavaTypeAttributes typeAttributes
    ) {
        this.classifierResolver = classifierResolver;
        this.refinementUtils = refinementUtils;
        this.defaultType = defaultType;
        this.typeAttributes = typeAttributes;
    }

    @Override
    public Object invoke(Object refiner) {
        return TypeRefinementUtils.refineType(classifierResolver,
                                              refinementUtils,
                                              defaultType,
                                              typeAttributes,
                                              (KotlinTypeRefiner) refiner);
    }
}
