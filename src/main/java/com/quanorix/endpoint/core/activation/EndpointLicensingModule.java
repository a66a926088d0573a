/*
 * Maps the outcome of each ECP licensing step (activation, association and license file download)
 * to settings updates and a LICENSE_ACTIVATION_FINISHED event. Some step callbacks store data and
 * return true, and some fire an event carrying data the server asks for. Failures call
 * handleActivationFinish with a local error code and the server error. handleActivationFinish
 * takes the module address, tag and fallback license type from the descriptor held by
 * m_operationHandler, so it relies on an operation being in progress. Offline license files bypass
 * these steps and report through handleOfflineActivationFinish instead.
 */
package com.quanorix.endpoint.core.activation;

import androidx.annotation.NonNull;

import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.activationcore.newlicensing.entities.ECPActivationDescriptor;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.activationcore.newlicensing.entities.EcpOperationResult;
import com.quanorix.activationcore.newlicensing.modules.EcpLicensingModule;
import com.quanorix.activationcore.newlicensing.requests.EcpActivationResultData;
import com.quanorix.activationcore.newlicensing.requests.EcpGetLicenseFileRequest;
import com.quanorix.activationcore.newlicensing.servicemodules.ECPLicensingServiceModule;
import com.quanorix.activationcore.newlicensing.servicemodules.ILicenseServiceModule;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.ecp.requests.EcpAssociateRequest;
import com.quanorix.commontools.common.entities.ActivationResult;
import com.quanorix.commontools.common.entities.ActivationResultCodes;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.endpoint.common.EndpointModuleAddresses;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Logger;
import com.quanorix.mdmcore.core.settings.SettingKey;
import com.quanorix.utilities.StringUtils;

public class EndpointLicensingModule extends EcpLicensingModule {

    /**
     * Constructor.
     */
    public EndpointLicensingModule() {
    }

    @Override
    public void onActivationStepError(EcpOperationResult<EcpActivationResultData> errorResult) {
        // Activation step failures report local code 10 with the server's error value and no
        // license info.
        handleActivationFinish(10, null, errorResult.getError());
    }

    /**
     * Reacts to activation success.
     *
     * @param result The activation data reference.
     * @return {@code true} if activation is done; {@code false} otherwise.
     */
    @Override
    public boolean onActivationStepSuccess(@NonNull EcpActivationResultData result) {
        // Returns false when activation is not done. NOT_ACTIVATED finishes with code 10 and
        // server error 0, while the two attribute cases fire events carrying the registration
        // attributes or license descriptors the server returned.
        switch (result.getLicenseStatus()) {
            case NOT_ACTIVATED: {
                handleActivationFinish(10, null, 0);
                return false;
            }

            case REGISTRATION_ATTRS_REQUIRED: {
                CommandHelper.fireEvent(com.quanorix.activationcore.common.EventCode.ACTIVATION_REGISTRATION_ATTRIBUTES_REQUIRED, result.getRegistrationAttributes());
                return false;
            }

            case LICENSE_ATTRS_REQUIRED: {
                CommandHelper.fireEvent(com.quanorix.activationcore.common.EventCode.ACTIVATION_GET_LICENSES, result.getLicenseDescriptors());
                return false;
            }

            case ACTIVATED:
            case NAME_CONFLICT:
            case EXPIRED_LICENSE_RENEWAL_POSSIBLE: {
                // The seat name is stored only when the server sent one, so an empty name keeps
                // the device name already saved.
                if (!StringUtils.isNullOrEmpty(result.getSeatName())) {
                    SettingsHelper.set(com.quanorix.commoncore.core.settings.SettingKey.ECP_DEVICE_NAME, result.getSeatName());
                }
                return true;
            }
        }

        // Statuses not listed in the switch are treated like success.
        return true;
    }

    @Override
    public void onAssociationStepError(EcpOperationResult<EcpAssociateRequest.AssociationData> errorResult) {
        // Association failures use local code 11.
        handleActivationFinish(11, null, errorResult.getError());
    }

    @Override
    public boolean onAssociationStepSuccess(@NonNull EcpAssociateRequest.AssociationData result) {
        // Both seat id and device name are required. If either is null or empty, nothing is stored
        // and the operation finishes with code 11 and server error 0.
        if (StringUtils.isNullOrEmpty(result.getSeatId()) || StringUtils.isNullOrEmpty(result.getDeviceName())) {
            Logger.error(EndpointLicensingModule.class, "SeatId and device name cannot be null or empty");
            handleActivationFinish(11, null, 0);
            return false;
        }

        SettingsHelper.set(com.quanorix.commoncore.core.settings.SettingKey.ECP_SEAT_ID, result.getSeatId());
        SettingsHelper.set(com.quanorix.commoncore.core.settings.SettingKey.ECP_DEVICE_NAME, result.getDeviceName());
        return true;
    }

