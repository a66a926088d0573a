package com.quanorix.commoncore.core.module.modules.versioncheck;

import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.VersionCheckState;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.entities.VersionUpdateInfo;
import com.quanorix.framework.commands.AbstractHandler;
import com.quanorix.framework.commands.Handler;

/**
 * Common base for modules responsible of application update check
 */
public abstract class VersionCheckModuleBase extends ModuleBase {
    /**
     * Null unless a newer version has been found.
     */
    public VersionUpdateInfo m_versionUpdateInfo;
    public VersionCheckState m_versionState = VersionCheckState.UP_TO_DATE;

    /**
     * Returns new version info
     */
    @Handler(declaredIn = CmdCode.class, key = "VERSION_CHECK_GET_NEW_VERSION_INFO")
    public VersionUpdateInfo getNewVersionInfo() {
        return m_versionUpdateInfo;
    }

    /**
     * Command handler, which returns current version state
     */
    @Handler(declaredIn = CmdCode.class, key = "VERSION_CHECK_GET_VERSION_STATUS")
    public VersionCheckState getVersionCheckState() {
        return m_versionState;
    }

    /**
     * Update application. Google Play market or download from web
     */
    @Handler(declaredIn = CmdCode.class, key = "VERSION_CHECK_UPDATE_APPLICATION")
    public void handleInstall() {
        if (getNewVersionInfo() != null) {
            // Remembers which version the user asked to install; nothing is stored when no newer
            // version is known.
            getSettingsProvider().set(SettingKey.LAST_REQUESTED_UPDATE_FOR_VERSION, getNewVersionInfo().getVersion());
        }
    }

    /**
     * Set new version check state, if it was modified.
     */
    public void switchToState(VersionCheckState newState) {
        // The event is posted only on an actual change, so repeated calls with the same state stay
        // silent.
        if (newState != m_versionState) {
            m_versionState = newState;
            this.getCommandProvider().postEvent(EventCode.VERSION_CHECK_STATE_CHANGED, newState);
        }
    }

    @Handler(declaredIn = CmdCode.class, key = "VERSION_CHECK_ENABLED")
    public boolean isEnabled() {
        // Always enabled here; subclasses may override.
        return true;
    }

    /**
     * Should be implemented, depend on version check system
     */
    @AbstractHandler
    @Handler(declaredIn = CmdCode.class, key = "VERSION_CHECK_CHECK_NEW_VERSION")
    public void performVersionCheck() {
    }
}
