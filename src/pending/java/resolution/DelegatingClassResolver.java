/*
 * Forwards class resolution to a ClassSymbolResolver, which must be set through setResolver or the
 * public field before resolveClass is called.
 */
package resolution;

import app.classresolve.Feature;

import javamodel.ClassElement;

import lookup.ClassSymbolResolver;

import runtime.LateinitChecks;

public final class DelegatingClassResolver implements ClassResolver {
    public ClassSymbolResolver resolver;

    @Override
    public Feature resolveClass(ClassElement javaClass) {
        return this.getResolver().resolveClass(javaClass);
    }

    public final ClassSymbolResolver getResolver() {
        ClassSymbolResolver current = this.resolver;
        // If the resolver is still null here, LateinitChecks.throwUninitialized is called with the
        // name "resolver".
        if (current == null) {
            LateinitChecks.throwUninitialized("resolver");
        }

        return current;
    }

    public final void setResolver(ClassSymbolResolver resolver) {
        this.resolver = resolver;
    }
}
