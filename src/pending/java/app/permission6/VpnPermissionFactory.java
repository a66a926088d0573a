/*
 * Dagger factory for VpnPermission. It resolves the application Context from its qualified
 * provider on each get() call and builds a new checker with it. create stores the provider, and
 * newInstance takes a Context directly.
 */
package app.permission6;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class VpnPermissionFactory implements Factory<VpnPermission> {
  public final Provider<Context> contextProvider;

  public VpnPermissionFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VpnPermission get() {
    return newInstance(contextProvider.get());
  }

  public static VpnPermissionFactory create(Provider<Context> contextProvider) {
    return new VpnPermissionFactory(contextProvider);
  }

  public static VpnPermission newInstance(Context context) {
    return new VpnPermission(context);
  }
}
