/*
 * Dagger factory that builds a new AccountViewModel on every get call from ten providers. get
 * resolves the providers in field order, A through J, and hands the values to provideInstance,
 * which calls the view model constructor positionally. newInstance wraps a set of providers in a
 * new factory, while provideInstance builds the view model directly from values that are already
 * resolved.
 */
package account.providers;

import app.licensing.logging.Logger2;
import app.rules2.ActivationHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import keys.KeyProvider;
import repositories.FifthRepository;
import repositories.FourthRepository;
import repositories.SecondRepository;
import repository.FirstRepository;
import resolvers.StringResolver;
import resolvers.ThirdRepository;

@QualifierMetadata("com.quanorix.feature.pelnero.domain.account.login.google.qualifier.GoogleSignInClientId")
@DaggerGenerated
@ScopeMetadata
public final class GoogleSignInViewModelFactory implements Factory<AccountViewModel> {
  /**
   * Supplies the String that becomes AccountViewModel.clientId.
   */
  public final Provider<String> providerA;

  public final Provider<FirstRepository> providerB;

  public final Provider<SecondRepository> providerC;

  public final Provider<ThirdRepository> providerD;

  public final Provider<FourthRepository> providerE;

  public final Provider<FifthRepository> providerF;

  public final Provider<StringResolver> providerG;

  public final Provider<KeyProvider> providerH;

  public final Provider<Logger2> providerI;

  /**
   * Supplies the handler to which AccountViewModel forwards all of its ActivationHandler calls.
   */
  public final Provider<ActivationHandler> providerJ;

  public GoogleSignInViewModelFactory(Provider<String> providerA, Provider<FirstRepository> providerB,
      Provider<SecondRepository> providerC, Provider<ThirdRepository> providerD, Provider<FourthRepository> providerE,
      Provider<FifthRepository> providerF, Provider<StringResolver> providerG, Provider<KeyProvider> providerH, Provider<Logger2> providerI,
      Provider<ActivationHandler> providerJ) {
    this.providerA = providerA;
    this.providerB = providerB;
    this.providerC = providerC;
    this.providerD = providerD;
    this.providerE = providerE;
    this.providerF = providerF;
    this.providerG = providerG;
    this.providerH = providerH;
    this.providerI = providerI;
    this.providerJ = providerJ;
  }

  /**
   * Calls each provider's get once per invocation; whether those return shared or fresh objects
   * depends on their bindings, but the view model itself is always newly constructed.
   */
  @Override
  public AccountViewModel get() {
    return provideInstance(providerA.get(), providerB.get(), providerC.get(), providerD.get(), providerE.get(), providerF.get(), providerG.get(), providerH.get(), providerI.get(), providerJ.get());
  }

  /**
   * Builds a factory only; no provider is called until get runs.
   */
  public static GoogleSignInViewModelFactory newInstance(Provider<String> providerA,
      Provider<FirstRepository> providerB, Provider<SecondRepository> providerC, Provider<ThirdRepository> providerD,
      Provider<FourthRepository> providerE, Provider<FifthRepository> providerF, Provider<StringResolver> providerG,
      Provider<KeyProvider> providerH, Provider<Logger2> providerI, Provider<ActivationHandler> providerJ) {
    return new GoogleSignInViewModelFactory(providerA, providerB, providerC, providerD, providerE, providerF, providerG, providerH, providerI, providerJ);
  }

  /**
   * Argument order must match the AccountViewModel constructor: client id, the five repositories,
   * resolver, key provider, logger, then handler.
   */
  public static AccountViewModel provideInstance(String providerA, FirstRepository providerB,
      SecondRepository providerC, ThirdRepository providerD, FourthRepository providerE, FifthRepository providerF,
      StringResolver providerG, KeyProvider providerH, Logger2 providerI, ActivationHandler providerJ) {
    return new AccountViewModel(providerA, providerB, providerC, providerD, providerE, providerF, providerG, providerH, providerI, providerJ);
  }
}
