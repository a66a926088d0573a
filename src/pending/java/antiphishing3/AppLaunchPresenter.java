/*
 * Presenter variant for blocked apps. For a new site it records the target with analytics and
 * starts the package's launch intent, instead of pausing blocking and watching results. Otherwise
 * it shows the blocking page like its parent. The context and analytics it keeps are the same
 * objects it passes to the parent constructor.
 */
package antiphishing3;

import android.content.Context;
import android.content.Intent;

import app.accessibility2.AccessibilityManager2;
import analytics.Analytics;
import app.antiphishing2.AntiphishingController;
import app.antiphishing2.UrlVerdictController;
import app.browser4.BrowserInfo;
import app.browser5.AccessibilityMonitor;

public final class AppLaunchPresenter extends AntiphishingPresenter {
  public static final Companion Companion = new Companion();

  public final Context context;

  public final Analytics analytics;


  public AppLaunchPresenter(BrowserInfo blockedTarget,
      Context context, AntiphishingController urlResolver,
      UrlVerdictController blockingController, AccessibilityMonitor statusRepository,
      AccessibilityManager2 tabController, Analytics analytics) {
    super(blockedTarget, context, urlResolver, blockingController, statusRepository, tabController,
        analytics);
    this.context = context;
    this.analytics = analytics;
  }

  @Override
  public void launch(boolean isNewSite) {
    if (isNewSite) {
      Intent intent = context.getPackageManager().getLaunchIntentForPackage(
          this.getBlockedTarget().getPackageName());

      Analytics.track$default(this.analytics, this.getBlockedTarget().getPackageName(), 1500L, null, 4, null);
      if (intent != null) {
        context.startActivity(intent);
      }
      return;
    }
    showBlockingPage();
  }

  public interface Factory {
    AppLaunchPresenter create(BrowserInfo browserInfo);
  }

  public static final class Companion {
  }
}
