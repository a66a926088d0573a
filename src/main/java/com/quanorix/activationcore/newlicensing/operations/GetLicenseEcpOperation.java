/*
 * Builds a get-license-file request from an activation descriptor and converts the request's
 * callbacks into an EcpOperationResult passed to onResult of the enclosing operation.
 */
package com.quanorix.activationcore.newlicensing.operations;

import com.quanorix.activationcore.newlicensing.entities.ECPActivationDescriptor;
import com.quanorix.activationcore.newlicensing.entities.EcpOperationResult;
import com.quanorix.activationcore.newlicensing.requests.EcpGetLicenseFileRequest;
import com.quanorix.commoncore.core.ecp.EcpRequestBase;
import com.quanorix.commoncore.core.ecp.EcpResultBase;
import com.quanorix.commontools.core.helpers.LicensingHelper;

/***
 * Class extends {@link EcpOperation}
 * Gets one of the possible licenses using {@link EcpGetLicenseFileRequest.GetLicenseFileResultData}
 */
public class GetLicenseEcpOperation extends EcpOperation<EcpGetLicenseFileRequest.GetLicenseFileResultData>{

    public EcpRequestBase.OnResultListener<EcpGetLicenseFileRequest.GetLicenseFileResultData> m_resultListener =
            new EcpRequestBase.OnResultListener<EcpGetLicenseFileRequest.GetLicenseFileResultData>() {
                @Override
                public void onErrorResult(long errorCode) {
                    // An error yields a result with no data, only the error code.
                    onResult(new EcpOperationResult<>(null, errorCode));
                }

                @Override
                public void onRequestResult(EcpResultBase<EcpGetLicenseFileRequest.GetLicenseFileResultData> res) {

                    // A response without result data is reported with error code -1, whatever
                    // error the request itself reported.
                    if (res.getResultData() == null) {
                        onResult(new EcpOperationResult<>(null, -1L));
                    } else {
                        onResult(new EcpOperationResult<>(res.getResultData(), res.getError()));
                    }
                }
            };

    /**
     * Creating {@link EcpGetLicenseFileRequest} and initializing it using descriptor
     * {@link EcpRequestBase.OnResultListener} sets to request
     * request - class contains product license
     */
    @Override
    public EcpGetLicenseFileRequest prepareRequest(final ECPActivationDescriptor descriptor) {
        final EcpGetLicenseFileRequest request;
        // With full download enabled the request is built without a license; otherwise it carries
        // LicensingHelper's current license, and the flag set next is always false in this branch.
        if (descriptor.isDownloadFullLicenseEnabled()) {
            request = new EcpGetLicenseFileRequest(m_resultListener);
        } else {
            request = new EcpGetLicenseFileRequest(m_resultListener, LicensingHelper.getCurrentLicense());
            request.setDownloadFullLicense(descriptor.isDownloadFullLicenseEnabled());
        }

        // The descriptor's debug tag is copied for both request variants.
        request.setDebugTag(descriptor.getDebugTag());
        return request;
    }
}
