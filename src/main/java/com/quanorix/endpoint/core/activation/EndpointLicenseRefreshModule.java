/*
 * Requests license file downloads and drops the current license when this module's own requests
 * fail with listed server errors. The GET_LICENSE_FILE handler sends an empty ECP request, wrapped
 * in a premium descriptor addressed to this module, with a full-download flag taken from the
 * payload. The LICENSE_ACTIVATION_FINISHED handler matches results by this module's address. It
 * removes the license through the licensing service module when the server error is in
 * GET_LICENSE_ERROR_CODES.
 */
package com.quanorix.endpoint.core.activation;

import com.quanorix.activationcore.common.ActivationDirectCmdCode;
import com.quanorix.activationcore.common.CmdCode;
import com.quanorix.activationcore.common.EventCode;
import com.quanorix.activationcore.common.ModuleAddresses;
import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.activationcore.newlicensing.entities.ECPActivationDescriptor;
import com.quanorix.activationcore.newlicensing.modules.ActivationModuleBase;
import com.quanorix.activationcore.newlicensing.requests.EcpActivationRequest;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.commontools.common.entities.ActivationResult;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.modules.ModuleAddress;
import com.quanorix.logger.Logger;

/**
 * The license refresh module.
 */
public class EndpointLicenseRefreshModule extends ActivationModuleBase {
    /**
     * Server error codes that lead to license removal; isValidError compares against them by exact
     * value.
     */
    public static final long[] GET_LICENSE_ERROR_CODES = new long[]{542220289L, 542220290L, 542220291L, 542220292L};

    /**
     * Constructor.
     */
    public EndpointLicenseRefreshModule() {
        // Do nothing
    }

    @Override
    public ModuleAddress getModuleAddress() {
        return ModuleAddresses.LICENSE_REFRESH_MODULE;
    }

    /**
     * Linear scan of the four codes. Any other value, including 0, gives false.
     */
    public final boolean isValidError(long error) {
        for (long errorCode : GET_LICENSE_ERROR_CODES) {
            if (errorCode == error) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handler for activation errors.
     *
     * @param activationResult The activation result reference.
     */
    @Handler(declaredIn = EventCode.class, key = "LICENSE_ACTIVATION_FINISHED")
    private void handleActivationFinish(ActivationResult activationResult) {
        // Module addresses are compared by reference, so results from other activation modules are
        // ignored even when they carry a listed server error.
        if (activationResult.getModuleAddress() == getModuleAddress() &&
                isValidError(activationResult.getResultCodes().getServerError())) {
            LicensingHelper.getLicensingServiceModule().removeLicense();
        }
    }

    /**
     * Handler for get license file.
     *
     * @param data The activation data reference.
     */
    @Handler(declaredIn = ActivationDirectCmdCode.class, key = "GET_LICENSE_FILE")
    private void handleGetLicenseFile(ActivationData data) {
        if (data == null) {
            Logger.error(EndpointLicenseRefreshModule.class, "ActivationData cannot be null");
            return;
        }
        // The request body is an empty EcpActivationRequest; only the descriptor fields set below
        // vary between calls.
        final ECPActivationDescriptor request = new ECPActivationDescriptor(getModuleAddress(), new EcpActivationRequest(), LicenseType.PREMIUM);

        // A Boolean payload sets the full-download flag. A missing or non-Boolean payload falls
        // back to false rather than rejecting the command.
        if (data.getData() != null && data.getData() instanceof Boolean) {
            request.setDownloadFullLicense((Boolean) data.getData());
        } else {
            request.setDownloadFullLicense(false);
        }
        request.setActivationTag(data.getTag());

        CommandHelper.send(CmdCode.GET_LICENSE_FILE, request);
    }

    @Override
    public boolean isActivationTypeAvailable() {
        return true;
    }

}
