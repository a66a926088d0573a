/*
 * Chooses the projection used for a type-parameter argument when the attributes come from Java
 * resolution. Attributes of any other kind go to the inherited ProjectionComputer logic.
 */
package javatypes;

import errors.ErrorHandler;

import java.util.Collection;

import resolve.ResolverContext;

import types.KotlinType;
import types.ProjectionComputer;
import types.StarProjections;
import types.TypeAttributesBase;
import types.TypeParameter;
import app.type.TypeProjection;
import types.TypeProjectionImpl;
import types.Variance;

import app.reflect.util.DescriptorUtils;

public final class TypeProjectionComputer extends ProjectionComputer {
    @Override
    public TypeProjection computeProjection(ResolverContext $this$compute,
                                            TypeAttributesBase attr,
                                            TypeParameter parameter,
                                            KotlinType argument) {
        if (!(attr instanceof JavaTypeAttributes)) {
            return super.computeProjection($this$compute, attr, parameter, argument);
        } else {
            JavaTypeAttributes javaAttr = (JavaTypeAttributes) attr;
            // Non-raw attributes are forced to INFLEXIBLE, so the FLEXIBLE_LOWER_BOUND branch is
            // reached only for raw types.
            if (!javaAttr.isRaw()) {
                javaAttr = javaAttr.withFlexibility(Flexibility.INFLEXIBLE);
            }

            switch (javaAttr.getFlexibility()) {
                case FLEXIBLE_LOWER_BOUND:
                    // The lower bound keeps the argument itself as an invariant projection.
                    return new TypeProjectionImpl(Variance.INVARIANT, argument);
                case FLEXIBLE_UPPER_BOUND:
                case INFLEXIBLE:
                    // In the upper-bound and inflexible cases, a non-strict module gets an
                    // invariant Nothing projection. A strict module gets an out-projection of the
                    // argument when the argument's constructor has supertypes, and otherwise a
                    // star projection built from the attributes.
                    if (!$this$compute.getModule().isStrict()) {
                        return new TypeProjectionImpl(Variance.INVARIANT, DescriptorUtils.getBuiltIns($this$compute).getNothingType());
                    }

                    Collection supertypes = argument.getConstructor().getSupertypes();
                    if (!supertypes.isEmpty()) {
                        return new TypeProjectionImpl(Variance.OUT_VARIANCE, argument);
                    }

                    return StarProjections.starProjection($this$compute, javaAttr);

                default:
                    ErrorHandler.reportError();
                    return null; // we should never reach here.
            }
        }
    }
}
