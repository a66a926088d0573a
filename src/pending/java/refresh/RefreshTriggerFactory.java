package refresh;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.async.ContextHelper;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RefreshTriggerFactory implements Factory<RefreshTrigger> {
  public final Provider<ContextHelper> providerProvider;

  public RefreshTriggerFactory(Provider<ContextHelper> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public RefreshTrigger get() {
    return newInstance(providerProvider.get());
  }

  public static RefreshTriggerFactory create(Provider<ContextHelper> providerProvider) {
    return new RefreshTriggerFactory(providerProvider);
  }

  public static RefreshTrigger newInstance(ContextHelper provider) {
    return new RefreshTrigger(provider);
  }
}
