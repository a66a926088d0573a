/*
 * Dagger factory that builds EulaRepositoryImpl with a lazily resolved Pipeline.
 */
package consent;

import app.pipeline2.Pipeline;
import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EulaRepositoryFactory implements Factory<EulaRepositoryImpl> {
  public final Provider provider;

  public EulaRepositoryFactory(Provider provider) {
    this.provider = provider;
  }

  public static EulaRepositoryFactory create(Provider<Pipeline> provider) {
    return new EulaRepositoryFactory(provider);
  }

  public static EulaRepositoryImpl newInstance(Lazy provider) {
    return new EulaRepositoryImpl(provider);
  }

  @Override
  public EulaRepositoryImpl get() {
    // DoubleCheck.lazy defers the Pipeline lookup until the repository first needs it and then
    // reuses that one instance, while each call to get still returns a new repository.
    return newInstance(DoubleCheck.lazy(provider));
  }
}
