/*
 * Dagger-generated factory for AntiphishingPresenter that splits its six dependencies.
 * BrowserInfo, AntiphishingContent and BrowserLauncher come from the caller of createPresenter.
 * Navigator, AntiphishingPageRenderer and VerdictCache come from providers held in fields. It does
 * not implement Factory, so it has no argument-free get.
 */
package app.antiphishing2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import antiphishing2.AntiphishingContent;
import antiphishing3.AntiphishingPageRenderer;
import antiphishing3.BrowserLauncher;
import app.browser4.BrowserInfo;
import app.payload.di.VerdictCache;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PresenterDependencyFactory {
    public final Provider<Navigator> navigatorProvider;
    public final Provider<VerdictCache> reporterProvider;
    public final Provider<AntiphishingPageRenderer> urlBlockerProvider;

    /**
     * Takes providers in the order navigator, renderer, cache, which differs from the field
     * declaration order; create forwards them in this same order.
     */
    public PresenterDependencyFactory(Provider<Navigator> navigatorProvider, Provider<AntiphishingPageRenderer> urlBlockerProvider, Provider<VerdictCache> reporterProvider) {
        this.navigatorProvider = navigatorProvider;
        this.urlBlockerProvider = urlBlockerProvider;
        this.reporterProvider = reporterProvider;
    }

    public static PresenterDependencyFactory create(Provider<Navigator> navigatorProvider, Provider<AntiphishingPageRenderer> urlBlockerProvider, Provider<VerdictCache> reporterProvider) {
        return new PresenterDependencyFactory(navigatorProvider, urlBlockerProvider, reporterProvider);
    }

    public static AntiphishingPresenter newInstance(BrowserInfo browserInfo, AntiphishingContent antiphishingContent, BrowserLauncher browserLauncher, Navigator navigator, AntiphishingPageRenderer antiphishingPageRenderer, VerdictCache verdictCache) {
        return new AntiphishingPresenter(browserInfo, antiphishingContent, browserLauncher, navigator, antiphishingPageRenderer, verdictCache);
    }

    /**
     * Pulls a fresh value from each provider on every call and hands everything to newInstance,
     * which reorders the arguments to match the presenter constructor.
     */
    public AntiphishingPresenter createPresenter(BrowserInfo browserInfo, AntiphishingContent antiphishingContent, BrowserLauncher browserLauncher) {
        return newInstance(browserInfo, antiphishingContent, browserLauncher, (Navigator) this.navigatorProvider.get(), (AntiphishingPageRenderer) this.urlBlockerProvider.get(), (VerdictCache) this.reporterProvider.get());
    }
}
