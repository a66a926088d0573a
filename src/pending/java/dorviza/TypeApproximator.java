/*
 * Approximates Kotlin types that contain captured types by a lower and an upper type.
 * approximateCapturedBounds does the core work: it splits flexible types into their two ends, maps
 * a captured type by its projection's variance, and rebuilds generic types argument by argument.
 * For each argument, createParameterProjection makes ParameterBounds from the combined variance,
 * approximateParameterBounds approximates both bounds, and buildApproximatedType turns the
 * resulting lists back into projections through toTypeProjection and substitutes them.
 * approximateProjection applies this to a single projection, and approximateUpperProjection
 * replaces captured constructors by the projections they captured.
 */
package dorviza;

import lang.ErrorHandler;
import lang.RequestOption;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import collections.CollectionUtils;
import collections.Dispatcher;

import app.type.TypeProjection;
import types.SimpleType;
import types.TypeProjectionImpl;
import types.TypeSubstitution;
import types.TypeSubstitutor;
import types.TypeUtils;
import types.KotlinTypeFactory;
import types.FlexibleTypes;
import types.UnwrappedType;
import types.Variance;
import types.KotlinType;
import types.TypeIntersector;
import types.TypeConstructor;
import types.TypeProjectionProvider;

import builtins.KotlinBuiltIns;

import assertions.Assertions;

import descriptors.TypeParameterDescriptor;

import app.types.captured.CapturedTypeConstructorBase;
import app.types.captured.CapturedTypeUtils;

import typeutil.BuiltInsProvider;

