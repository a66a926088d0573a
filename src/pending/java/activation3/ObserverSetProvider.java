package activation3;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.f_2;
import dagger.internal.k_2;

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
public final class ObserverSetProvider implements f_2<Set<ActiveObserver>> {
    @Override
    public Set<ActiveObserver> get() {
        return provideObservers();
    }

    // Always returns the single InstanceHolder instance, created when InstanceHolder is first
    // initialized.
    public static ObserverSetProvider create() {
        return InstanceHolder.INSTANCE;
    }

    // Each call goes through k_2.d again; no result is cached here.
    public static Set<ActiveObserver> provideObservers() {
        return k_2.d(DefaultSets.emptyObservers());
    }

    public abstract static class InstanceHolder {
        public static final ObserverSetProvider INSTANCE = new ObserverSetProvider();
    }
}
