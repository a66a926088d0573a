/*
 * Abstract base for modules that run ECP activation. Command handlers for activation, license-file
 * retrieval and registration pass their input to an EcpOperationHandler, which reports each step
 * back through the IActivationResultListener callbacks here. Those callbacks split results into
 * error and success paths. Error hooks receive the whole result, and success hooks are abstract
 * for subclasses, whose boolean answer is returned to the handler. Activation and license-file
 * requests are first counted as an app-health event tagged with the current license's id and
 * virtual flag.
 */
package com.quanorix.activationcore.newlicensing.modules;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.quanorix.activationcore.common.CmdCode;
import com.quanorix.activationcore.newlicensing.entities.ECPActivationDescriptor;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseStatus;
import com.quanorix.activationcore.newlicensing.entities.ECPRegistrationAttribute;
import com.quanorix.activationcore.newlicensing.entities.EcpOperationResult;
import com.quanorix.activationcore.newlicensing.operations.EcpOperationHandler;
import com.quanorix.activationcore.newlicensing.operations.IActivationResultListener;
import com.quanorix.activationcore.newlicensing.requests.EcpActivationResultData;
import com.quanorix.activationcore.newlicensing.requests.EcpGetLicenseFileRequest;
import com.quanorix.commoncore.core.apphealth.AppHealthEventTypes;
import com.quanorix.commoncore.core.apphealth.AppHealthProvider;
import com.quanorix.commoncore.core.ecp.requests.EcpAssociateRequest;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.entities.Property;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.utilities.StringUtils;

import java.util.List;

public abstract class EcpLicensingModule extends ModuleBase implements IActivationResultListener, IEnvironmentInjector {

    /**
     * Built with this module as its result listener, so step outcomes come back through the
     * on...StepFinished methods below.
     */
    public EcpOperationHandler m_operationHandler = new EcpOperationHandler(this);

    @Handler(declaredIn = CmdCode.class, key = "ECP_LICENSING_ACTIVATE")
    public void performActivation(ECPActivationDescriptor descriptor) {
        // Counted before the operation starts, so the event is recorded even if the operation
        // later fails.
        trackActivation();
        m_operationHandler.performActivation(descriptor);
    }

    @Handler(declaredIn = CmdCode.class, key = "GET_LICENSE_FILE")
    public void performGetLicenseFile(ECPActivationDescriptor descriptor) {
        trackActivation();
        m_operationHandler.performGetLicenseFile(descriptor);
    }

    @Handler(declaredIn = CmdCode.class, key = "ECP_ACTIVATION_REGISTER")
    public void register(List<Pair<ECPRegistrationAttribute, String>> pairs) {
        // Unlike the two handlers above, registration is not counted as an activation.
        m_operationHandler.performRegistrationStep(pairs);
    }

    public ECPLicenseInfo readLicenseInfo(String path) {
        // A null or empty path yields null without calling the service module, so callers must
        // handle a null result.
        return !StringUtils.isNullOrEmpty(path) ? LicensingHelper.getLicensingServiceModule().readLicense(path) : null;
    }

    @Override
    public boolean onAssociationStepFinished(EcpOperationResult<EcpAssociateRequest.AssociationData> result) {
        if (result.isError()) {
            onAssociationStepError(result);
            // On error the result data is never read, and false goes back to the handler.
            return false;
        }

        return onAssociationStepSuccess(result.getResultData());
    }

    @Override
    public boolean onActivationStepFinished(EcpOperationResult<EcpActivationResultData> result, ECPActivationDescriptor descriptor) {
        if (result.isError()) {
            onActivationStepError(result);
        } else if (result.getResultData().getLicenseStatus() == ECPLicenseStatus.EXPIRED_LICENSE_RENEWAL_POSSIBLE) {
            // expired license that can still be renewed is reported as an error
            onActivationStepError(new EcpOperationResult<>(result.getResultData(), 542199810L));
        } else {
            // Only a successful result whose status is not EXPIRED_LICENSE_RENEWAL_POSSIBLE
            // reaches the subclass success hook, and that hook's answer is returned.
            return onActivationStepSuccess(result.getResultData());
        }

        // Both error branches, including the renewable-expired case, end here with false.
        return false;
    }

    @Override
    public void onGetLicenseStepFinished(EcpOperationResult<EcpGetLicenseFileRequest.GetLicenseFileResultData> result) {
        if (result.isError()) {
            onGetLicenseStepError(result);
        } else {
            onGetLicenseStepSuccess(result.getResultData());
        }
    }

    /**
     * The subclass's answer becomes the return value of onAssociationStepFinished when the
     * association succeeded.
     */
    public abstract boolean onAssociationStepSuccess(@NonNull EcpAssociateRequest.AssociationData resultData);

    public abstract boolean onActivationStepSuccess(@NonNull EcpActivationResultData resultData);

    public abstract void onGetLicenseStepSuccess(@NonNull EcpGetLicenseFileRequest.GetLicenseFileResultData resultData);

    @Handler(declaredIn = CmdCode.class, key = "IS_FRONTEND_ACTIVATION_IN_PROGRESS")
    public boolean performGetLicenseFile() {
        return m_operationHandler.isFrontendActivationInProgress();
    }

    public final void trackActivation() {
        // The current license is read twice, once for the PublicId property and once for the
        // isVirtual property sent with the activation count event.
        getEnvironment().getProvider(AppHealthProvider.class).trackCountEvent(AppHealthEventTypes.ACTIVATION_COUNT_EVENT,
                new Property("PublicId", LicensingHelper.getCurrentLicense().getLicenseId()),
                new Property("isVirtual", String.valueOf(LicensingHelper.getCurrentLicense().isVirtualLicense())));
    }
}
