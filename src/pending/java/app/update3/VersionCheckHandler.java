/*
 * Runs the version check from remote config. The "Production_version" string is compared with the
 * build version: a newer value becomes the pending entry with status NEW_VERSION_READY_TO_UPDATE,
 * and anything else clears the entry and sets UP_TO_DATE. checkNewVersion only shows IN_PROGRESS
 * for two seconds and then restores the earlier state. updateApplication calls openPlayStore with
 * this app's package name after the base records the request.
 */
package app.update3;

import app.data.FileEntry;
import app.guard.UpdateState;
import app.overlay.ActivityLauncher;
import com.quanorix.framework.android.BuildInfo;
import app.remoteconfig.RemoteConfigRepository;
import app.scheduler.HandlerDispatcher;
import app.shared2.VersionComparator;
import com.quanorix.utilities.StringUtils;

public class VersionCheckHandler extends VersionCheckBase {
    @Override
    public void onInit() {
        // The base initialisation runs before the remote config value is observed.
        super.onInit();
        ((RemoteConfigRepository) getComponent(RemoteConfigRepository.class)).observeString("Production_version").B0(obj -> {
            handleProductionVersion((String) obj);
        });
    }

    @Override
    public void updateApplication() {
        super.updateApplication();
        ActivityLauncher.openPlayStore(BuildInfo.getPackageName());
    }

    @Override
    public void checkNewVersion() {
        super.checkNewVersion();
        // Shows progress for a moment, then restores the previous status.
        UpdateState statusAfter = status;
        setStatus(UpdateState.IN_PROGRESS);
        // The lambda captures the state from before IN_PROGRESS, so after 2000 ms that state
        // returns; a status set by handleProductionVersion during the wait is overwritten, e.g.
        // NEW_VERSION_READY_TO_UPDATE goes to IN_PROGRESS and then back.
        HandlerDispatcher.getInstance().postDelayed(() -> {
            applyStatus(statusAfter);
        }, 2000L);
    }

    public final void applyStatus(UpdateState status) {
        setStatus(status);
    }

    public void handleProductionVersion(String version) {
        boolean versionChanged = true;
        // Only a non-empty version for which compareVersions(build, version) reports NEWER_VERSION
        // counts; null, empty or any other result falls through to UP_TO_DATE.
        if (StringUtils.isNullOrEmpty(version) || VersionComparator.compareVersions(BuildInfo.getBuildVersion(), version) != VersionComparator.VersionComparison.NEWER_VERSION) {
            versionChanged = false;
        }
        if (versionChanged) {
            // The entry is built from the version string, and updateApplication later stores that
            // entry's package name.
            newVersionInfo = new FileEntry(version);
            setStatus(UpdateState.NEW_VERSION_READY_TO_UPDATE);
            return;
        }
        // Clears any earlier entry so that updateApplication stores nothing.
        newVersionInfo = null;
        setStatus(UpdateState.UP_TO_DATE);
    }
}
