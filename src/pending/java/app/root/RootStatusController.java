/*
 * Keeps the stored rooted flag in settings in step with a root check. start merges periodic
 * refresh events with one initial request and runs checkRootAsync for each request. It writes the
 * result back only when it differs from what is stored. isRooted reads the stored value rather
 * than running a new check.
 */
package app.root;

import activation3.Startable;

import app.antivirus.receivers.RootChecker;
import com.quanorix.commoncore.core.settings.SettingKey;
import app.command2.NativeCommandExecutor;
import com.quanorix.framework.android.IAndroidApi;
import app.refresh.worker.PeriodicRefreshManager;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Maybe;

import com.quanorix.framework.settings.SettingsServiceModule;

public class RootStatusController implements IAndroidApi, Startable {
    public final NativeCommandExecutor analytics;
    public final PeriodicRefreshManager events;
    public final RootChecker repository;
    public final SettingsServiceModule settings;

    public RootStatusController(SettingsServiceModule settings, NativeCommandExecutor analytics, RootChecker repository, PeriodicRefreshManager events) {
        this.settings = settings;
        this.analytics = analytics;
        this.repository = repository;
        this.events = events;
    }

    public boolean isRooted() {
        return ((Boolean) this.settings.get(SettingKey.DEVICE_ROOTED)).booleanValue();
    }

    // Asks for an initial check only while no rooted state has been stored yet.
    public final PeriodicRefreshManager.RefreshRequest computeRefreshAction() {
        return !this.settings.isSet(SettingKey.DEVICE_ROOTED) ? PeriodicRefreshManager.RefreshRequest.REFRESH : null;
    }

    /**
     * Maybe.fromCallable completes empty when the callable returns null, so no initial check is
     * requested once a value is stored.
     */
    public final Maybe refreshSource() {
        return Maybe.fromCallable(() -> computeRefreshAction());
    }

    /**
     * The request value is ignored; every request runs the same check.
     */
    public final SingleSource loadData(PeriodicRefreshManager.RefreshRequest refresh) {
        return this.repository.checkRootAsync();
    }

    /**
     * For example, if false is stored and the result is true, true is written to settings and
     * passed to putEnvironmentFlag. A result of false then changes nothing.
     */
    public final void persistRootedState(Boolean rooted) {
        if (!rooted.equals(this.settings.get(SettingKey.DEVICE_ROOTED))) {
            this.settings.write(SettingKey.DEVICE_ROOTED, rooted);
            this.analytics.putEnvironmentFlag("APP_IS_ROOTED", rooted);
        }
    }

    @Override
    public void start() {
        this.events.observeRefreshEvents().mergeWith(refreshSource())
                .flatMapSingle(request -> loadData((PeriodicRefreshManager.RefreshRequest) request))
                .subscribe(rooted -> persistRootedState((Boolean) rooted));
    }
}
