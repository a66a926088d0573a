/*
 * Dagger factory that builds a ScreenActivator through BindingUtils.provideCallBlockActivator from
 * a CallBlockState and a CallBlockController. get resolves the state on every call but forwards
 * the controller provider itself. Any controller is therefore obtained only when the receiving
 * code calls that provider.
 */
package app.di4;

import app.callblock.CallBlockController;
import app.callblock.CallBlockState;
import activation3.ScreenActivator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class TokenFactory implements Factory<ScreenActivator> {
  public final Provider<CallBlockState> providerA;

  public final Provider<CallBlockController> providerB;

  public TokenFactory(Provider<CallBlockState> providerA,
      Provider<CallBlockController> providerB) {
    this.providerA = providerA;
    this.providerB = providerB;
  }

  @Override
  public ScreenActivator get() {
    // The controller is handed over as a provider, not as an instance.
    return provideToken(providerA.get(), providerB);
  }

  public static TokenFactory create(Provider<CallBlockState> providerA,
      Provider<CallBlockController> providerB) {
    return new TokenFactory(providerA, providerB);
  }

  // Takes a javax.inject.Provider, which dagger.internal.Provider extends; a null activator is
  // rejected with a NullPointerException.
  public static ScreenActivator provideToken(CallBlockState providerA,
      javax.inject.Provider providerB) {
    return Preconditions.checkNotNullFromProvides(BindingUtils.provideCallBlockActivator(providerA, providerB));
  }
}
