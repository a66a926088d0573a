/*
 * Supplies the endpoint app's updater settings. The local mirror and update server type are read
 * from antivirus settings, and the user agent string sent with updates is assembled from build,
 * license, device and virus database details.
 */
package com.quanorix.endpoint.core.customizations;

import android.util.Base64;

import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.antiviruscore.scanner.VirusDatabase;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.common.UpdaterConfigurationFactoryBase;
import com.quanorix.commoncore.common.entities.LocalMirrorItem;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.common.CryptoTools;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.commontools.core.helpers.LicensingHelperConverter;
import com.quanorix.commontools.core.helpers.SignatureValidationHelper;
import com.quanorix.endpoint.core.EndpointProductConfig;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.StringUtils;

public class EndpointUpdaterConfigurationFactory extends UpdaterConfigurationFactoryBase {

    @Override
    public LocalMirrorItem getLocalMirror() {
        return SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_UPDATE_MIRROR);
    }

    @Override
    public int getUpdateServerType() {
        return SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_DB_UPDATE_SERVER);
    }

    /**
     * Get agent's name
     *
     * @param updateFlavour - not used by this implementation
     * @return user agent
     */
    @Override
    public String getUserAgentString(boolean updateFlavour) {
        // The license type is read once and reused for all three product code parts, so the PCODE
        // triple in one string comes from the same license type.
        LicenseType curLicenseType = LicensingHelperConverter.getCurrentLicenseType();
        //Note: App ID used by update servers is 'eesa'
        return StringUtils.format(
                false,
                "EMS Update (Android; U; %s; TDB %d; BPC %s; OSR %s; PLOC %s; %s; APP eesa; HWF: %s; BEO %d; PCODE %d.%d.%d)",
                this.getProductArchitectureType(), /* %s */
                VirusDatabase.getBuild(),          /* %d */
                BuildInfo.getBuildVersion(),       /* %s */
                AndroidApiServiceManager.get(DeviceInfo.class).getSystemVersion(),   /* %s */
                this.getLanguageCode(),            /* %s */
                this.getOSArchAndHostType(),       /* %s */
                Base64.encodeToString(CryptoTools.getSha1Hash(AndroidApiServiceManager.get(DeviceInfo.class).getDeviceId()), Base64.NO_WRAP), /* %s */
                SignatureValidationHelper.isCertificateValid() ? 1 : 2,   /* %d */
                EndpointProductConfig.getInstance().productCode(curLicenseType),  /* %d */
                EndpointProductConfig.getInstance().productCustomCode(curLicenseType),/* %d */
                EndpointProductConfig.getInstance().productDealCode(curLicenseType));/* %d */
    }
}
