/*
 * Dagger factory for Service2, which needs no dependencies. create always returns the single
 * shared factory held in InstanceHolder, while get and newInstance construct a new Service2 on
 * every call.
 */
package app.camera.metadata;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SingletonFactory implements Factory<Service2> {

    public static SingletonFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static Service2 newInstance() {
        return new Service2();
    }

    @Override
    public Service2 get() {
        return newInstance();
    }

    public abstract static class InstanceHolder {
        public static final SingletonFactory INSTANCE = new SingletonFactory();
    }
}
