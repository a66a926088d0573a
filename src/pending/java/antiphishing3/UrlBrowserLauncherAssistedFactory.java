/*
 * Implements UrlBrowserLauncher.Factory by forwarding the caller's browser and url to
 * UrlBrowserLauncherFactory.get, which supplies the injected context and resolver. createFactory
 * wraps one instance in an InstanceFactory, so that provider returns the same object on every
 * request.
 */
package antiphishing3;

import app.browser4.BrowserInfo;
import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

@DaggerGenerated
public final class UrlBrowserLauncherAssistedFactory implements UrlBrowserLauncher.Factory {
    public final UrlBrowserLauncherFactory factory;

    public UrlBrowserLauncherAssistedFactory(UrlBrowserLauncherFactory urlBrowserLauncherFactory) {
        this.factory = urlBrowserLauncherFactory;
    }

    public static Provider createFactory(
            UrlBrowserLauncherFactory urlBrowserLauncherFactory) {
        return InstanceFactory.create(new UrlBrowserLauncherAssistedFactory(urlBrowserLauncherFactory));
    }

    @Override
    public UrlBrowserLauncher create(BrowserInfo browserInfo, String url) {
        return this.factory.get(browserInfo, url);
    }
}
