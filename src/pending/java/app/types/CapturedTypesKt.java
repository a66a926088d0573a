/*
 * Approximates a Kotlin type with projected arguments by replacing each projected argument with a
 * captured type that carries its own bounds. approximateCapturedType collects the type parameters
 * of the class and its enclosing inner classes and builds the captured arguments. It then computes
 * each captured type's supertypes with a substitutor built from the new argument list, and wraps
 * the result with the original nullability and annotations. The other helpers supply the
 * enclosing-class chain and the throwing path used when a Java type is requested for a captured
 * type.
 */
package app.types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kr0.z3_2;

import app.types.o_2;
import app.types.w_2;

public abstract class CapturedTypesKt {
    /**
     * Declared to return Void only so callers can use it where a value is expected; it throws
     * every time.
     */
    public static final Void throwCapturedTypeUnsupported() {
        throw new z3_2("javaType for captured types is not supported");
    }

    public static final Void unsupportedJavaType() {
        return throwCapturedTypeUnsupported();
    }

    public static final Iterable getTypeParameterIterable(kotlin.reflect.KClass classRef) {
        return getTypeParameterList(classRef);
    }

    // Type parameters of the class followed by those of its enclosing classes.
    public static final List getOuterClassChain(kotlin.reflect.KClass classRef) {
        return kotlin.sequences.SequencesKt.toList(
                kotlin.sequences.SequencesKt.flatMapIterable(
                        kotlin.sequences.SequencesKt.generateSequence(classRef, ContainingClassMapper.INSTANCE),
                        TypeParametersMapper.INSTANCE
                )
        );
    }

    public static final kotlin.reflect.KClass getOuterClassDescriptor(kotlin.reflect.KClass classRef) {
        return findOuterClassDescriptor(classRef);
    }

    /**
     * Only inner classes get an outer link here; nested and top-level classes yield null, which
     * ends the chain in getOuterClassChain.
     */
    public static final kotlin.reflect.KClass findOuterClassDescriptor(kotlin.reflect.KClass classRef) {
        if (classRef.isInner()) {
            Class declaringClass = kotlin.jvm.JvmClassMappingKt.getJavaClass(classRef).getDeclaringClass();
            if (declaringClass != null) {
                return kotlin.jvm.JvmClassMappingKt.getKotlinClass(declaringClass);
            }
        }
        return null;
    }

    public static final Iterable getTypeParameterList(kotlin.reflect.KClass classRef) {
        return classRef.getTypeParameters();
    }

    /**
     * Returns null instead of a type when the classifier is not a class, when there are no
     * arguments, when every argument is invariant, or when the argument count differs from the
     * collected type-parameter count.
     */
    public static final kotlin.reflect.KType approximateCapturedType(kotlin.reflect.KType type) {
        kotlin.reflect.KClassifier declaration = type.getClassifier();
        kotlin.reflect.KClass classDescriptor = declaration instanceof kotlin.reflect.KClass ? (kotlin.reflect.KClass) declaration : null;
        if (classDescriptor == null) {
            return null;
        }

        List arguments = type.getArguments();
        if (arguments != null && arguments.isEmpty()) {
            return null;
        }

        boolean hasProjectedArgument = false;
        Iterator iterator = arguments.iterator();
        while (iterator.hasNext()) {
            if (((kotlin.reflect.KTypeProjection) iterator.next()).getVariance() != kotlin.reflect.KVariance.INVARIANT) {
                hasProjectedArgument = true;
                break;
            }
        }
        if (!hasProjectedArgument) {
            return null;
        }

        List typeParameters = getOuterClassChain(classDescriptor);
        if (typeParameters.size() != arguments.size()) {
            return null;
        }

        // Replace every projected argument with a captured type.
        ArrayList kotlinTypesMap = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arguments, 10));
        // In the first pass, an in-projection keeps its type as the captured type's lower bound,
        // while out and star projections get none; for example, in Int gives lower bound Int and
        // out Number gives null.
        for (Object item : arguments) {
            kotlin.reflect.KTypeProjection projection = (kotlin.reflect.KTypeProjection) item;
            if (projection.getVariance() != kotlin.reflect.KVariance.INVARIANT) {
                kotlin.reflect.KType lowerBound = projection.getVariance() == kotlin.reflect.KVariance.IN ? projection.getType() : null;
                CapturedTypeConstructor constructor = new CapturedTypeConstructor(projection);
                projection = kotlin.reflect.KTypeProjection.Companion.invariant(new CapturedTypeImpl(lowerBound, constructor, false));
            }
            kotlinTypesMap.add(projection);
        }

        o_2 parametersSubstitutors = o_2.b.a(classDescriptor, kotlinTypesMap);
        int argumentCount = arguments.size();

        // A second pass is needed because the substitutor must see all captured arguments before
        // bounds that mention other parameters can be rewritten. Supertypes are the parameter's
        // declared upper bounds after substitution, plus the projected type for out. For Foo<T :
        // Any> used as Foo<out Number> this gives [Any, Number]; Foo<in Int> gives [Any].
        for (int i = 0; i < argumentCount; i++) {
            kotlin.reflect.KTypeProjection argument = (kotlin.reflect.KTypeProjection) arguments.get(i);
            if (argument.getVariance() != kotlin.reflect.KVariance.INVARIANT) {
                Iterable upperBounds = ((kotlin.reflect.KTypeParameter) typeParameters.get(i)).getUpperBounds();
                ArrayList supertypes = new ArrayList<>();
                for (kotlin.reflect.KType upperBound : (Iterable<kotlin.reflect.KType>) upperBounds) {
                    kotlin.reflect.KType substituted = parametersSubstitutors.c(upperBound).c();
                    Objects.requireNonNull(substituted);
                    supertypes.add(substituted);
                }

                if (argument.getVariance() == kotlin.reflect.KVariance.OUT) {
                    kotlin.reflect.KType argumentType = argument.getType();
                    Objects.requireNonNull(argumentType);
                    supertypes.add(argumentType);
                }

                // Uses the same index as the first pass, so this is the captured type created
                // there for this argument.
                kotlin.reflect.KType capturedType = ((kotlin.reflect.KTypeProjection) kotlinTypesMap.get(i)).c();
                Objects.requireNonNull(capturedType);
                ((CapturedTypeImpl) capturedType).getTypeConstructor().setSupertypes(supertypes);
            }
        }

        boolean nullable = type.isMarkedNullable();
        List annotations = type.getAnnotations();
        // The projection and declaration descriptor carry over only when the input is itself an
        // AbstractCapturedType; otherwise both are null.
        AbstractCapturedType capturedThis = type instanceof AbstractCapturedType ? (AbstractCapturedType) type : null;
        kotlin.reflect.KType projection = capturedThis != null ? capturedThis.getProjection() : null;
        kotlin.reflect.KClass declarationDescriptor = capturedThis != null ? capturedThis.getDeclarationDescriptor() : null;

        return new w_2(classDescriptor, kotlinTypesMap, nullable, annotations, projection, false, false, false, declarationDescriptor, null, 512, null);
    }
}
