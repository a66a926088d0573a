/*
 * Dagger factory for the permanent channel's ChannelSpec. get() delegates to the static
 * provideSettings, which calls NotificationChannelsModule.providePermanentChannel.
 */
package app.di4;

import channels.ChannelSpec;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the ChannelSpec of the permanent channel. There are no dependencies, and every get()
 * asks the module again.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingsProviderFactory implements Factory<ChannelSpec> {
    /**
     * The only state; it is fixed at construction.
     */
    public final NotificationChannelsModule module;

    public SettingsProviderFactory(NotificationChannelsModule module) {
        this.module = module;
    }

    @Override
    public ChannelSpec get() {
        return provideSettings(module);
    }

    public static SettingsProviderFactory create(NotificationChannelsModule module) {
        return new SettingsProviderFactory(module);
    }

    public static ChannelSpec provideSettings(NotificationChannelsModule instance) {
        // checkNotNullFromProvides throws NullPointerException if providePermanentChannel returns
        // null, so callers never receive a null spec.
        return (ChannelSpec) Preconditions.checkNotNullFromProvides(instance.providePermanentChannel());
    }
}
