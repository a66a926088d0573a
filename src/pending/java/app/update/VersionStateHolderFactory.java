/*
 * Dagger factory that builds a new VersionStateHolder on each get call, while create always hands
 * back one shared factory instance.
 */
package app.update;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VersionStateHolderFactory implements Factory<VersionStateHolder> {
    @Override
    public VersionStateHolder get() {
        return newInstance();
    }

    public static VersionStateHolderFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static VersionStateHolder newInstance() {
        return new VersionStateHolder();
    }

    /**
     * Holds the single factory instance, created when this class is first used.
     */
    public abstract static class SingletonHolder {
        public static final VersionStateHolderFactory INSTANCE = new VersionStateHolderFactory();
    }
}
