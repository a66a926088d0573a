/*
 * Opens a URI in one chosen browser app. openInBrowser builds a VIEW intent aimed at the package
 * from BrowserInfo, pins it to one activity when BrowserInfo names one, and starts it from the
 * Context given at construction. A missing activity is logged, not thrown.
 */
package browser.links;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;

import app.browser4.BrowserInfo;

import com.quanorix.logger.loggerv2.Logger;

public class BrowserLauncher {
    public final Context context;

    public BrowserLauncher(Context context) {
        this.context = context;
    }

    public void openInBrowser(BrowserInfo browserInfo, Uri uri) {
        // The text/html type plus the BROWSABLE category limit matching to activities that accept
        // web links. NEW_TASK is needed because the stored context may not be an Activity, and
        // EXCLUDE_FROM_RECENTS keeps the launched screen out of the recents list.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "text/html")
                .putExtra(Browser.EXTRA_APPLICATION_ID, browserInfo.getPackageName())
                .putExtra(Browser.EXTRA_CREATE_NEW_TAB, false)
                .putExtra("skip_tab_queue", true)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        // With no activity name the intent stays implicit and the system resolves it by data, type
        // and category. With one, that exact activity of the browser package is started.
        if (browserInfo.getActivityName() != null) {
            browserIntent.setComponent(new ComponentName(browserInfo.getPackageName(),
                    browserInfo.getActivityName()));
        }

        // Only ActivityNotFoundException is caught. It is logged with the browser package and the
        // method returns normally, so the caller gets no sign that nothing opened.
        try {
            context.startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            Logger.asError()
                    .set(e)
                    .set("browser", browserInfo.getPackageName())
                    .log("0b424a48d95bab57b15f203b21ada44b64ddfda6c81ec82d01066fff3dbdd0bf");
        }
    }
}
