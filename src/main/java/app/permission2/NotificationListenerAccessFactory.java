/*
 * Dagger factory for NotificationListenerAccess. The qualifier metadata records that the Context
 * comes from the application-context qualifier and the String from the package-name qualifier. get
 * reads both providers on each call and constructs a new instance through newInstance.
 */
package app.permission2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext", "com.quanorix.core.annotation.api.qualifier.PackageName"})
@DaggerGenerated
public final class NotificationListenerAccessFactory implements Factory<NotificationListenerAccess> {
    public final Provider<Context> contextProvider;
    public final Provider<String> packageNameProvider;

    public NotificationListenerAccessFactory(Provider<Context> provider, Provider<String> provider2) {
        this.contextProvider = provider;
        this.packageNameProvider = provider2;
    }

    @Override
    public NotificationListenerAccess get() {
        // Each call builds a separate instance; nothing is cached in this factory.
        return newInstance(this.contextProvider.get(), this.packageNameProvider.get());
    }

    public static NotificationListenerAccessFactory create(Provider<Context> provider, Provider<String> provider2) {
        return new NotificationListenerAccessFactory(provider, provider2);
    }

    public static NotificationListenerAccess newInstance(Context context, String str) {
        return new NotificationListenerAccess(context, str);
    }
}
