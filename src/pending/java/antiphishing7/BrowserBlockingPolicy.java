/*
 * Decides which BrowserState, if any, to report for a browser that has just started. It weighs
 * whether the browser is supported and enabled, whether the accessibility service is connected,
 * and the block-unsupported flag. A blocked state depends on the protection monitor's activation
 * state. An unprotected state is suppressed for browsers recorded in UnprotectedBrowserRepository
 * within the past week. Computing an unprotected state also records the visit as a side effect.
 */
package antiphishing7;

import app.feature.model.ActivationState;

import app.accessibility2.AccessibilityManager2;

import app.antiphishing2.ProtectionStateMonitor;

import app.browser4.BrowserInfo;

import app.browser5.ProviderStateHolder;

import app.guard.BrowserState;

import app.packageinfo.PackageInfo2;

import app.time.TimeSource;

import io.reactivex.rxjava3.core.Maybe;

public class BrowserBlockingPolicy {

    public final AccessibilityManager2 protectionState;
    public final ProviderStateHolder browserInfo;
    public final AntiphishingStateProvider stateProvider;
    public final ProtectionStateMonitor deviceInfo;
    public final UnprotectedBrowserRepository unprotectedRepository;
    public final TimeSource clock;

    public BrowserBlockingPolicy(
            AccessibilityManager2 protectionState,
            ProviderStateHolder browserInfo,
            AntiphishingStateProvider stateProvider,
            ProtectionStateMonitor deviceInfo,
            UnprotectedBrowserRepository unprotectedRepository,
            TimeSource clock
    ) {
        this.protectionState = protectionState;
        this.browserInfo = browserInfo;
        this.stateProvider = stateProvider;
        this.deviceInfo = deviceInfo;
        this.unprotectedRepository = unprotectedRepository;
        this.clock = clock;
    }

    /**
     * Branches are checked in order. A supported browser with the service connected gives an empty
     * result. Otherwise, if the block flag is set, blocking wins. The unprotected path runs only
     * when the browser is not enabled. Example: unsupported, disconnected, flag false and not
     * enabled takes the unprotected path.
     */
    public Maybe resolveBlockingState(BrowserInfo browser) {
        boolean isEnabled = browserInfo.isEnabledFor(browser);
        boolean isSupported = browserInfo.isAvailableFor(browser);
        boolean isProtectionActive = protectionState.isServiceConnected();
        boolean isBlockUnprotected = stateProvider.isBlockUnsupportedBrowsers();

        // Stays empty for the first branch and when no branch applies, such as an enabled browser
        // with blocking off.
        Maybe stateSource = Maybe.empty();
        if (isSupported && isProtectionActive) {
            // browser protected and ok
        } else if (isBlockUnprotected) {
            // blockedStateFor turns the protection monitor's activation state into one of the
            // three blocked states.
            stateSource = deviceInfo.getLifecycleOnce()
                    .R().n(state -> blockedStateFor(isSupported, (ActivationState) state));
        } else if (!isEnabled) {
            // Computed before recordVisit so that the seven-day check sees the previous visit.
            // Recording first would make every visit look recent and give null.
            BrowserState unprotectedState = unprotectedStateFor(isSupported, browser);
            // A null state makes fromCallable complete empty, so a recent visit produces no
            // result.
            stateSource = Maybe.fromCallable(() -> unprotectedState);
            // Runs at this call even if the returned Maybe is never subscribed, and it refreshes
            // the timestamp even when the state was suppressed.
            unprotectedRepository.recordVisit(browser.getPackageName());
        }

        return stateSource.map(state -> new BrowserStateResult(browser, (BrowserState) state));
    }

    public final BrowserState blockedStateFor(boolean isSupported, ActivationState state) {
        return resolveBlockedState(state, isSupported);
    }

    public final BrowserState unprotectedStateFor(boolean isSupported, BrowserInfo browser) {
        return resolveUnprotectedState(isSupported, browser.getPackageName());
    }

    public final BrowserState resolveUnprotectedState(boolean isSupported, String packageName) {
        PackageInfo2 lastVisit = unprotectedRepository.findEntry(packageName);
        // visits within the last 7 days are not reported again
        boolean recentlyVisited = lastVisit != null && (clock.getCurrentTimeMillis() - lastVisit.getTimestamp()) <= 604800000L;

        // Example: a visit stored 3 days ago leaves 259200000 ms elapsed, within the limit, so the
        // result is null. A visit exactly 604800000 ms old still counts as recent because the
        // check uses <=.
        if (recentlyVisited) {
            return null;
        }

        return isSupported ? BrowserState.LIMITED_BROWSER : BrowserState.UNPROTECTED_BROWSER;
    }

    /**
     * Supported browsers always get BLOCKED_LIMITED_BROWSER whatever the activation state. For
     * unsupported ones, ACTIVE gives BLOCKED_BROWSER and any other value gives
     * BLOCKED_BROWSER_WEB_CONTROL.
     */
    public final BrowserState resolveBlockedState(ActivationState activationState, boolean isSupported) {
        if (isSupported) {
            return BrowserState.BLOCKED_LIMITED_BROWSER;
        }

        return activationState == ActivationState.ACTIVE
                ? BrowserState.BLOCKED_BROWSER
                : BrowserState.BLOCKED_BROWSER_WEB_CONTROL;
    }
}
