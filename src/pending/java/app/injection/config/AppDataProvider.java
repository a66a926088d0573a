/*
 * Supplies the MonitorSource stream by returning the public holder2 field as it is, which stays
 * null until something assigns it. The constructor null-checks the config holder and the clock
 * before anything else runs.
 */
package app.injection.config;

import io.reactivex.rxjava3.core.Observable;

import app.monitor3.MonitorSource;

import clock.DeviceClock;

import java.util.Objects;

public final class AppDataProvider implements MonitorSource {

    public AppDataProvider(
            ConfigHolder config,
            DeviceClock contextProvider,
            Nullable bc) {
        Objects.requireNonNull(config);
        Objects.requireNonNull(contextProvider);
        // Construction of this provider always fails.
        throw null;
    }

    public Observable holder2;

    @Override
    public Observable stream() {
        return holder2;
    }
}
