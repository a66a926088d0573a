/*
 * Dagger factory for PolicyContract that keeps only the ConsentToggleAction provider; the
 * IntentResolver given to the constructor and to create is not stored. On each get the action
 * provider is resolved first, and then providePolicy is called with null in place of a module
 * instance.
 */
package app.di4;

import app.consent3.ConsentToggleAction;
import app.pipeline2.PolicyContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class PolicyFactory implements Factory<PolicyContract> {
  // Resolved again on every get.
  public final Provider<ConsentToggleAction> provider;

  public PolicyFactory(IntentResolver module, Provider<ConsentToggleAction> provider) {
    this.provider = provider;
  }

  @Override
  public PolicyContract get() {
    return providePolicy(null, provider.get());
  }

  public static PolicyFactory create(IntentResolver module,
      Provider<ConsentToggleAction> provider) {
    return new PolicyFactory(module, provider);
  }

  public static PolicyContract providePolicy(IntentResolver instance,
      ConsentToggleAction provider) {
    // Always fails with a NullPointerException.
    throw null;
  }
}
