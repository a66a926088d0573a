/*
 * Builds the daily statistics report from three categories of settings: whether the device is
 * managed by ERA, an anonymous management id, whether any files were imported locally, and whether
 * the device owner component is enabled. The current enrollment profile is fetched once, by
 * sending MDM_GET_CURRENT_PROFILE through the command provider, and it feeds both ERA settings.
 * The management id is the SHA-1 hash of the host part of the profile's server URL, or an empty
 * string when that URL cannot be used.
 */
package com.quanorix.mdmcore.core.modules;

import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.core.daily_statistics.DailyStatistics;
import com.quanorix.commoncore.core.daily_statistics.DailyStatisticsBuilder;
import com.quanorix.commoncore.core.helpers.importexport.ImportExportHelper;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commontools.common.CryptoTools;
import com.quanorix.logger.Logger;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentProfile;
import com.quanorix.utilities.StringUtils;

import java.net.URL;

public class DailyStatisticsModule
        extends DailyStatistics
{
    @Override
    public void buildDailyStatistics(
            DailyStatisticsBuilder builder)
    {
        MdmEnrollmentProfile currentProfile = getProvider(CommandProvider.class).send(MdmCmdCode.MDM_GET_CURRENT_PROFILE)
                .getResult();

        builder.setCategory("ERA");
        // The device counts as managed whenever the fetched profile differs from the EMPTY
        // sentinel profile.
        builder.addSetting("Managed by ERA", !MdmEnrollmentProfile.EMPTY.equals(currentProfile));
        builder.addSetting("managementId", calculateAnonymousManagementId(currentProfile));

        builder.setCategory("Local Admin");
        builder.addSetting("Import via File", ImportExportHelper.getImportFilesCount() > 0);

        builder.setCategory("DEVICE_INFO");
        builder.addSetting("deviceOwner",
                getComponent(DeviceOwner.class).isEnabled());
    }

    /**
     * @param i_profile the profile to get the management identifier from
     * @return the managementId is returned as a hash:  SHA1("<host name>")
     */
    public final String calculateAnonymousManagementId(MdmEnrollmentProfile i_profile)
    {
        // An invalid server URL skips parsing and falls through to the empty result.
        if (StringUtils.isValidUrl(i_profile.getServerUrl()))
        {
            try
            {
                String hostName = new URL(i_profile.getServerUrl()).getHost();
                return CryptoTools.getSha1EncodedHash(hostName);
            }
            catch (Throwable e)
            {
                Logger.error(DailyStatisticsModule.class, "calculateAnonymousManagementId() server url parsing failed", e);
            }
        }
        // Returned for an invalid URL and also when parsing or hashing throws, so callers get an
        // empty id rather than an exception.
        return "";
    }
}
