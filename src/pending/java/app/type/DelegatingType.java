/*
 * Base for types that forward their queries to an inner type from getDelegate. Arguments,
 * attributes, type name, nullability and annotations all come from the delegate. Refinement
 * refines only the delegate and rebuilds the wrapper through replaceDelegate, so subclasses must
 * implement both abstract methods consistently.
 */
package app.type;

import java.util.List;

import annotations.AnnotationsHolder;

import refinement.TypeRefiner;

public abstract class DelegatingType extends KotlinTypeBase {
    @Override
    public List getArguments() {
        return this.getDelegate().getArguments();
    }

    @Override
    public TypeAttributes getNullability() {
        return this.getDelegate().getNullability();
    }

    @Override
    public TypeConstructor getTypeName() {
        return this.getDelegate().getTypeName();
    }

    @Override
    public boolean isMarkedNullable() {
        return this.getDelegate().isMarkedNullable();
    }

    @Override
    public UnwrappedType refine(TypeRefiner typeRefiner) {
        // The untyped refine entry point routes to refineType, so subclasses that override
        // refineType change both paths.
        return this.refineType(typeRefiner);
    }

    @Override
    public KotlinTypeBase refineType(TypeRefiner typeRefiner) {
        KotlinType refined = typeRefiner.refineType(this.getDelegate());
        // The refiner's result is cast to KotlinTypeBase; any other KotlinType there would throw a
        // ClassCastException.
        return this.replaceDelegate((KotlinTypeBase) refined);
    }

    @Override
    public AnnotationsHolder getAnnotationsHolder() {
        return this.getDelegate().getAnnotationsHolder();
    }

    public abstract KotlinTypeBase getDelegate();

    public abstract DelegatingType replaceDelegate(KotlinTypeBase delegate);
}
