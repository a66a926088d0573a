package app.di.module;

import app.services.Service;
import di.scope.ScopeContext;

/**
 * Holds the scope it was resolved in.
 */
public final class ServiceWrapper implements Service {
    public final ScopeContext delegate;

    public ServiceWrapper(ScopeContext delegate) {
        this.delegate = delegate;
    }
}
