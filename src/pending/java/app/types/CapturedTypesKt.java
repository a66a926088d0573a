package app.types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kr0.z3_2;

import app.types.o_2;
import app.types.w_2;

public abstract class CapturedTypesKt {
    public static final Void throwCapturedTypeUnsupported() {
        throw new z3_2("javaType for captured types is not supported");
    }

    public static final Void unsupportedJavaType() {
        return throwCapturedTypeUnsupported();
    }

    public static final Iterable getTypeParameterIterable(hr0.d_2 classRef) {
        return getTypeParameterList(classRef);
    }

    // Type parameters of the class followed by those of its enclosing classes.
    public static final List getOuterClassChain(hr0.d_2 classRef) {
        // The chain of enclosing classes ends where getOuterClassDescriptor returns null.
        return zt0.t_2.T(
                zt0.t_2.E(
                        zt0.q_2.n(classRef, ContainingClassMapper.INSTANCE),
                        TypeParametersMapper.INSTANCE
                )
        );
    }

    public static final hr0.d_2 getOuterClassDescriptor(hr0.d_2 classRef) {
        return findOuterClassDescriptor(classRef);
    }

    public static final hr0.d_2 findOuterClassDescriptor(hr0.d_2 classRef) {
        // Yields an outer class only when classRef.r() holds and the Java class has a declaring
        // class; any other case ends the chain with null.
        if (classRef.r()) {
            Class declaringClass = xq0.a_2.b(classRef).getDeclaringClass();
            if (declaringClass != null) {
                return xq0.a_2.e(declaringClass);
            }
        }
        return null;
    }

    public static final Iterable getTypeParameterList(hr0.d_2 classRef) {
        return classRef.getTypeParameters();
    }

    /**
     * Rebuilds the type with each non-invariant argument replaced by a captured type. Returns null
     * for a non-class declaration, no arguments, only invariant arguments, or an argument count
     * that differs from the parameter chain.
     */
    public static final hr0.q_2 approximateCapturedType(hr0.q_2 type) {
        hr0.f_2 declaration = type.f();
        hr0.d_2 classDescriptor = declaration instanceof hr0.d_2 ? (hr0.d_2) declaration : null;
        if (classDescriptor == null) {
            return null;
        }

        List arguments = type.h();
        if (arguments != null && arguments.isEmpty()) {
            return null;
        }

        boolean hasProjectedArgument = false;
        Iterator iterator = arguments.iterator();
        while (iterator.hasNext()) {
            if (((hr0.s_2) iterator.next()).d() != hr0.t_2.INVARIANT) {
                hasProjectedArgument = true;
                break;
            }
        }
        if (!hasProjectedArgument) {
            return null;
        }

        List typeParameters = getOuterClassChain(classDescriptor);
        // The chain also holds outer-class parameters, so arguments must cover those too; index i
        // pairs argument i with parameter i.
        if (typeParameters.size() != arguments.size()) {
            return null;
        }

        // Replace every projected argument with a captured type.
        ArrayList kotlinTypesMap = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arguments, 10));
        for (Object item : arguments) {
            hr0.s_2 projection = (hr0.s_2) item;
            if (projection.d() != hr0.t_2.INVARIANT) {
                // An IN projection keeps its type as the captured type's lower bound; other
                // projections get none.
                hr0.q_2 lowerBound = projection.d() == hr0.t_2.IN ? projection.c() : null;
                CapturedTypeConstructor constructor = new CapturedTypeConstructor(projection);
                projection = hr0.s_2.c.d(new CapturedTypeImpl(lowerBound, constructor, false));
            }
            kotlinTypesMap.add(projection);
        }

        // All captured types exist before this substitutor is built, so bounds that mention other
        // parameters are rewritten to those captured types.
        o_2 parametersSubstitutors = o_2.b.a(classDescriptor, kotlinTypesMap);
        int argumentCount = arguments.size();

        for (int i = 0; i < argumentCount; i++) {
            hr0.s_2 argument = (hr0.s_2) arguments.get(i);
            if (argument.d() != hr0.t_2.INVARIANT) {
                // Supertypes are the parameter's substituted upper bounds, plus the projected type
                // for OUT. Example: for class Box<T : Number> with argument out Int, the captured
                // type gets [Number, Int].
                Iterable upperBounds = ((hr0.r_2) typeParameters.get(i)).getUpperBounds();
                ArrayList supertypes = new ArrayList<>();
                for (hr0.q_2 upperBound : (Iterable<hr0.q_2>) upperBounds) {
                    hr0.q_2 substituted = parametersSubstitutors.c(upperBound).c();
                    Objects.requireNonNull(substituted);
                    supertypes.add(substituted);
                }

                if (argument.d() == hr0.t_2.OUT) {
                    hr0.q_2 argumentType = argument.c();
                    Objects.requireNonNull(argumentType);
                    supertypes.add(argumentType);
                }

                hr0.q_2 capturedType = ((hr0.s_2) kotlinTypesMap.get(i)).c();
                Objects.requireNonNull(capturedType);
                ((CapturedTypeImpl) capturedType).getTypeConstructor().setSupertypes(supertypes);
            }
        }

        // Nullability and annotations are kept from the input; only the arguments change.
        boolean nullable = type.q();
        List annotations = type.getAnnotations();
        AbstractCapturedType capturedThis = type instanceof AbstractCapturedType ? (AbstractCapturedType) type : null;
        hr0.q_2 projection = capturedThis != null ? capturedThis.getProjection() : null;
        hr0.d_2 declarationDescriptor = capturedThis != null ? capturedThis.getDeclarationDescriptor() : null;

        return new w_2(classDescriptor, kotlinTypesMap, nullable, annotations, projection, false, false, false, declarationDescriptor, null, 512, null);
    }
}
