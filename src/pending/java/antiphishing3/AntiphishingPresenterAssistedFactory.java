/*
 * Implements AntiphishingPresenter.Factory by forwarding each create call to
 * AntiphishingPresenterFactory, which supplies the injected dependencies. provideFactory wraps one
 * such adapter in an InstanceFactory, so every lookup yields that same adapter.
 */
package antiphishing3;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import app.browser4.BrowserInfo;
import javax.inject.Provider;

@DaggerGenerated
public final class AntiphishingPresenterAssistedFactory implements AntiphishingPresenter.Factory {
  public final AntiphishingPresenterFactory factory;

  public AntiphishingPresenterAssistedFactory(AntiphishingPresenterFactory factory) {
    this.factory = factory;
  }

  @Override
  public AntiphishingPresenter create(BrowserInfo browserInfo) {
    return factory.createPresenter(browserInfo);
  }

  public static Provider provideFactory(AntiphishingPresenterFactory factory) {
    return InstanceFactory.create(new AntiphishingPresenterAssistedFactory(factory));
  }
}
