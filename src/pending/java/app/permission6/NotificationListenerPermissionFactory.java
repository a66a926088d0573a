/*
 * Dagger factory for NotificationListenerPermission. On every get() call it resolves the
 * application Context and the qualified package name and builds a new instance from them, context
 * first. create stores the two providers, and newInstance takes the resolved values directly.
 */
package app.permission6;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.quanorix.core.annotation.api.qualifier.PackageName"
})
@DaggerGenerated
public final class NotificationListenerPermissionFactory implements Factory<NotificationListenerPermission> {
  public final Provider<Context> contextProvider;

  public final Provider<String> packageNameProvider;

  public NotificationListenerPermissionFactory(Provider<Context> contextProvider,
      Provider<String> packageNameProvider) {
    this.contextProvider = contextProvider;
    this.packageNameProvider = packageNameProvider;
  }

  @Override
  public NotificationListenerPermission get() {
    // Both qualified values are read fresh on each call; the package name chosen here is the one
    // that checkStatus later matches against the enabled listener set.
    return newInstance(contextProvider.get(), packageNameProvider.get());
  }

  public static NotificationListenerPermissionFactory create(Provider<Context> contextProvider,
      Provider<String> packageNameProvider) {
    return new NotificationListenerPermissionFactory(contextProvider, packageNameProvider);
  }

  public static NotificationListenerPermission newInstance(Context context, String packageName) {
    return new NotificationListenerPermission(context, packageName);
  }
}
