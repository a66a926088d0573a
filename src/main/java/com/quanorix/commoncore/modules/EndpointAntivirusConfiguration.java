/*
 * Points unwanted-application detection at the ANTIVIRUS_DETECT_UNWANTED_APPLICATIONS setting. The
 * unsafe and unwanted detection checks return the base class's enabled flags directly, with no
 * added conditions.
 */
package com.quanorix.commoncore.modules;

import com.quanorix.antiviruscore.core.modules.AntivirusConfiguration;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.framework.settings.SettingKeyItem;

public class EndpointAntivirusConfiguration extends AntivirusConfiguration {

    @Override
    public SettingKeyItem<Boolean> getDetectUnwantedDetectionsSettings() {
        return AntivirusSettingKey.ANTIVIRUS_DETECT_UNWANTED_APPLICATIONS;
    }

    @Override
    public boolean shouldDetectUnsafeApps() {
        return isUnsafeDetectionsEnabled();
    }

    @Override
    public boolean shouldDetectUnwantedApps() {
        return isUnwantedDetectionsEnabled();
    }
}