    @Override
    public void onGetLicenseStepError(EcpOperationResult<EcpGetLicenseFileRequest.GetLicenseFileResultData> errorResult) {
        handleActivationFinish(183, null, errorResult.getError());
    }

    @Override
    public void onGetLicenseStepSuccess(@NonNull EcpGetLicenseFileRequest.GetLicenseFileResultData result) {
        int errorCode = 0;
        ECPLicenseInfo licenseInfo;
        // LICENSE_FILE_UP_TO_DATE is a shared instance compared by reference. In that case no file
        // is read or deleted, and the current license is reported with code 0.
        if (EcpGetLicenseFileRequest.GetLicenseFileResultData.LICENSE_FILE_UP_TO_DATE == result) {
            licenseInfo = LicensingHelper.getCurrentLicense();
        } else {
            // A file that cannot be read into license info gives code 183 and null license info.
            // In both branches below the file is deleted afterwards.
            licenseInfo = readLicenseInfo(result.getLicenseFilePath());
            if (licenseInfo == null) {
                errorCode = 183;
            } else {
                boolean success;
                final ILicenseServiceModule licensingServiceModule = LicensingHelper.getLicensingServiceModule();
                // LICENSE_MIGRATED is set once and then left true.
                if (!SettingsHelper.get(com.quanorix.commoncore.core.settings.SettingKey.LICENSE_MIGRATED)) {
                    SettingsHelper.set(com.quanorix.commoncore.core.settings.SettingKey.LICENSE_MIGRATED, true);
                }
                success = licensingServiceModule.applyLicense(result.getLicenseFilePath());
                // The offline flag is cleared before the apply result is checked, so a failed
                // apply still marks the offline license as not in use.
                SettingsHelper.set(SettingKey.OFFLINE_LICENSE_IS_USED, false);

                // On a failed apply, the license info parsed from the file is still passed to the
                // finish event together with code 183.
                if (!success) {
                    errorCode = 183; // Failed to apply license file
                }
            }
            Tools.deleteFile(result.getLicenseFilePath());
        }

        // Server error is 0 here because the download step succeeded; only reading or applying the
        // file can set errorCode.
        handleActivationFinish(errorCode, licenseInfo, 0);
    }

    // -- OFFLINE

    /**
     * Handler for applying offline license file.
     *
     * @param offlineFilePath The offline file path reference.
     * @return True if file is applied successfully; false otherwise.
     */
    @Handler(declaredIn = DirectCmdCode.class, key = "LICENSING_ACTIVATE_WITH_OFFLINE_FILE")
    public boolean handleUseOfflineFile(String offlineFilePath) {
        final ILicenseServiceModule licensingServiceModule = LicensingHelper.getLicensingServiceModule();
        // Requires the licensing service module to be an ECPLicensingServiceModule. The offline
        // flag is set and a finish event posted only on success; on failure the caller just gets
        // false.
        final boolean success = ((ECPLicensingServiceModule) licensingServiceModule).applyOfflineLicense(offlineFilePath);
        if (success) {
            SettingsHelper.set(SettingKey.OFFLINE_LICENSE_IS_USED, true);
            handleOfflineActivationFinish(0, LicensingHelper.getCurrentLicense());
        }
        return success;
    }

    public final void handleOfflineActivationFinish(int error, ECPLicenseInfo licenseInfo) {
        // Offline results always carry server error 0, the ERA_MANAGED_ACTIVATION address and the
        // BACKGROUND_ACTIVATION tag. They take the license type from licenseInfo, so licenseInfo
        // must not be null.
        ActivationResultCodes codes = new ActivationResultCodes(error, 0L);
        final ActivationResult activationResult = new ActivationResult(EndpointModuleAddresses.ERA_MANAGED_ACTIVATION, codes,
                licenseInfo.getLicenseType(), licenseInfo, ActivationData.Tag.BACKGROUND_ACTIVATION);
        CommandHelper.postEvent(EventCode.LICENSE_ACTIVATION_FINISHED, activationResult);
    }

    // -- Handler methods

    public final void handleActivationFinish(int error, ECPLicenseInfo licenseInfo, long serverError) {
        // The license type comes from licenseInfo when present and otherwise from the descriptor.
        // For example, handleActivationFinish(10, null, err) reports the descriptor's type, while
        // an applied license file reports its own type.
        final ECPActivationDescriptor ecpActivationDescriptor = m_operationHandler.getEcpActivationDescriptor();
        ActivationResultCodes codes = new ActivationResultCodes(error, serverError);
        final ActivationResult activationResult = new ActivationResult(ecpActivationDescriptor.getModuleAddress(), codes,
                licenseInfo != null ? licenseInfo.getLicenseType() : ecpActivationDescriptor.getLicenseType(),
                licenseInfo, ecpActivationDescriptor.getActivationTag());
        CommandHelper.postEvent(EventCode.LICENSE_ACTIVATION_FINISHED, activationResult);
    }
}
