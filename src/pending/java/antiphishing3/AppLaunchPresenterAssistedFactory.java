/*
 * Implements AppLaunchPresenter.Factory by forwarding each create call to
 * AppLaunchPresenterFactory. provideFactory wraps one adapter in an InstanceFactory, so every
 * lookup yields that same adapter.
 */
package antiphishing3;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import app.browser4.BrowserInfo;
import javax.inject.Provider;

@DaggerGenerated
public final class AppLaunchPresenterAssistedFactory implements AppLaunchPresenter.Factory {
  public final AppLaunchPresenterFactory factory;

  public AppLaunchPresenterAssistedFactory(AppLaunchPresenterFactory factory) {
    this.factory = factory;
  }

  @Override
  public AppLaunchPresenter create(BrowserInfo browserInfo) {
    return factory.createPresenter(browserInfo);
  }

  public static Provider provideFactory(AppLaunchPresenterFactory factory) {
    return InstanceFactory.create(new AppLaunchPresenterAssistedFactory(factory));
  }
}
