/*
 * Dagger factory that assembles a HeartbeatWorker from a battery level source, a battery
 * temperature source, a HeartbeatFile and a KeyedSource. The providers are held until get is
 * called. Each call then pulls one value from every provider and builds a new worker, with no
 * caching.
 */
package app.heartbeat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import power.state.BatteryLevelSource;
import power.state.BatteryTempSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProcessorFactory implements Factory<HeartbeatWorker> {
    /**
     * This field supplies the BatteryLevelSource, and the field named newInstance supplies the
     * HeartbeatFile.
     */
    public final Provider<BatteryLevelSource> create;

    public final Provider<BatteryTempSource> tempSource;

    public final Provider<HeartbeatFile> newInstance;

    public final Provider<KeyedSource> keyedSource;

    public ProcessorFactory(Provider<BatteryLevelSource> create, Provider<BatteryTempSource> tempSource, Provider<HeartbeatFile> newInstance, Provider<KeyedSource> keyedSource) {
        this.create = create;
        this.tempSource = tempSource;
        this.newInstance = newInstance;
        this.keyedSource = keyedSource;
    }

    public static ProcessorFactory create(Provider<BatteryLevelSource> create, Provider<BatteryTempSource> tempSource, Provider<HeartbeatFile> newInstance, Provider<KeyedSource> keyedSource) {
        return new ProcessorFactory(create, tempSource, newInstance, keyedSource);
    }

    public static HeartbeatWorker newInstance(BatteryLevelSource batteryLevelSource, BatteryTempSource batteryTempSource, HeartbeatFile heartbeatFile, KeyedSource keyedSource) {
        return new HeartbeatWorker(batteryLevelSource, batteryTempSource, heartbeatFile, keyedSource);
    }

    @Override
    public HeartbeatWorker get() {
        // Providers are queried in constructor-argument order: level, temperature, file, then
        // keyed source.
        return newInstance(this.create.get(), this.tempSource.get(), this.newInstance.get(), this.keyedSource.get());
    }
}
