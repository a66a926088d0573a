/*
 * Builds the two notification ChannelSpec values, default and permanent, each with its own group,
 * channel id and resource id. Both use Importance.Low and pass null as the last argument. They
 * differ in the fifth argument, which is true for default and false for permanent.
 */
package app.di4;

import app.resid.ResourceIds;
import channelconfig.ChannelGroup;
import channelconfig.ChannelId;
import channelconfig.DefaultGroup;
import channelconfig.Importance;
import channelconfig.PermanentGroup;
import channels.ChannelSpec;

/**
 * Module which provides default {@link ChannelSpec}s.
 */
public final class NotificationChannelsModule {

    /**
     * Provides the default {@link ChannelSpec}.
     */
    public final ChannelSpec provideDefaultChannel() {
        // A new ChannelSpec is built on every call; nothing is cached in the module.
        return new ChannelSpec(
                ChannelGroup.of(DefaultGroup.INSTANCE),
                ChannelId.of("DEFAULT_CHANNEL_ID"),
                Importance.Low,
                ResourceIds.defaultChannelResource,
                true,
                null);
    }

    /**
     * Provides the permanent {@link ChannelSpec}.
     */
    public final ChannelSpec providePermanentChannel() {
        return new ChannelSpec(
                ChannelGroup.of(PermanentGroup.INSTANCE),
                ChannelId.of("PERMANENT_CHANNEL_ID"),
                Importance.Low,
                ResourceIds.permanentChannelResource,
                false,
                null);
    }
}
