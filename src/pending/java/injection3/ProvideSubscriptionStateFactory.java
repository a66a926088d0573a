/*
 * Exposes the Koin-held SubscriptionState to Dagger by calling
 * AppComponent.provideSubscriptionState on each get. The result then goes through the standard
 * null check.
 */
package injection3;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import features.SubscriptionState;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProvideSubscriptionStateFactory implements Factory<SubscriptionState> {
  public final AppComponent component;

  public ProvideSubscriptionStateFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public SubscriptionState get() {
    // Delegates to the static proxy, so get and direct static callers share the same behaviour.
    return proxyProvideSubscriptionState(component);
  }

  public static ProvideSubscriptionStateFactory create(AppComponent component) {
    return new ProvideSubscriptionStateFactory(component);
  }

  public static SubscriptionState proxyProvideSubscriptionState(AppComponent instance) {
    // A null SubscriptionState from the component raises a NullPointerException instead of
    // reaching the consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionState());
  }
}
