/*
 * Static helpers that decide when a type projection must become a CapturedType, and that apply
 * this rule to every argument of a TypeSubstitution.
 */
package app.types.captured;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import app.core.RequestOption;

import app.collections.ArrayOps;
import app.collections.CollectionSizes;

import app.storage.StorageManager;

import app.type.TypeProjection;
import app.type.TypeProjectionImpl;
import app.type.TypeSubstitution;
import app.type.IndexedParametersSubstitution;
import app.type.Variance;
import app.type.KotlinType;
import app.type.LazyWrappedType;
import app.type.DelegatedTypeSubstitution;

import app.classresolve.ClassifierDescriptor;
import app.classresolve.TypeParameterDescriptor;

public abstract class CapturedTypeUtils {
    public static final TypeProjection captureProjection(TypeProjection typeProjection, TypeParameterDescriptor typeParameter) {
        return captureProjectionIfNeeded(typeProjection, typeParameter);
    }

    public static KotlinType getProjectionType(TypeProjection typeProjection) {
        return getProjectedType(typeProjection);
    }

    /**
     * An invariant projection or a missing parameter is returned unchanged. When the projection
     * kind equals the parameter's variance, the projected type is rewrapped. Otherwise it is
     * captured. Example: parameter "out T" with argument "out String" gives a projection of
     * String, while "in String" gives a CapturedType.
     */
    public static final TypeProjection captureProjectionIfNeeded(TypeProjection typeProjection, TypeParameterDescriptor typeParameter) {
        if (typeParameter == null || typeProjection.getProjectionKind() == Variance.INVARIANT) {
            return typeProjection;
        }
        if (typeParameter.getVariance() == typeProjection.getProjectionKind()) {
            if (typeProjection.isStarProjection()) {
                // A star projection's type is produced on demand through LazyTypeProvider, which
                // uses the default storage manager.
                return new TypeProjectionImpl(new LazyWrappedType(Objects.requireNonNull(StorageManager.DEFAULT), new LazyTypeProvider(typeProjection)));
            }
            return new TypeProjectionImpl(typeProjection.getType());
        }
        return new TypeProjectionImpl(createCapturedType(typeProjection));
    }

    public static final KotlinType getProjectedType(TypeProjection typeProjection) {
        KotlinType type = typeProjection.getType();
        type.getClass();
        return type;
    }

    public static final KotlinType createCapturedType(TypeProjection typeProjection) {
        typeProjection.getClass();
        // Mask 14 takes the defaults for the constructor, nullability and attributes.
        return new CapturedType(typeProjection, null, false, null, 14, null);
    }

    public static final boolean isCapturedType(KotlinType kotlinType) {
        kotlinType.getClass();
        // Detection depends only on the constructor's kind, not on the type's wrapper class.
        return kotlinType.getConstructor() instanceof CapturedTypeConstructorBase;
    }

    public static final TypeSubstitution captureTypeArguments(TypeSubstitution substitution, boolean approximateCaptured) {
        substitution.getClass();
        // Arguments are paired with parameters by position and each pair is captured. The result
        // is a new indexed substitution with the same parameters, in the same order.
        if (substitution instanceof IndexedParametersSubstitution) {
            IndexedParametersSubstitution indexed = (IndexedParametersSubstitution) substitution;
            TypeParameterDescriptor[] parameters = indexed.getParameters();
            Iterable pairs = ArrayOps.zip(indexed.getArguments(), indexed.getParameters());
            Collection arrayList = new ArrayList(CollectionSizes.collectionSizeOrDefault(pairs, 10));
            for (RequestOption pair : (Iterable<RequestOption>) pairs) {
                arrayList.add(captureProjectionIfNeeded((TypeProjection) pair.getFirst(), (TypeParameterDescriptor) pair.getSecond()));
            }
            TypeProjection[] arguments = (TypeProjection[]) arrayList.toArray(new TypeProjection[0]);
            return new IndexedParametersSubstitution(parameters, arguments, approximateCaptured);
        }
        // Any other substitution is wrapped. Each lookup first asks the delegate, and a found
        // projection is captured only when the key's declaration is a type parameter; otherwise it
        // passes through unchanged.
        return new DelegatedTypeSubstitution(substitution) {
            @Override
            public boolean approximateCapturedTypes() {
                return approximateCaptured;
            }

            @Override
            public TypeProjection get(KotlinType key) {
                key.getClass();
                TypeProjection projection = super.get(key);
                if (projection == null) {
                    return null;
                }
                ClassifierDescriptor descriptor = key.getConstructor().getDeclarationDescriptor();
                return CapturedTypeUtils.captureProjection(projection, descriptor instanceof TypeParameterDescriptor ? (TypeParameterDescriptor) descriptor : null);
            }
        };
    }

    /**
     * Mask bit 1 selects the default, so approximation of captured types is on unless the caller
     * sets it.
     */
    public static /* synthetic */ TypeSubstitution captureTypeArguments$default(TypeSubstitution substitution, boolean approximateCaptured, int i, Object obj) {
        if ((i & 1) != 0) {
            approximateCaptured = true;
        }
        return captureTypeArguments(substitution, approximateCaptured);
    }
}
