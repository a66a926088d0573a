/*
 * Supplies the set of ScreenActivator objects for injection, and that set is always the empty one
 * from DefaultSets after Dagger's not-null check on provider results. create hands back one shared
 * factory, and get just calls the static provideActivatables.
 */
package activation3;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class ActivatorSetProvider implements Factory<Set<ScreenActivator>> {
    @Override
    public Set<ScreenActivator> get() {
        return provideActivatables();
    }

    public static ActivatorSetProvider create() {
        return InstanceHolder.INSTANCE;
    }

    // Each call goes through Preconditions.checkNotNullFromProvides again; no result is cached here.
    public static Set<ScreenActivator> provideActivatables() {
        return Preconditions.checkNotNullFromProvides(DefaultSets.emptyActivatables());
    }

    // The nested holder class is initialized on first access, so the single instance is built only
    // when create is first called.
    public abstract static class InstanceHolder {
        public static final ActivatorSetProvider INSTANCE = new ActivatorSetProvider();
    }
}
