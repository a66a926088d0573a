/*
 * Numeric result codes for activation operations, layered on the codes inherited from
 * OperationResults.
 */
package com.quanorix.activationcore.newlicensing.entities;

import com.quanorix.commontools.common.OperationResults;

public interface EcpActivationResultCode extends OperationResults {
    int ERROR_ECP_ACTIVATION = 10;
    int ERROR_ECP_ASSOCIATION = 11;
    int RESYNC_ERROR_IMSI_NOT_ALLOWED = 20;
    int GET_LICENSE_FILE_INVALID = 15;
    int SERVER_ERROR_MIN = 100_000;
}
