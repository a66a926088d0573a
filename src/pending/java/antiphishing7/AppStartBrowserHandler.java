/*
 * Reacts to app start events. It looks up the started package as a browser, asks
 * BrowserBlockingPolicy for a state for it, and on the main thread sends the user home when that
 * state's enabled flag is set, then shows a detached dialog. Events with no browser match or no
 * policy state produce nothing.
 */
package antiphishing7;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import activation3.Activatable;

import app.browser4.BrowserLookup;

import app.dialog3.DetachedDialogLauncher;

import app.monitor2.AppEvent;

import app.monitor2.AppMonitorRepository;

import app.monitor2.EventType;

import app.overlay.ActivityLauncher;

import io.reactivex.rxjava3.core.MaybeSource;

import io.reactivex.rxjava3.disposables.Disposable;

public class AppStartBrowserHandler implements Activatable {

    public final BrowserBlockingPolicy blockingPolicy;
    public final BrowserLookup stateSource;
    public final AppMonitorRepository eventBus;

    /**
     * Starts disposed, so calling deactivate before activate has no effect.
     */
    public Disposable subscription = Disposable.disposed();

    public AppStartBrowserHandler(
            BrowserBlockingPolicy blockingPolicy,
            BrowserLookup stateSource,
            AppMonitorRepository eventBus
    ) {
        this.blockingPolicy = blockingPolicy;
        this.stateSource = stateSource;
        this.eventBus = eventBus;
    }

    @Override
    public void activate() {
        // Filtering first limits browser lookups to APP_START events. observeOn moves applyState,
        // which launches UI, onto the main thread.
        subscription = eventBus.observeAvailability()
                .filter(appEvent -> ((AppEvent) appEvent).getEventType() == EventType.APP_START)
                .flatMapMaybe(appEvent -> buildBrowserStateFlow((AppEvent) appEvent))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(browserState -> applyState((BrowserStateResult) browserState));
    }

    @Override
    public void deactivate() {
        subscription.dispose();
    }

    public final MaybeSource buildBrowserStateFlow(AppEvent event) {
        // If either the lookup or the policy comes back empty, the event yields no result.
        return stateSource.findBrowser(event.getPackageName())
                .flatMap(blockingPolicy::resolveBlockingState);
    }

    /**
     * The dialog is shown for every result; going home happens only when the state's enabled flag
     * is set.
     */
    public final void applyState(BrowserStateResult browserState) {
        if (browserState.getBrowserState().enabled) {
            ActivityLauncher.goHome();
        }

        notifyState(browserState);
    }

    public final void notifyState(BrowserStateResult browserState) {
        DetachedDialogLauncher
                .showDetachedDialog(browserState.getBrowserInfo(), browserState.getBrowserState());
    }
}
