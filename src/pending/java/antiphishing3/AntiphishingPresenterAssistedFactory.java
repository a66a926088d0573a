package antiphishing3;

import dagger.internal.DaggerGenerated;
import dagger.internal.g_2;

import app.browser4.BrowserInfo;
import gq0.a_2;

/**
 * Adapts the generated factory to AntiphishingPresenter.Factory so callers pass only the blocked
 * target.
 */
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

  /**
   * Wraps a new adapter around the given factory on each call.
   */
  public static a_2 provideFactory(AntiphishingPresenterFactory factory) {
    return g_2.a(new AntiphishingPresenterAssistedFactory(factory));
  }
}
