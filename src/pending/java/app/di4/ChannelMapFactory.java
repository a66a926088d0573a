/*
 * Dagger factory that supplies a ServiceLocator by passing the injected map, from IAndroidApi
 * classes to providers, into AppProvidesModule.createStore. The factory caches nothing, so each
 * get call reads the map provider again and makes a new module call. The static provideChannelMap
 * does the same work for callers that already hold the map.
 */
package app.di4;

import com.quanorix.framework.android.IAndroidApi;
import app.locator.ServiceLocator;

import java.util.Map;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChannelMapFactory implements Factory<ServiceLocator> {
  public final AppProvidesModule module;

  public final Provider<Map<Class<? extends IAndroidApi>, javax.inject.Provider>> mapProvider;

  public ChannelMapFactory(AppProvidesModule module,
      Provider<Map<Class<? extends IAndroidApi>, javax.inject.Provider>> mapProvider) {
    this.module = module;
    this.mapProvider = mapProvider;
  }

  @Override
  public ServiceLocator get() {
    return provideChannelMap(module, mapProvider.get());
  }

  public static ChannelMapFactory create(AppProvidesModule module,
      Provider<Map<Class<? extends IAndroidApi>, javax.inject.Provider>> mapProvider) {
    return new ChannelMapFactory(module, mapProvider);
  }

  public static ServiceLocator provideChannelMap(AppProvidesModule module,
      Map<Class<? extends IAndroidApi>, javax.inject.Provider> map) {
    // checkNotNullFromProvides turns a null from createStore into a NullPointerException, so a
    // null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(module.createStore(map));
  }
}
