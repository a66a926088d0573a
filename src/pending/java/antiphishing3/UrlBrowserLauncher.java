/*
 * Opens a URI in one chosen browser app. launch uses the stored url, or about:blank when asked,
 * and launchFor asks the AntiphishingController to build a URL from a message key. Both end in
 * startBrowser, which builds a VIEW intent limited to the browser's package and, when known, its
 * activity, adds browser extras, a category and flags, and starts it from the injected application
 * context. Any throwable inside startBrowser is logged with the URI and browser details instead of
 * reaching the caller.
 */
package antiphishing3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import antiphishing2.MessageKey;
import app.antiphishing2.AntiphishingController;
import app.browser4.BrowserInfo;
import dagger.hilt.android.qualifiers.ApplicationContext;
import com.quanorix.logger.loggerv2.Logger;

public final class UrlBrowserLauncher implements BrowserLauncher {
    public static final Companion Companion = new Companion(null);
    public final BrowserInfo browserConfig;
    public final String url;
    public final Context context;
    public final AntiphishingController urlResolver;

    public UrlBrowserLauncher(
            BrowserInfo browserConfig,
            String url,
            @ApplicationContext Context context,
            AntiphishingController urlResolver) {
        this.browserConfig = browserConfig;
        this.url = url;
        this.context = context;
        this.urlResolver = urlResolver;
    }

    @Override
    public void launch(boolean showBlankPage) {
        startBrowser(Uri.parse(showBlankPage ? "about:blank" : url));
    }

    @Override
    public void launchFor(MessageKey messageKey) {
        // buildUrl and Uri.parse run before startBrowser's try block, so exceptions from them
        // reach the caller rather than the log.
        startBrowser(Uri.parse(urlResolver.buildUrl(messageKey)));
    }

    public final void startBrowser(Uri uri) {
        try {
            Context context = this.context;

            Intent intent = new Intent("android.intent.action.VIEW");
            // setData alone clears the type and setType alone clears the data, so both are set in
            // one call to keep the URI and text/html together.
            intent.setDataAndType(uri, "text/html");
            // Limiting the intent to this package stops other installed browsers from handling it.
            intent.setPackage(this.browserConfig.getPackageName());

            String activityName = this.browserConfig.getActivityName();
            // With an activity name the intent names its exact target; without one, resolution
            // stays within the package.
            if (activityName != null) {
                intent.setComponent(new ComponentName(this.browserConfig.getPackageName(), activityName));
            }

            // For every package except this one named package, the intent carries the browser's
            // own package under the application-id extra.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.browserConfig.getPackageName(), "com.microsoft.emmx")) {
                intent.putExtra("com.android.browser.application_id", this.browserConfig.getPackageName());
            }
            intent.putExtra("create_new_tab", false);
            intent.putExtra("skip_tab_queue", true);

            intent.addCategory("android.intent.category.BROWSABLE");
            // addFlags ORs this fixed mask into whatever flags the intent already has.
            intent.addFlags(343932929);

            context.startActivity(intent);
        } catch (Throwable error) {
            Logger.asError()
                    .set(UrlBrowserLauncher.class)
                    .set(error)
                    .set("url", uri.toString())
                    .set("browser", this.browserConfig.getPackageName())
                    .set("className", this.browserConfig.getActivityName())
                    .log("0a7f0e7ec4773caa1144949e25373b82140faeb57611dab4b17034f37b492ba0");
        }
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }

    /**
     * Assisted-creation entry point: callers pass the browser and url, and the implementation adds
     * the injected context and resolver.
     */
    public interface Factory {
        UrlBrowserLauncher create(BrowserInfo browserInfo, String url);
    }
}
