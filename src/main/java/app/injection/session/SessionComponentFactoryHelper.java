/*
 * Builds SessionComponent instances from three providers. createFor draws a Camera.Factory, a
 * ResolverHolder and a DeviceAdministrator anew on each call and forwards them with the context to
 * newInstance. The constructor that newInstance calls then uses the Camera.Factory on that context
 * right away. SessionComponentFactoryImpl.create delegates here, so when LazyComponentHolder's
 * factory is such an implementation, its deferred initializer ends in this path. create() only
 * stores the providers.
 */
package app.injection.session;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;

import camera2.Camera;

import app.resolver.ResolverHolder;

import com.quanorix.commoncore.androidapi.DeviceAdministrator;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class SessionComponentFactoryHelper {
  public final Provider<Camera.Factory> settingsProvider;

  public final Provider<ResolverHolder> storageProvider;

  public final Provider<DeviceAdministrator> networkProvider;

  public SessionComponentFactoryHelper(Provider<Camera.Factory> settingsProvider,
      Provider<ResolverHolder> storageProvider, Provider<DeviceAdministrator> networkProvider) {
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
    this.networkProvider = networkProvider;
  }

  public SessionComponent createFor(Context c) {
    return newInstance(c, settingsProvider.get(), storageProvider.get(), networkProvider.get());
  }

  public static SessionComponentFactoryHelper create(Provider<Camera.Factory> settingsProvider,
      Provider<ResolverHolder> storageProvider, Provider<DeviceAdministrator> networkProvider) {
    return new SessionComponentFactoryHelper(settingsProvider, storageProvider, networkProvider);
  }

  public static SessionComponent newInstance(Context context, Camera.Factory settingsFactory,
      ResolverHolder storage, DeviceAdministrator network) {
    return new SessionComponent(context, settingsFactory, storage, network);
  }
}
