/*
 * Resolver implementation that only stores the RequestDependencies bundle it is given, in a final
 * field.
 */
package app.injection2;

import resolvers.Resolver;

public final class DependencyProvider implements Resolver {
    public final RequestDependencies dependencies;

    public DependencyProvider(RequestDependencies dependencies) {
        this.dependencies = dependencies;
    }
}
