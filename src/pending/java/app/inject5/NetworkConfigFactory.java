/*
 * Declares a Dagger Factory for NetworkConfig built from a BaseComponent that the constructor does
 * not keep. get calls provide, which calls the static provideChecked with null, so the component
 * given to create never reaches it.
 */
package app.inject5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import network.NetworkConfig;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkConfigFactory implements Factory<NetworkConfig> {
  public NetworkConfigFactory(BaseComponent component) {
  
  }

  public static NetworkConfigFactory create(BaseComponent component) {
    return new NetworkConfigFactory(component);
  }

  public static NetworkConfig provideChecked(BaseComponent component) {
    throw null;
  }

  public NetworkConfig provide() {
    return provideChecked(null);
  }

  @Override
  public NetworkConfig get() {
    return provide();
  }

}
