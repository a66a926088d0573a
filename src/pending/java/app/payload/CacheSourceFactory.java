/*
 * Wraps another d_2.c_2 factory: each call to a builds a SubscriptionStateImpl from fields of the
 * request, the fixed name, directory and loader, and what the wrapped factory returns for the same
 * request.
 */
package app.payload;

import java.io.File;
import java.util.concurrent.Callable;

import q9.d_2;

public final class CacheSourceFactory implements d_2.c_2 {

    public final String name;

    public final File directory;

    public final Callable loader;

    public final d_2.c_2 delegate;

    public CacheSourceFactory(String name, File directory, Callable loader, d_2.c_2 delegate) {
        // Only delegate is null-checked; name, directory and loader are stored as given.
        delegate.getClass();
        this.name = name;
        this.directory = directory;
        this.loader = loader;
        this.delegate = delegate;
    }

    @Override
    public d_2 a(d_2.b_2 request) {
        request.getClass();
        return new SubscriptionStateImpl(request.a, name, directory, loader, request.c.a, delegate.a(request));
    }
}