import app.reflect.util.DescriptorUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class TypeApproximator {
    /**
     * Gives the same result as isCapturedType. CapturedChecker calls this method.
     */
    public static final Boolean isCapturedTypeSafe(UnwrappedType unwrappedType) {
        return isCapturedType(unwrappedType);
    }

    /**
     * Returns the lower and upper types around kotlinType. A captured type is mapped by its
     * projection's variance. A type whose argument count equals its constructor's parameter count
     * is rebuilt from approximated arguments. Any other type, including one with no arguments, is
     * its own lower and upper bound.
     */
    public static final ApproximationBounds approximateCapturedBounds(KotlinType kotlinType) {
        ApproximationBounds approximationBounds;
        kotlinType.getClass();
        // Both ends of a flexible type are approximated separately. The two lower results form a
        // flexible range, as do the two upper results, and each keeps kotlinType's enhancement.
        if (FlexibleTypes.isFlexible(kotlinType)) {
            approximationBounds = approximateCapturedBounds(FlexibleTypes.lowerIfFlexible(kotlinType));
            ApproximationBounds approximateCapturedBounds = approximateCapturedBounds(FlexibleTypes.upperIfFlexible(kotlinType));
            // component1 of each half is its lower result and component2 its upper result. Each
            // new flexible type takes its lower end from the lower type's approximation and its
            // upper end from the upper type's approximation.
            return new ApproximationBounds(KotlinTypeFactory.inheritEnhancement(KotlinTypeFactory.flexibleType(FlexibleTypes.lowerIfFlexible((KotlinType) approximationBounds.component1()), FlexibleTypes.upperIfFlexible((KotlinType) approximateCapturedBounds.component1())), kotlinType), KotlinTypeFactory.inheritEnhancement(KotlinTypeFactory.flexibleType(FlexibleTypes.lowerIfFlexible((KotlinType) approximationBounds.component2()), FlexibleTypes.upperIfFlexible((KotlinType) approximateCapturedBounds.component2())), kotlinType));
        }
        TypeConstructor typeConstructor = kotlinType.getConstructor();
        // A captured type is replaced using the projection it captured, and the captured type's
        // nullable mark is carried over to that projection's type.
        if (CapturedTypeUtils.isCapturedType(kotlinType)) {
            typeConstructor.getClass();
            TypeProjection typeProjection = ((CapturedTypeConstructorBase) typeConstructor).getTypeProjection();
            KotlinType type = typeProjection.getType();
            type.getClass();
            KotlinType withNullabilityOf = withNullabilityOf(type, kotlinType);
            Variance projectionKind = typeProjection.getProjectionKind();
            switch (projectionKind) {
                // For a captured in T, the lower bound is T (nullable if the captured type is) and
                // the upper bound is the built-in top type.
                case IN_VARIANCE:
                    SimpleType topType = BuiltInsProvider.getBuiltIns(kotlinType).getTopType();
                    approximationBounds = new ApproximationBounds(withNullabilityOf, topType);
                    break;
                // For a captured out T, the lower bound is the bottom type, made nullable like the
                // captured type, and the upper bound is T.
                case OUT_VARIANCE:
                    SimpleType bottomType = BuiltInsProvider.getBuiltIns(kotlinType).getBottomType();
                    bottomType.getClass();
                    approximationBounds = new ApproximationBounds(withNullabilityOf(bottomType, kotlinType), withNullabilityOf);
                    break;
                // Any other projection kind reaches Assertions.fail, and the method returns null
                // if fail returns normally.
                default:
                    Assertions.fail("Only nontrivial projections should have been captured, not: ", typeProjection);
                    return null;
            }
        } else if (!kotlinType.getArguments().isEmpty() && kotlinType.getArguments().size() == typeConstructor.getParameters().size()) {
            // arrayList collects the lower ParameterBounds and arrayList2 the upper ones, in
            // parameter order. Each iteration adds exactly one entry to each list.
            List<ParameterBounds> arrayList = new ArrayList<>();
            List<ParameterBounds> arrayList2 = new ArrayList<>();
            // zip pairs each argument with the constructor parameter at the same index, and the
            // sizes were just checked to be equal.
            Iterator iterator = CollectionUtils.zip(kotlinType.getArguments(), typeConstructor.getParameters()).iterator();
            while (iterator.hasNext()) {
                RequestOption requestOption = (RequestOption) iterator.next();
                TypeProjection typeProjection2 = (TypeProjection) requestOption.getFirst();
                TypeParameterDescriptor typeParameterDescriptor = (TypeParameterDescriptor) requestOption.getSecond();
                typeParameterDescriptor.getClass();
                ParameterBounds parameterBounds = createParameterProjection(typeProjection2, typeParameterDescriptor);
                // A star projection's bounds go into both lists unchanged.
                if (typeProjection2.isStarProjection()) {
                    arrayList.add(parameterBounds);
                    arrayList2.add(parameterBounds);
                } else {
                    // getLower is the narrowed ParameterBounds, which builds the lower result, and
                    // getUpper is the widened one, which builds the upper result.
                    ApproximationBounds approximateParameterBounds = approximateParameterBounds(parameterBounds);
                    ParameterBounds parameterBounds2 = (ParameterBounds) approximateParameterBounds.getLower();
                    ParameterBounds parameterBounds3 = (ParameterBounds) approximateParameterBounds.getUpper();
                    arrayList.add(parameterBounds2);
                    arrayList2.add(parameterBounds3);
                }
            }
            // Scans the lower list for any entry whose two bounds differ, and stops at the first
            // one found.
            boolean hasDifferentBounds = false;
            if (!arrayList.isEmpty()) {
                Iterator<ParameterBounds> boundsIterator = arrayList.iterator();
                while (boundsIterator.hasNext()) {
                    if (!boundsIterator.next().isSameBounds()) {
                        hasDifferentBounds = true;
                        break;
                    }
                }
            }
            // If any entry differs, the lower result is the bottom type and only the upper list
            // rebuilds kotlinType. For example, an argument with bounds (C, C), where C captures
            // out Foo, narrows to (Foo, bottom); these differ, so the result is (bottom, type
            // rebuilt with bounds (bottom, Foo)).
            if (hasDifferentBounds) {
                KotlinType bottomType = BuiltInsProvider.getBuiltIns(kotlinType).getBottomType();
                bottomType.getClass();
                KotlinType type2 = buildApproximatedType(kotlinType, arrayList2);
                approximationBounds = new ApproximationBounds(bottomType, type2);
            } else {
                // If every lower entry has equal bounds, each list rebuilds kotlinType, giving the
                // lower and the upper result.
                KotlinType type3 = buildApproximatedType(kotlinType, arrayList);
                KotlinType type4 = buildApproximatedType(kotlinType, arrayList2);
                approximationBounds = new ApproximationBounds(type3, type4);
            }
        } else {
            return new ApproximationBounds(kotlinType, kotlinType);
        }
        return approximationBounds;
    }

    /**
     * The first type is made nullable when the second is marked nullable; it is never made non-null.
     */
    public static final KotlinType withNullabilityOf(KotlinType kotlinType, KotlinType kotlinType2) {
        // For example, String with a nullable second type gives String?, while String? with a
        // non-null second type stays String?.
        KotlinType result = TypeUtils.withNullability(kotlinType, kotlinType.isMarkedNullable() || kotlinType2.isMarkedNullable());
        result.getClass();
        return result;
    }

    /**
     * Returns null for null input. A star projection, or one whose type has no captured part,
     * comes back unchanged. An out-projection takes the upper approximation. Any other kind takes
     * the lower approximation when useLowerBound is true and otherwise goes through
     * approximateUpperProjection.
     */
    public static final TypeProjection approximateProjection(TypeProjection typeProjection, boolean useLowerBound) {
        if (typeProjection == null) {
            return null;
        }
        if (typeProjection.isStarProjection()) {
            return typeProjection;
        }
        KotlinType type = typeProjection.getType();
        type.getClass();
        if (!TypeUtils.contains(type, CapturedChecker.INSTANCE)) {
            return typeProjection;
        }
        Variance projectionKind = typeProjection.getProjectionKind();
        projectionKind.getClass();
        if (projectionKind == Variance.OUT_VARIANCE) {
            ApproximationBounds approximateCapturedBounds = approximateCapturedBounds(type);
            return new TypeProjectionImpl(projectionKind, (KotlinType) approximateCapturedBounds.component2());
        }
        if (useLowerBound) {
            ApproximationBounds approximateCapturedBounds2 = approximateCapturedBounds(type);
            KotlinType kotlinType2 = (KotlinType) approximateCapturedBounds2.component1();
            return new TypeProjectionImpl(projectionKind, kotlinType2);
        }
        return approximateUpperProjection(typeProjection);
    }

    public static final Boolean isCapturedType(UnwrappedType unwrappedType) {
        unwrappedType.getClass();
        return Boolean.valueOf(CapturedTypeUtils.isCapturedType(unwrappedType));
    }

    /**
     * The lower result narrows the range by pairing the upper approximation of the lower bound
     * with the lower approximation of the upper bound. The upper result widens it by pairing the
     * lower approximation of the lower bound with the upper approximation of the upper bound. Both
     * results keep the same type parameter.
     */
    public static final ApproximationBounds approximateParameterBounds(ParameterBounds parameterBounds) {
        ApproximationBounds approximateCapturedBounds = approximateCapturedBounds(parameterBounds.getLowerBound());
        ApproximationBounds approximateCapturedBounds2 = approximateCapturedBounds(parameterBounds.getUpperBound());
        return new ApproximationBounds(new ParameterBounds(parameterBounds.getTypeParameter(), (KotlinType) approximateCapturedBounds.getUpper(), (KotlinType) approximateCapturedBounds2.getLower()), new ParameterBounds(parameterBounds.getTypeParameter(), (KotlinType) approximateCapturedBounds.getLower(), (KotlinType) approximateCapturedBounds2.getUpper()));
    }

    /**
     * Converts each ParameterBounds with toTypeProjection and puts the results in place of
     * kotlinType's arguments, in list order. Callers pass one entry per argument.
     */
    public static final KotlinType buildApproximatedType(KotlinType kotlinType, List<ParameterBounds> list) {
        kotlinType.getArguments().size();
        list.size();
        List<ParameterBounds> list2 = list;
        ArrayList arrayList = new ArrayList(Dispatcher.collectionSizeOrDefault(list2, 10));
        Iterator<ParameterBounds> iterator = list2.iterator();
        while (iterator.hasNext()) {
            arrayList.add(toTypeProjection(iterator.next()));
        }
        return TypeSubstitution.replace(kotlinType, arrayList, null, null, 6, null);
    }

    public static final TypeProjection approximateUpperProjection(TypeProjection typeProjection) {
        // The provider maps each captured type constructor to the projection it captured. Any
        // other constructor gets null, meaning no replacement.
        TypeSubstitutor substitutor = TypeSubstitutor.create(new TypeProjectionProvider() {
            @Override
            public TypeProjection get(TypeConstructor constructor) {
                CapturedTypeConstructorBase capturedTypeConstructorBase;
                constructor.getClass();
                if (constructor instanceof CapturedTypeConstructorBase) {
                    capturedTypeConstructorBase = (CapturedTypeConstructorBase) constructor;
                } else {
                    capturedTypeConstructorBase = null;
                }
                if (capturedTypeConstructorBase == null) {
                    return null;
                }
                // Star projections become out-projections of their type
                if (capturedTypeConstructorBase.getTypeProjection().isStarProjection()) {
                    return new TypeProjectionImpl(Variance.OUT_VARIANCE, capturedTypeConstructorBase.getTypeProjection().getType());
                }
                return capturedTypeConstructorBase.getTypeProjection();
            }
        });
        substitutor.getClass();
        return substitutor.substitute(typeProjection);
    }

    /**
     * Bounds follow the variance combined from the parameter's declaration and the projection.
     * Invariant uses the projection type for both bounds. In uses it as the lower bound, with the
     * top type from the parameter's member scope as the upper bound. Out uses that scope's bottom
     * type as the lower bound and the projection type as the upper bound.
     */
    public static final ParameterBounds createParameterProjection(TypeProjection typeProjection, TypeParameterDescriptor typeParameterDescriptor) {
        Variance variance = TypeSubstitutor.combineVariance(typeParameterDescriptor.getVariance(), typeProjection);
        switch (variance) {
            case INVARIANT:
                return new ParameterBounds(typeParameterDescriptor, (KotlinType) Objects.requireNonNull(typeProjection.getType()), (KotlinType) Objects.requireNonNull(typeProjection.getType()));
            case IN_VARIANCE:
                return new ParameterBounds(typeParameterDescriptor, (KotlinType) Objects.requireNonNull(typeProjection.getType()), (KotlinType) Objects.requireNonNull(DescriptorUtils.getMemberScope(typeParameterDescriptor).getTopType()));
            case OUT_VARIANCE:
                return new ParameterBounds(typeParameterDescriptor, (KotlinType) Objects.requireNonNull(DescriptorUtils.getMemberScope(typeParameterDescriptor).getBottomType()), (KotlinType) Objects.requireNonNull(typeProjection.getType()));
            default:
                // Any other variance reaches noBranchMatched, and the method returns null if that
                // call returns.
                ErrorHandler.noBranchMatched();
                return null;
        }
    }

    /**
     * Turns bounds back into one projection. If the bounds are equal under equals, or the
     * parameter is declared in, the result is the single-argument TypeProjectionImpl of the lower
     * bound.
     */
    public static final TypeProjection toTypeProjection(ParameterBounds parameterBounds) {
        parameterBounds.isSameBounds();
        if (Intrinsics.areEqual(parameterBounds.getLowerBound(), parameterBounds.getUpperBound()) || parameterBounds.getTypeParameter().getVariance() == Variance.IN_VARIANCE) {
            return new TypeProjectionImpl(parameterBounds.getLowerBound());
        }
        // A bottom lower bound gives an out-projection of the upper bound, and a top upper bound
        // gives an in-projection of the lower bound. Any other pair also falls back to an
        // out-projection of the upper bound.
        if (KotlinBuiltIns.isBottomType(parameterBounds.getLowerBound()) && parameterBounds.getTypeParameter().getVariance() != Variance.IN_VARIANCE) {
            return new TypeProjectionImpl(resolveVariance(parameterBounds, Variance.OUT_VARIANCE), parameterBounds.getUpperBound());
        } else if (KotlinBuiltIns.isTopType(parameterBounds.getUpperBound())) {
            return new TypeProjectionImpl(resolveVariance(parameterBounds, Variance.IN_VARIANCE), parameterBounds.getLowerBound());
        } else {
            return new TypeProjectionImpl(resolveVariance(parameterBounds, Variance.OUT_VARIANCE), parameterBounds.getUpperBound());
        }
    }

    /**
     * Turns a use-site kind that repeats the parameter's declared variance into INVARIANT. For
     * example, an out-declared parameter asked for OUT_VARIANCE gets INVARIANT, so bounds (bottom,
     * Foo) become a plain Foo argument, while an invariant parameter keeps OUT_VARIANCE.
     */
    public static final Variance resolveVariance(ParameterBounds parameterBounds, Variance variance) {
        if (variance == parameterBounds.getTypeParameter().getVariance()) {
            return Variance.INVARIANT;
        }
        return variance;
    }
}
