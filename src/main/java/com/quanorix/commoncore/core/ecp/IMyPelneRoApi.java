package com.quanorix.commoncore.core.ecp;

import com.quanorix.commoncore.core.ecp.entities.EcpCredentials;
import com.quanorix.commoncore.core.ecp.requests.EcpAssociateRequest;
import com.quanorix.commoncore.core.ecp.requests.EcpAuthenticationRequestV2;
import com.quanorix.commontools.common.entities.Credentials;
import com.quanorix.framework.commands.NoData;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.framework.observable.AsyncResult;

public interface IMyPelneRoApi extends IDirectAccessModule {

    long AUTHORIZATION_V2_WRONG_CREDENTIALS = 0x20511002;
    long AUTH_ERROR = 0;
    long AUTH_SUCCESS = -1;

    /**
     * Returns true if ecp is associated, else returns false.
     */
    boolean isAssociated();

    /**
     * Returns email of associated user or null if not associated.
     */
    String getAssociatedUserName();

    /**
     * Returns device name of associated device or null if not associated.
     */
    String getAssociatedDeviceName();

    /**
     * Returns true if user account verification was successful. This method returns up to date information
     * even if device is not associated with any account.
     */
    boolean isVerified();

    /**
     * Remove previous association data and resend available association data.
     */
    void cancelAssociation();

    /**
     * Authorize user asynchronously
     */
    AsyncResult<EcpAuthenticationRequestV2.Status> authorizeOnlineAsync(Credentials credentials);

    /**
     * Verify user credentials if they matches with ESET portal. User credentials are cached so ECP request is invoked only when
     * cached credentials does not match with user credentials. Value from <b>AsyncResult</b> can be one of the following:
     * <ul>
     *     <li>[> 0]  error</li>
     *     <li>[ -1] correct online <b>and</b> offline password</li>
     *     <li>[ 2]  correct online password <b>and</b> incorrect offline password</li>
     * <ul>
     *
     * @return user credentials verification result
     */
    AsyncResult<Long> verifyCredentialsAsync(Credentials credentials);

    /**
     * Try to distribute available association data to ESET Portal asynchronously
     */
    AsyncResult<EcpAssociateRequest.AssociationData> associateAsync();

    /**
     * Asynchronously associates device with existing ESET HOME account.
     *
     * @param seatId
     *         device id on ESET HOME
     */
    AsyncResult<EcpAssociateRequest.AssociationData> associateAsync(String seatId);

    /**
     * Disassociate the device from ESET portal.
     *
     * @param credentials
     *         credentials for current user account
     */
    AsyncResult<NoData> disassociateAsync(Credentials credentials);

    /**
     * Authenticates unverified account.
     *
     * @param isResendVerificationAllowed
     *         indicates if verification email should be resent.
     */
    AsyncResult<EcpAuthenticationRequestV2.Status> retryAuthorizeOnlineWithUnconfirmedAccountAsync(boolean isResendVerificationAllowed);

    /**
     * Creates new account with given credentials used by as owner of seat and device.
     *
     * @param credentials
     *         account owner credentials
     */
    AsyncResult<EcpCredentials> createAccountAsync(Credentials credentials);

    /**
     * This is done in the similar way as admin un-manages device in ESET HOME.
     */
    AsyncResult<NoData> unManageAsync();

    /**
     * Whether account is managed by administrator on ESET HOME and can be unmanaged by user.
     *
     * @return true if account can be unmanaged
     */
    boolean canUnManageAccount();
}
