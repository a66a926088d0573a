/*
 * ClockSource that adds no members of its own. AppModule.clockSource() hands out its shared
 * INSTANCE.
 */
package app.di;

import events.ClockSource;

public final class ConfigSupplier implements ClockSource {

    public static final ConfigSupplier INSTANCE = new ConfigSupplier();

}
