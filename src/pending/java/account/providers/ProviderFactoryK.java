/*
 * Dagger factory that builds a LoginViewModel from eleven providers, among them a String and a
 * Boolean. get queries the providers in field order, A through K, and passes the values to
 * provideInstance, which calls the LoginViewModel constructor with them in the same order.
 * newInstance wraps the providers in a new factory without resolving any, and each get produces a
 * separate view model.
 */
package account.providers;

import app.association4.AssociationStatusReader;
import app.licensing.logging.Logger2;
import app.rules2.ActivationHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import keys.KeyProvider;
import login.Analytics;
import login.EmailValidator;
import accountsettings.SettingsHolder;
import repositories.SecondRepository;
import repository.FirstRepository;

@QualifierMetadata("com.quanorix.feature.pelnero.domain.account.login.google.qualifier.GoogleSignInClientId")
@DaggerGenerated
@ScopeMetadata
public final class ProviderFactoryK implements Factory<LoginViewModel> {
  /**
   * Supplies the String passed as the view model's first constructor argument.
   */
  public final Provider<String> providerA;

  public final Provider<AssociationStatusReader> providerB;

  public final Provider<SettingsHolder> providerC;

  public final Provider<KeyProvider> providerD;

  public final Provider<Analytics> providerE;

  public final Provider<EmailValidator> providerF;

  public final Provider<FirstRepository> providerG;

  public final Provider<SecondRepository> providerH;

  public final Provider<Logger2> providerI;

  /**
   * Boxed Boolean supplier; provideInstance takes a primitive boolean, so the value is unboxed
   * when get passes it on.
   */
  public final Provider<Boolean> providerJ;

  /**
   * Handler comes last, matching the constructor's final parameter.
   */
  public final Provider<ActivationHandler> providerK;

  public ProviderFactoryK(Provider<String> providerA, Provider<AssociationStatusReader> providerB,
      Provider<SettingsHolder> providerC, Provider<KeyProvider> providerD, Provider<Analytics> providerE,
      Provider<EmailValidator> providerF, Provider<FirstRepository> providerG,
      Provider<SecondRepository> providerH, Provider<Logger2> providerI, Provider<Boolean> providerJ,
      Provider<ActivationHandler> providerK) {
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
    this.providerK = providerK;
  }

  /**
   * If providerJ yields null, unboxing into provideInstance's boolean parameter throws
   * NullPointerException before the view model is built.
   */
  @Override
  public LoginViewModel get() {
    return provideInstance(providerA.get(), providerB.get(), providerC.get(), providerD.get(), providerE.get(), providerF.get(), providerG.get(), providerH.get(), providerI.get(), providerJ.get(), providerK.get());
  }

  public static ProviderFactoryK newInstance(Provider<String> providerA,
      Provider<AssociationStatusReader> providerB, Provider<SettingsHolder> providerC,
      Provider<KeyProvider> providerD, Provider<Analytics> providerE, Provider<EmailValidator> providerF,
      Provider<FirstRepository> providerG, Provider<SecondRepository> providerH,
      Provider<Logger2> providerI, Provider<Boolean> providerJ, Provider<ActivationHandler> providerK) {
    return new ProviderFactoryK(providerA, providerB, providerC, providerD, providerE, providerF, providerG, providerH, providerI, providerJ, providerK);
  }

  /**
   * Order matters: FirstRepository and SecondRepository sit between the validator and the logger,
   * unlike AccountViewModel's factory, where they follow the client id; keep this list aligned
   * with the LoginViewModel constructor.
   */
  public static LoginViewModel provideInstance(String providerA,
      AssociationStatusReader providerB, SettingsHolder providerC, KeyProvider providerD,
      Analytics providerE, EmailValidator providerF, FirstRepository providerG,
      SecondRepository providerH, Logger2 providerI, boolean providerJ,
      ActivationHandler providerK) {
    return new LoginViewModel(providerA, providerB, providerC, providerD, providerE, providerF, providerG, providerH, providerI, providerJ, providerK);
  }
}
