/*
 * Module that answers version-check requests registered by key. It reports the cached new-version
 * entry and the current UpdateState; the two check requests are empty here and left to subclasses.
 * An update request records the pending entry's package name in the value store. setStatus
 * publishes a state-change event only when the state actually changes.
 */
package app.update3;

import app.base2.SettingsKeys;
import app.data.FileEntry;
import app.events3.EventKeys;
import app.events3.RequestKeys;
import app.guard.UpdateState;
import com.quanorix.framework.commands.AbstractHandler;
import com.quanorix.framework.commands.Handler;
import featuremodules.BaseModule;

public abstract class VersionCheckBase extends BaseModule {
    public FileEntry newVersionInfo;
    /**
     * Starts as UP_TO_DATE until setStatus changes it.
     */
    public UpdateState status = UpdateState.UP_TO_DATE;

    @Handler(declaredIn = RequestKeys.class, key = "VERSION_CHECK_GET_NEW_VERSION_INFO")
    public FileEntry getNewVersionInfo() {
        return this.newVersionInfo;
    }

    @AbstractHandler
    @Handler(declaredIn = RequestKeys.class, key = "VERSION_CHECK_CHECK_PREFERRED_VERSION")
    public void checkPreferredVersion(String preferredVersion) {
    }

    @Handler(declaredIn = RequestKeys.class, key = "VERSION_CHECK_GET_VERSION_STATUS")
    public UpdateState getVersionStatus() {
        return this.status;
    }

    @AbstractHandler
    @Handler(declaredIn = RequestKeys.class, key = "VERSION_CHECK_CHECK_NEW_VERSION")
    public void checkNewVersion() {
    }

    @Handler(declaredIn = RequestKeys.class, key = "VERSION_CHECK_UPDATE_APPLICATION")
    public void updateApplication() {
        // When no new version is known, nothing is stored.
        if (getNewVersionInfo() != null) {
            getValueStore().set(SettingsKeys.LAST_REQUESTED_UPDATE_FOR_VERSION, getNewVersionInfo().getPackageName());
        }
    }

    @Handler(declaredIn = RequestKeys.class, key = "VERSION_CHECK_ENABLED")
    public boolean isEnabled() {
        return true;
    }

    public void setStatus(UpdateState status) {
        // A repeated state publishes nothing, e.g. UP_TO_DATE to UP_TO_DATE is silent, while
        // UP_TO_DATE to IN_PROGRESS publishes once.
        if (status != this.status) {
            this.status = status;
            getSettingsManager().publish(EventKeys.versionCheckStateChanged, status);
        }
    }
}
