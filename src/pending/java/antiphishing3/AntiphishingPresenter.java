/*
 * Reacts to a blocked browser. launch either shows the blocking screen directly or, for a new
 * site, first pauses blocking, registers the target package and watches the monitor's result
 * stream, then shows the screen. The watch triggers a global action once the target appears.
 * launchFor opens the blocking activity with a URL built from a message key. The disposable field
 * carries the one active watch between launches, so a new launch replaces the previous one.
 */
package antiphishing3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quanorix.antiphishing.next.presentation.blocking.AntiphishingBlockingActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.accessibility2.AccessibilityManager2;
import analytics.Analytics;
import app.antiphishing2.AntiphishingController;
import app.antiphishing2.UrlVerdictController;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import antiphishing2.MessageKey;
import app.browser4.BrowserInfo;
import app.browser5.AccessibilityMonitor;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.collections.CollectionsKt;

public class AntiphishingPresenter implements BrowserLauncher {
  public static final Companion Companion = new Companion();

  public final Context context;

  public final Analytics analytics;

  public final AntiphishingController urlResolver;

  public final UrlVerdictController blockingController;

  public final AccessibilityMonitor statusRepository;

  public final AccessibilityManager2 tabController;

  public final BrowserInfo blockedTarget;

  /**
   * Starts as an already-disposed placeholder, so the first launch can call dispose without a null
   * check.
   */
  public Disposable disposable;

  public AntiphishingPresenter(BrowserInfo blockedTarget, Context context,
      AntiphishingController urlResolver, UrlVerdictController blockingController,
      AccessibilityMonitor statusRepository, AccessibilityManager2 tabController,
      Analytics analytics) {
    this.blockedTarget = blockedTarget;
    this.context = context;
    this.urlResolver = urlResolver;
    this.blockingController = blockingController;
    this.statusRepository = statusRepository;
    this.tabController = tabController;
    this.analytics = analytics;

    disposable = Disposable.disposed();
  }

  /**
   * Run from the stream pipeline to undo the pause set in launch.
   */
  public static void resetBlocking(AntiphishingPresenter antiphishingPresenter) {
    antiphishingPresenter.blockingController.setPaused(false);
  }

  public static final AccessibilityManager2 getTabControllerOf(AntiphishingPresenter antiphishingPresenter) {
    return antiphishingPresenter.tabController;
  }

  /**
   * Reads the field at call time, so the consumer disposes whichever subscription is current.
   */
  public static final Disposable getDisposableOf(AntiphishingPresenter antiphishingPresenter) {
    return antiphishingPresenter.disposable;
  }

  @Override
  public void launch(boolean isNewSite) {
    if (isNewSite) {
      this.disposable.dispose();
      blockingController.setPaused(true);
      statusRepository.registerUrl(CollectionsKt.listOf(blockedTarget.getPackageName()));

      // While blocking is paused, watch the results for a short time and go back
      // as soon as they report the blocked target.
      this.disposable = this.statusRepository.getResultStream()
          .L0(1500L, TimeUnit.MILLISECONDS)
          .A(() -> resetBlocking(AntiphishingPresenter.this))
          .u(500L, TimeUnit.MILLISECONDS)
          .s0(AndroidSchedulers.mainThread())
          .B0(new Consumer() {
            @Override
            public void accept(Object o) {
              List list = (List) o;
              // Only a result list that contains the blocked package triggers global action 1 and
              // ends the watch; other lists are ignored.
              if (list.contains(AntiphishingPresenter.this.getBlockedTarget().getPackageName())) {
                AntiphishingPresenter
                    .getTabControllerOf(AntiphishingPresenter.this)
                    .performGlobalAction(1);
                AntiphishingPresenter.getDisposableOf(AntiphishingPresenter.this).dispose();
              }
            }
          });

      // The 4 is the default mask marking the null third argument.
      Analytics.track$default(this.analytics, blockedTarget.getPackageName(), 1500L, null, 4, null);

      showBlockingPage();
      return;
    }
    showBlockingPage();
  }

  @Override
  public void launchFor(MessageKey messageKey) {
    Analytics.track$default(this.analytics, this.blockedTarget.getPackageName(), 1500L, null, 4, null);
    openBlockedUrl(Uri.parse(urlResolver.buildUrl(messageKey)));
  }

  /**
   * FLAG_ACTIVITY_NEW_TASK is required because the context may be the application context, and
   * Android lets a non-activity context start an activity only in a new task.
   */
  public final void showBlockingPage() {
    final Intent intent = new Intent(context, AntiphishingBlockingActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    context.startActivity(intent);
  }

  public final BrowserInfo getBlockedTarget() {
    return this.blockedTarget;
  }

  /**
   * Starts the same activity as showBlockingPage but passes the URL string under
   * ANTIPHISHING_BLOCKED_URL for the activity to read.
   */
  public final void openBlockedUrl(Uri uri) {
    final Context ctx = this.context;
    Intent intent = new Intent(context, AntiphishingBlockingActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("ANTIPHISHING_BLOCKED_URL", uri.toString());
    ctx.startActivity(intent);
  }

  /**
   * Assisted-creation contract: the blocked target is supplied per call and the other dependencies
   * are injected.
   */
  public interface Factory {
    AntiphishingPresenter create(BrowserInfo browserInfo);
  }

  public static final class Companion {
  }
}
