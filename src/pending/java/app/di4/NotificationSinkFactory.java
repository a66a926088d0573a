/*
 * Supplies ForegroundInfo by resolving the application Context and the ResourcesHolder from their
 * providers and passing both to NotificationFactory.createNotificationSink. Nothing is cached, so
 * each get() builds a new notification and wrapper.
 */
package app.di4;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.notify.ForegroundInfo;
import app.resources8.ResourcesHolder;

/**
 * The qualifier metadata ties the Context provider to the application context rather than an
 * activity context.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class NotificationSinkFactory implements Factory<ForegroundInfo> {
    public final NotificationFactory module;

    public final Provider provider;

    /**
     * Yields the ResourcesHolder used to look up the notification title.
     */
    public final Provider resourcesHolderProvider;

    public NotificationSinkFactory(NotificationFactory module, Provider provider,
                                   Provider resourcesHolderProvider) {
        this.module = module;
        this.provider = provider;
        this.resourcesHolderProvider = resourcesHolderProvider;
    }

    @Override
    public ForegroundInfo get() {
        // Both casts are checked only at run time. A provider of the wrong type fails with
        // ClassCastException when get() runs, not when the factory is created.
        return provideNotificationSink(module, (Context) provider.get(), (ResourcesHolder) resourcesHolderProvider.get());
    }

    public static NotificationSinkFactory create(NotificationFactory module, Provider provider,
                                                 Provider resourcesHolderProvider) {
        return new NotificationSinkFactory(module, provider, resourcesHolderProvider);
    }

    public static ForegroundInfo provideNotificationSink(NotificationFactory instance,
                                                         Context context,
                                                         ResourcesHolder resourcesProvider) {
        // A null result from createNotificationSink is turned into NullPointerException.
        return (ForegroundInfo) Preconditions.checkNotNullFromProvides(instance.createNotificationSink(context, resourcesProvider));
    }
}
