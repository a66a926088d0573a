/*
 * Debug helpers that load a mock license into the licensing module and switch marketing
 * notifications on or off through command messages.
 */
package com.quanorix.commongui.gui.debug;

import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.gui.common.CmdCode;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.IOUtils;

import java.io.File;

public class DebugLicenseHelper {
    /**
     * Special offer mode here is only the marketing notifications setting, sent as a command with
     * TRUE; deactivateSpecialOfferMode sends FALSE.
     */
    public static void activateSpecialOfferMode() {
        CommandHelper.send(CmdCode.SET_MARKETING_NOTIFICATIONS_ENABLED, Boolean.TRUE);
    }

    /**
     * Writes the license text as UTF-16, the encoding named in the XML declaration that
     * DebugLicenseBuilder produces, to a fixed file in the app files directory. The file has to
     * exist before applyLicense reads it by path. For every feature set other than FREE, the
     * forced-expired premium flag is cleared first.
     */
    public static void createLicense(String licenseContent, FeatureSet colour) {
        Storage storage = ApplicationComponents.getAndroidApi(Storage.class);
        File filePath = new File(Storage.getApplicationFilesDir() + "/" + "debug_license.mock");
        IOUtils.writeToFile(filePath, licenseContent, "utf-16");

        if (FeatureSet.FREE != colour) {
            SettingsHelper.set(SettingKey.PREMIUM_LICENSE_FORCED_EXPIRED, Boolean.FALSE);
        }

        LicensingHelper.getLicensingServiceModule().applyLicense(filePath.getAbsolutePath());
    }

    public static void deactivateSpecialOfferMode() {
        CommandHelper.send(CmdCode.SET_MARKETING_NOTIFICATIONS_ENABLED, Boolean.FALSE);
    }
}
