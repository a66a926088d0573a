/*
 * Callbacks through which an ECP activation flow reports each step's result; in
 * EcpOperationHandler the boolean returns decide whether the next step runs.
 */
package com.quanorix.activationcore.newlicensing.operations;

import com.quanorix.activationcore.newlicensing.entities.ECPActivationDescriptor;
import com.quanorix.activationcore.newlicensing.entities.EcpOperationResult;
import com.quanorix.activationcore.newlicensing.requests.EcpActivationResultData;
import com.quanorix.activationcore.newlicensing.requests.EcpGetLicenseFileRequest;
import com.quanorix.commoncore.core.ecp.requests.EcpAssociateRequest;

public interface IActivationResultListener {

    void onActivationStepError(final EcpOperationResult<EcpActivationResultData> res);

    /**
     * Returning true makes the handler go on to the get-license step; false stops progress and
     * moves to the next queued request.
     */
    boolean onActivationStepFinished(final EcpOperationResult<EcpActivationResultData> res, final ECPActivationDescriptor descriptor);

    /**
     * Returning true, with non-null result data, lets the handler store the seat id and start
     * activation.
     */
    boolean onAssociationStepFinished(final EcpOperationResult<EcpAssociateRequest.AssociationData> res);

    void onAssociationStepError(final EcpOperationResult<EcpAssociateRequest.AssociationData> res);

    void onGetLicenseStepFinished(final EcpOperationResult<EcpGetLicenseFileRequest.GetLicenseFileResultData> res);

    void onGetLicenseStepError(final EcpOperationResult<EcpGetLicenseFileRequest.GetLicenseFileResultData> res);
}
