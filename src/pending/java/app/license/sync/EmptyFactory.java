/*
 * Dagger factory for RemoteSender with no dependencies. A single shared factory instance serves
 * all callers, while each get() or create() call still returns a new RemoteSender.
 */
package app.license.sync;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EmptyFactory implements Factory<RemoteSender> {

    // Holds the shared factory instance, created on first access
    public abstract static class InstanceHolder {
        public static final EmptyFactory INSTANCE = new EmptyFactory();
    }

    public static EmptyFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static RemoteSender create() {
        return new RemoteSender();
    }

    @Override
    public RemoteSender get() {
        return create();
    }
}
