/*
 * Service implementation that only holds the Koin scope passed to it.
 */
package app.di.module;

import app.services.Service;

public final class ServiceWrapper implements Service {
    public final org.koin.core.scope.Scope delegate;

    public ServiceWrapper(org.koin.core.scope.Scope delegate) {
        this.delegate = delegate;
    }
}
