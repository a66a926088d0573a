/*
 * Dagger factory for AppMonitorImpl: get pulls the current provider set and hands it to
 * newInstance, which runs the constructor.
 */
package app.monitoring;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sets.ItemProvider;

import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppMonitorImplFactory implements Factory<AppMonitorImpl> {
    public final Provider<Set<ItemProvider>> setProvider;

    public AppMonitorImplFactory(Provider<Set<ItemProvider>> setProvider) {
        super();
        this.setProvider = setProvider;
    }

    public static AppMonitorImplFactory create(Provider<Set<ItemProvider>> setProvider) {
        return new AppMonitorImplFactory(setProvider);
    }

    /**
     * Nothing is cached here, so each call reads the set again and builds a new AppMonitorImpl
     * with its own delegate lookup.
     */
    @Override
    public AppMonitorImpl get() {
        return AppMonitorImplFactory.newInstance(this.setProvider.get());
    }

    public static AppMonitorImpl newInstance(Set<ItemProvider> set) {
        return new AppMonitorImpl(set);
    }
}
