/*
 * Builds UrlBrowserLauncher instances by mixing caller-supplied values with injected ones: get()
 * takes the browser and url as given and fetches the application Context and
 * AntiphishingController from its providers. The metadata records no scope and marks the Context
 * as the application context.
 */
package antiphishing3;

import android.content.Context;

import app.antiphishing2.AntiphishingController;
import app.browser4.BrowserInfo;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class UrlBrowserLauncherFactory {
    // Raw Provider fields; get() casts their values to Context and AntiphishingController.
    public final Provider context;
    public final Provider urlResolver;

    public UrlBrowserLauncherFactory(
            Provider<Context> context,
            Provider<AntiphishingController> urlResolver) {
        this.context = context;
        this.urlResolver = urlResolver;
    }

    public static UrlBrowserLauncherFactory create(
            Provider<Context> context,
            Provider<AntiphishingController> urlResolver) {
        return new UrlBrowserLauncherFactory(context, urlResolver);
    }

    public static UrlBrowserLauncher newInstance(
            BrowserInfo browserInfo,
            String url,
            Context context,
            AntiphishingController urlResolver) {
        return new UrlBrowserLauncher(browserInfo, url, context, urlResolver);
    }

    // Both providers are queried on each call, and browserInfo and url pass through unchanged, so
    // every call yields a new launcher.
    public UrlBrowserLauncher get(BrowserInfo browserInfo, String url) {
        return newInstance(
                browserInfo,
                url,
                (Context) this.context.get(),
                (AntiphishingController) this.urlResolver.get());
    }
}
