/*
 * Dagger-generated factory that builds a new StatisticEventListener on each get, using a storage
 * instance pulled from its provider at that moment.
 */
package app.statistics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated

public final class StatisticEventListenerFactory implements Factory<StatisticEventListener> {
    /**
     * Held as a raw Provider, so get must cast the result; create records the expected
     * StatisticEventStorage type.
     */
    public final Provider storageProvider;

    public StatisticEventListenerFactory(Provider storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static StatisticEventListenerFactory create(Provider<StatisticEventStorage> storageProvider) {
        return new StatisticEventListenerFactory(storageProvider);
    }

    public static StatisticEventListener newInstance(StatisticEventStorage storage) {
        return new StatisticEventListener(storage);
    }

    /**
     * No caching happens here: each call builds a new listener around whatever storage the
     * provider returns.
     */
    @Override
    public StatisticEventListener get() {
        return newInstance((StatisticEventStorage) this.storageProvider.get());
    }
}
