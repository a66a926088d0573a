/*
 * Dagger factory that supplies a ChannelSpec, and it is the default one: provideNotification calls
 * NotificationChannelsModule.provideDefaultChannel, not providePermanentChannel.
 */
package app.di4;

import channels.ChannelSpec;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationFactory2 implements Factory<ChannelSpec> {
  public final NotificationChannelsModule module;

  public NotificationFactory2(NotificationChannelsModule module) {
    this.module = module;
  }

  @Override
  public ChannelSpec get() {
    return provideNotification(module);
  }

  public static ChannelSpec provideNotification(NotificationChannelsModule module) {
    // Neither the module nor the factory caches a value, so each get builds a fresh ChannelSpec.
    return Preconditions.checkNotNullFromProvides(module.provideDefaultChannel());
  }

  public static NotificationFactory2 create(NotificationChannelsModule module) {
    return new NotificationFactory2(module);
  }
}
