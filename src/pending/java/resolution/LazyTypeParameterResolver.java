/*
 * Resolves type parameter elements to symbols, creating each symbol lazily and caching it through
 * the storage manager's nullable cached function. A lookup finds the element's position in the
 * owner's type parameter map. A hit gives a LazyTypeParameterSymbol whose index is offset by
 * firstTypeParameterIndex; a miss gives null, and resolve then defers to the context's own
 * resolver.
 */
package resolution;

import app.classresolve.Declaration;
import app.classresolve.TypeParameterSymbol;

import collections.IndexMaps;

import descriptors.LazyTypeParameterSymbol;

import java.util.Map;

import javamodel.InputTypeFlags;
import javamodel.TypeParameterElement;

import storage.CachedFunction;

public final class LazyTypeParameterResolver implements TypeParameterResolver {
    public final StatusLevel context;
    public final Declaration containingDeclaration;
    public final Map typeParameterIndices;
    /**
     * Offset added to each local position to form the symbol's index.
     */
    public final int firstTypeParameterIndex;
    public final CachedFunction lazyTypeParameters;

    public LazyTypeParameterResolver(StatusLevel c, Declaration containingDeclaration, InputTypeFlags typeParametersOwner, int firstTypeParameterIndex) {
        this.context = c;
        this.containingDeclaration = containingDeclaration;
        this.firstTypeParameterIndex = firstTypeParameterIndex;
        // Built once from the owner's type parameters; createTypeParameter reads it by element to
        // get an Integer position.
        Map typeParametersByName = IndexMaps.mapToIndex(typeParametersOwner.getTypeParameters());
        this.typeParameterIndices = typeParametersByName;
        this.lazyTypeParameters = this.context.getStorageManager().createNullableCachedFunction(new TypeParameterFactory(this));
    }

    @Override
    public TypeParameterSymbol resolve(TypeParameterElement typeParameter) {
        LazyTypeParameterSymbol resolved = (LazyTypeParameterSymbol) this.lazyTypeParameters.invoke(typeParameter);
        if (resolved != null) {
            return resolved;
        }

        // Type parameters not declared here are resolved by the enclosing context.
        return this.context.getTypeParameterResolver().resolve(typeParameter);
    }

    public static LazyTypeParameterSymbol resolveTypeParameter(LazyTypeParameterResolver lazyTypeParameterResolver, TypeParameterElement typeParameter) {
        return createTypeParameter(lazyTypeParameterResolver, typeParameter);
    }

    public static final LazyTypeParameterSymbol createTypeParameter(LazyTypeParameterResolver resolver, TypeParameterElement typeParameter) {
        LazyTypeParameterSymbol result;
        Integer index = (Integer) resolver.typeParameterIndices.get(typeParameter);
        if (index != null) {
            int indexInContainer = index;

            StatusLevel c = resolver.context;
            // Example: with firstTypeParameterIndex 2 and the element at position 1, the symbol
            // gets index 3. Its context is a child of c that carries the containing declaration's
            // annotations.
            result = new LazyTypeParameterSymbol(ResolverContexts.withAnnotations(ResolverContexts.child(c, resolver), resolver.containingDeclaration.getAnnotations()), typeParameter, resolver.firstTypeParameterIndex + indexInContainer, resolver.containingDeclaration);
        } else {
            // Null marks an element the owner does not declare, which resolve treats as the cue to
            // ask the enclosing context.
            result = null;
        }

        return result;
    }

}
