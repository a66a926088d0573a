/*
 * Supplies the set of ActiveObserver objects for injection, and that set is always DefaultSets'
 * empty observer set after Dagger's not-null check. create returns the one shared factory, and get
 * delegates to the static provideObservers.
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
public final class ObserverSetProvider implements Factory<Set<ActiveObserver>> {
    @Override
    public Set<ActiveObserver> get() {
        return provideObservers();
    }

    public static ObserverSetProvider create() {
        return InstanceHolder.INSTANCE;
    }

    // Each call goes through Preconditions.checkNotNullFromProvides again; no result is cached here.
    public static Set<ActiveObserver> provideObservers() {
        return Preconditions.checkNotNullFromProvides(DefaultSets.emptyObservers());
    }

    // Loaded on first access, so the shared factory comes into being only when create first runs.
    public abstract static class InstanceHolder {
        public static final ObserverSetProvider INSTANCE = new ObserverSetProvider();
    }
}
