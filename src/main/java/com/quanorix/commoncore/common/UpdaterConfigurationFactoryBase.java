/*
 * An abstract base that builds an UpdaterTaskDescription for an UPDATE operation. build starts
 * from the default update URL and lets the subclass's server type switch it to a local mirror. It
 * then adds the subclass's user agent and the stored last update time. The architecture and
 * language helpers supply values that subclasses can use.
 */
package com.quanorix.commoncore.common;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.common.entities.LocalMirrorItem;
import com.quanorix.commoncore.core.helpers.LanguagesHelper;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commoncore.core.taskworker.tasks.operations.UpdaterTaskDescription;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.StringUtils;

public abstract class UpdaterConfigurationFactoryBase {
    public final boolean is64BitArchitecture() {
        // Only ARM_64 counts as 64-bit. Any other architecture value makes the two string helpers
        // below return their 32-bit forms.
        return ApplicationComponents.getAndroidApi(DeviceInfo.class).getSystemArchitecture() == DeviceInfo.Architecture.ARM_64;
    }

    public String getLanguageCode() {
        // Sends the active-language command and converts the returned code with
        // LanguagesHelper.getLocaleCode.
        return LanguagesHelper.getLocaleCode(CommandHelper.send(com.quanorix.commontools.common.CmdCode.LOCALIZATION_GET_ACTIVE_LANGUAGE_CODE).getResult());
    }

    public boolean isHttpsAllowed() {
        // Returns false by default, so getUpdateUrl gives the plain HTTP address unless a subclass
        // overrides this.
        return false;
    }

    public final String getUpdateUrl() {
        return isHttpsAllowed() ? "https://update.vendor.example/mobile_app/ema" : "http://update.vendor.example/mobile_app/ema";
    }

    public String getOSArchAndHostType() {
        return is64BitArchitecture() ? "x64c" : "x32c";
    }

    public String getProductArchitectureType() {
        return is64BitArchitecture() ? "64bit" : "32bit";
    }

    public abstract int getUpdateServerType();

    public abstract LocalMirrorItem getLocalMirror();

    public abstract String getUserAgentString(boolean crackDetectionEnabled);

    public UpdaterTaskDescription build() {
        UpdaterTaskDescription updaterTaskDescription = new UpdaterTaskDescription(UpdaterTaskDescription.Operation.UPDATE);
        updaterTaskDescription.setUpdaterUrl(getUpdateUrl());
        int updateServerType = getUpdateServerType();
        if (updateServerType == 0) {
            updaterTaskDescription.setUpdateType(0);
        } else if (updateServerType == 1) {
            updaterTaskDescription.setUpdateType(1);
        } else if (updateServerType == 2) {
            // The mirror type applies only if the mirror is non-null and its address is non-empty.
            // Otherwise the default URL stays and no update type is set. The same happens for any
            // server type other than 0, 1 or 2.
            LocalMirrorItem localMirror = getLocalMirror();
            if (localMirror != null && !StringUtils.isNullOrEmpty(localMirror.getAddress())) {
                updaterTaskDescription.setUpdaterUrl(localMirror.getAddress());
                updaterTaskDescription.setUpdateType(2);
            }
        }
        updaterTaskDescription.setUserAgentString(getUserAgentString(CommonProductConfig.getInstance().CRACK_DETECTION_ENABLED));
        updaterTaskDescription.setLastUpdateTime(SettingsHelper.get(SettingKey.UPDATER_LAST_UPDATE_TIME).longValue());
        return updaterTaskDescription;
    }
}
