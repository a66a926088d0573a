/*
 * Turns the protection activation state and four live inputs into a list of protection issues that
 * the rest of the app can observe. While the monitor reports ACTIVE, the config version, the
 * accessibility enabled flag, the battery optimization grant and the installed browser list go
 * through IssuesCombiner into computeIssues; any other state yields an empty list. Each distinct
 * list is stored in issues and logged. The stream is shared and replays its latest list, and
 * computeIssues also refreshes hasBlockingIssues as a side effect.
 */
package app.antiphishing2;

import com.quanorix.logger.Type;

import app.accessibility2.AccessibilityManager2;
import app.activationstate.ActivationState;
import com.quanorix.antiphishingcore.core.tasks.AntiphishingDebugMonitor;
import app.browser.BrowserConfig;
import app.browser.VersionInfo;
import app.browser4.BrowserInfo;
import app.browser4.BrowserLookup;
import app.browser5.ProviderStateHolder;
import app.issues.ProtectionIssue;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.logger.loggerv2.Logger;
import app.permissions2.PermissionCheck.Grant;
import app.permissions2.PermissionRepository;
import content.ContentSource;
import com.quanorix.commoncore.androidapi.DeviceInfo.DeviceType;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ProtectionIssuesTracker implements IAndroidApi {
  public static final Companion Companion = new Companion(null);

  public static final ProtectionIssue noSupportedBrowsers = new ProtectionIssue("NO_SUPPORTED_BROWSERS");

  public static final ProtectionIssue extractionConfigNotLoaded = new ProtectionIssue("EXTRACTION_CONFIG_NOT_LOADED");

  /**
   * Written by computeIssues only when the config version is positive, so it keeps its previous
   * value (false initially) while the config is not loaded.
   */
  public boolean hasBlockingIssues;

  public final ProviderStateHolder providerState;

  public final DeviceType deviceType;

  public final io.reactivex.rxjava3.core.Observable issuesFlow;

  public final io.reactivex.rxjava3.core.Single issuesState;

  /**
   * Last issue list delivered by the stream, empty until the first emission; setIssues replaces
   * the list rather than changing it.
   */
  public List issues;

  public ProtectionIssuesTracker(PermissionRepository permissionRepository,
      BatteryOptimizationCheck batteryOptimizationCheck,
      AccessibilityManager2 accessibilityManager, BrowserLookup browserLookup, ProtectionStateMonitor stateMonitor,
      ProviderStateHolder providerStateHolder, DeviceType deviceType) {
    Objects.requireNonNull(permissionRepository);
    Objects.requireNonNull(batteryOptimizationCheck);
    Objects.requireNonNull(accessibilityManager);
    Objects.requireNonNull(browserLookup);
    Objects.requireNonNull(stateMonitor);
    Objects.requireNonNull(providerStateHolder);
    Objects.requireNonNull(deviceType);
    this.providerState = providerStateHolder;
    this.deviceType = deviceType;
    // switchMap drops the previous inner stream on every activation change, so leaving ACTIVE
    // stops the four-source evaluation and emits one empty list instead.
    io.reactivex.rxjava3.core.Observable issuesSource = stateMonitor.observe().switchMap(new io.reactivex.rxjava3.functions.Function() {
          public final io.reactivex.rxjava3.core.ObservableSource map(ActivationState state) {
            state.getClass();
            // The sources are listed in the same order as IssuesCombiner's arguments: config
            // version, accessibility enabled flag, battery optimization grant, installed browsers.
            return (state == ActivationState.ACTIVE) ? io.reactivex.rxjava3.core.Observable.g(ProtectionIssuesTracker.providerStateOf(ProtectionIssuesTracker.this).observeConfigVersion(), accessibilityManager.observeEnabled(), permissionRepository
              .observeGrant(batteryOptimizationCheck), browserLookup.observeInstalledBrowsers(), new IssuesCombiner(ProtectionIssuesTracker.this)) : io.reactivex.rxjava3.core.Observable.just(kotlin.collections.CollectionsKt.emptyList());
          }

          @Override
          public Object apply(Object value) { return map((ActivationState)value); }
        }).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).doOnError(new io.reactivex.rxjava3.functions.Consumer() {
          // Only logs; doOnError does not swallow the error, which still reaches subscribers and
          // ends the shared stream.
          public final void onError(Throwable error) {
            error.getClass();
            Logger.asError().set(ProtectionIssuesTracker.this.getClass()).set(error).log("615802bcdf68ff03626df7d4c9545eddd0eb906bb3bbbbbeec76071374af4f98");
          }

          @Override
          public void accept(Object value) { onError((Throwable)value); }
        }).distinctUntilChanged().doOnNext(new io.reactivex.rxjava3.functions.Consumer() {
          // Runs after distinctUntilChanged, which compares lists with equals, so issues and the
          // log change only when the content differs from the previous list.
          public final void onIssues(List list) {
            list.getClass();
            ProtectionIssuesTracker.setIssuesOf(ProtectionIssuesTracker.this, list);
          }

          @Override
          public void accept(Object value) { onIssues((List)value); }
        }).replay(1).autoConnect();
    Objects.requireNonNull(issuesSource);
    // replay(1).autoConnect() subscribes upstream on the first subscriber and stays connected, so
    // every later subscriber at once receives the latest list.
    this.issuesFlow = issuesSource;
    // Must follow the assignment above. firstOrError on the replayed stream yields the cached list
    // when one exists, and otherwise waits for the first evaluation.
    io.reactivex.rxjava3.core.Single firstIssues = this.issuesFlow.firstOrError();
    Objects.requireNonNull(firstIssues);
    this.issuesState = firstIssues;
    this.issues = kotlin.collections.CollectionsKt.emptyList();
  }

  public static final List computeIssuesFor(ProtectionIssuesTracker tracker, int configVersion, boolean isConsideredSafe, Grant permissionCheck, List list) { return tracker.computeIssues(configVersion, isConsideredSafe, permissionCheck, list); }

  public static final ProviderStateHolder providerStateOf(ProtectionIssuesTracker tracker) { return tracker.providerState; }

  public static final void setIssuesOf(ProtectionIssuesTracker tracker, List list) { tracker.setIssues(list); }

  // True when no installed browser is both a known browser and supported in its installed version.
  public final boolean hasNoSupportedBrowser(List installedBrowsers) {
    // The first pass keeps only browsers whose config, looked up by package name, has source
    // BROWSER. If none qualify, the method returns true.
    ArrayList list = new ArrayList();
    for (Object o : installedBrowsers) {
      ProviderStateHolder holder = this.providerState;
      BrowserInfo browser = (BrowserInfo)o;
      String packageName = browser.getPackageName();
      packageName.getClass();
      BrowserConfig config = holder.findConfig(packageName);
      if (((config != null) ? config.getSource() : null) == ContentSource.BROWSER)
        list.add(o);
    }
    if (list.isEmpty())
      return true;
    // A filtered browser counts as supported when the provider state says so directly, or when its
    // config has a supported version entry for the installed version and device type; the first
    // such browser returns false. Example: the first browser has no matching version entry and the
    // second is flagged supported, so the result is false; if neither matches, the loop ends with
    // true.
    for (BrowserInfo browser : (ArrayList<BrowserInfo>) list) {
      if (this.providerState
        .isSupported(browser))
        return false;
      ProviderStateHolder holder = this.providerState;
      String packageName = browser.getPackageName();
      packageName.getClass();
      BrowserConfig config = holder.findConfig(packageName);
      if (config != null) {
        VersionInfo version = config.findVersion(browser
            .getVersion(), this.deviceType);
        if (version == null || !version.isSupported())
          continue;
        return false;
      }
    }
    return true;
  }

  /**
   * Called from the stream after observeOn, so it runs on the main thread.
   */
  public final void setIssues(List issues) {
    this.issues = issues;
    Logger.asType(Type.VERBOSE).set(AntiphishingDebugMonitor.class).set("ISSUES", issues).log("App protection issues changed");
  }

  /**
   * The issue is raised only when isConsideredSafe is false and the provider state finds at least
   * one unprotected browser; a true flag suppresses it whatever browsers are installed.
   */
  public final boolean hasUnsafeBrowsers(boolean isConsideredSafe, List installedBrowsers) { return (!isConsideredSafe && !this.providerState.getUnprotected(installedBrowsers).isEmpty()); }

  /**
   * Issues appear in a fixed order: UNSAFE, NO_SUPPORTED_BROWSERS, PERMISSION_NOT_GRANTED.
   * Example: version 4, isConsideredSafe false with one unprotected browser, a supported browser
   * present and grant NOT_GRANTED give [UNSAFE, PERMISSION_NOT_GRANTED]. A NOT_AVAILABLE grant
   * adds nothing.
   */
  public final List computeIssues(int browserConfigVersion, boolean isConsideredSafe, Grant permissionCheck, List installedBrowsers) {
    List<ProtectionIssue> issues = new ArrayList<>();
    // An unloaded config short-circuits every other check, so the list holds only this issue.
    if (browserConfigVersion <= 0) {
      issues.add(extractionConfigNotLoaded);
      return issues;
    }
    if (hasUnsafeBrowsers(isConsideredSafe, installedBrowsers)) {
      ProtectionIssue unsafe = ProtectionIssue.UNSAFE;
      unsafe.getClass();
      issues.add(unsafe);
    }
    if (hasNoSupportedBrowser(installedBrowsers))
      issues.add(noSupportedBrowsers);
    if (permissionCheck == Grant.NOT_GRANTED) {
      ProtectionIssue notGranted = ProtectionIssue.PERMISSION_NOT_GRANTED;
      notGranted.getClass();
      issues.add(notGranted);
    }
    // The blocking result is stored, not returned, and never enters the issue list.
    this.hasBlockingIssues = hasBlockingBrowser(installedBrowsers);
    return issues;
  }

  public final boolean hasBlockingIssues() { return this.hasBlockingIssues; }

  public final io.reactivex.rxjava3.core.Observable observeIssues() { return this.issuesFlow; }

  public final io.reactivex.rxjava3.core.Single firstIssues() { return this.issuesState; }

  /**
   * Returns true as soon as the provider state reports any installed browser as blocking; an empty
   * list gives false.
   */
  public final boolean hasBlockingBrowser(List<BrowserInfo> installedBrowsers) {
    if (installedBrowsers != null && installedBrowsers.isEmpty())
      return false;
    for (BrowserInfo browser : installedBrowsers) {
      if (this.providerState.isBlocking(browser))
        return true;
    }
    return false;
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public Companion() {}
  }

  public static final class IssuesCombiner implements io.reactivex.rxjava3.functions.Function4 {
    public final ProtectionIssuesTracker tracker;

    public IssuesCombiner(ProtectionIssuesTracker tracker) { this.tracker = tracker; }

    @Override
    public Object apply(Object first, Object second, Object third, Object fourth) { return combine((Integer)first, (Boolean)second, (Grant)third, (List)fourth); }

    /**
     * The null checks reject a missing input before the values are unboxed and handed to
     * computeIssues.
     */
    public final List combine(Integer configVersion, Boolean antiphishingActive, Grant permissionCheck, List installedBrowsers) {
      configVersion.getClass();
      antiphishingActive.getClass();
      permissionCheck.getClass();
      installedBrowsers.getClass();
      return ProtectionIssuesTracker.computeIssuesFor(this.tracker, configVersion.intValue(), antiphishingActive
          .booleanValue(), permissionCheck, installedBrowsers);
    }
  }
}
