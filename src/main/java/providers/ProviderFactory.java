/*
 * Dagger Factory for IAndroidApi that keeps no state: the constructor and create both discard the
 * module, and get passes null to provide.
 */
package providers;

import com.quanorix.framework.android.IAndroidApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ProviderFactory implements Factory<IAndroidApi> {

  public ProviderFactory(ProviderBase module) {
  }

  @Override
  public IAndroidApi get() {
    // Completes only abruptly, because provide never returns.
    return provide(null);
  }

  public static ProviderFactory create(ProviderBase module) {
    return new ProviderFactory(module);
  }

  public static IAndroidApi provide(ProviderBase instance) {
    // Never returns; always throws a NullPointerException.
    throw null;
  }
}
