/*
 * Handles portal credential checks, association, registration and disassociation. It sends
 * requests through the command provider and turns listener callbacks into AsyncResult values or
 * posted events. A SHA1 hash of the last password accepted online is kept in
 * PORTAL_OFFLINE_HASH_PWD. It is checked locally first, rewritten on online success and set empty
 * when the server reports wrong credentials. Registration leads to handleAssociationFlow, then
 * startAssociation, then onAssociationSuccess, which stores seat ID, username and device name and
 * posts the association events.
 */
package com.quanorix.commoncore.core.ecp;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.ecp.entities.EcpAssociationData;
import com.quanorix.commoncore.core.ecp.entities.EcpCredentials;
import com.quanorix.commoncore.core.ecp.helpers.EcpHelper;
import com.quanorix.commoncore.core.ecp.requests.EcpAssociateRequest;
import com.quanorix.commoncore.core.ecp.requests.EcpAuthenticationRequestV2;
import com.quanorix.commoncore.core.ecp.requests.EcpDisassociateRequest;
import com.quanorix.commoncore.core.ecp.requests.EcpGetAssociatedAccountRequest;
import com.quanorix.commoncore.core.ecp.requests.EcpRegisterRequest;
import com.quanorix.commoncore.core.helpers.LanguagesHelper;
import com.quanorix.commoncore.core.helpers.PasswordHelper;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.module.modules.IPasswordAccess;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.entities.Credentials;
import com.quanorix.commontools.common.entities.EcpRegisterAccountData;
import com.quanorix.commontools.common.entities.PasswordHashType;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.entities.ParametrizedAction;
import com.quanorix.framework.observable.AsyncResult;
import com.quanorix.framework.observable.Observer;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

public class MyPelneRoModule extends ModuleBase {

    @Handler(
            declaredIn = CmdCode.class,
            key = "PWD_PORTAL_OFFLINE_VALIDATION_AVAILABLE")
    private boolean handleOfflineValidationAvailable() {
        // Only a non-empty stored hash counts, so after clearAuthenticationOfflineHashToken writes
        // an empty string this returns false.
        String offlineHashPwd = getSettingsProvider().get(SettingKey.PORTAL_OFFLINE_HASH_PWD);
        return !StringUtils.isNullOrEmpty(offlineHashPwd);
    }

    @Handler(
            declaredIn = com.quanorix.commoncore.common.CmdCode.class,
            key = "ECP_VERIFY_CREDENTIALS")
    private AsyncResult<Long> handleVerifyCredentialsAsync(EcpCredentials credentialsToVerify) {
        AsyncResult<Long> result = new AsyncResult<>();
        // The cached hash is checked first, so subscribers can get AUTH_SUCCESS (-1) at once. The
        // online check still runs and its outcome goes into the same result, so a second value may
        // follow.
        boolean okOffline = isPasswordValidAccordingOfflineCache(credentialsToVerify.getPassword());
        if (okOffline) {
            // credentials are offline ok by using cached hash
            result.onResult(IMyPelneRoApi.AUTH_SUCCESS);
        }

        // okOffline is passed along so the error path can report 2 when the server rejects a
        // password that the cache accepted.
        AsyncResult<Long> authenticationResult = checkCredentialsOnlineAsync(credentialsToVerify, okOffline);
        Observer<Long> authenticationObserver = new Observer<>();
        authenticationObserver.setOnResultAction(result::onResult);
        authenticationResult.subscribe(authenticationObserver);

        return result;
    }

    @Handler(
            declaredIn = com.quanorix.commoncore.common.CmdCode.class,
            key = "ECP_VERIFY_CREDENTIALS_WITH_ASSOCIATION")
    private AsyncResult<Long> handleVerifyCredentialsWithAssocAsync(EcpCredentials credentialsToVerify) {

        AsyncResult<Long> verifyResult = new AsyncResult<>();

        boolean okOffline = isPasswordValidAccordingOfflineCache(credentialsToVerify.getPassword());
        if (okOffline) {
            verifyResult.onResult(IMyPelneRoApi.AUTH_SUCCESS);
        }

        // withAssociation is true, so an online failure first looks up the account's current email
        // before the error is reported.
        AsyncResult<Long> authenticationResult = checkCredentialsOnlineWithAssociationAsync(credentialsToVerify, true, okOffline);
        Observer<Long> authenticationObserver = new Observer<>();
        authenticationObserver.setOnResultAction(verifyResult::onResult);
        authenticationResult.subscribe(authenticationObserver);

        return verifyResult;
    }

    /**
     * Sends an authentication request. On success it stores the new password hash and reports
     * AUTH_SUCCESS (-1). On error it reports the server error code, first clearing the hash and
     * possibly reporting 2 when the error is AUTHORIZATION_V2_WRONG_CREDENTIALS.
     */
    public AsyncResult<Long> checkCredentialsOnlineAsync(EcpCredentials credentialsToVerify, boolean okOffline) {
        AsyncResult<Long> result = new AsyncResult<>();
        EcpRequestResultListener resultListener = new EcpRequestResultListener();
        resultListener.setOnRequestResultAction((ParametrizedAction<EcpResultBase>) r -> {
            storeAuthenticationOfflineHashToken(credentialsToVerify.getPassword());
            result.onResult(IMyPelneRoApi.AUTH_SUCCESS);
        });

        resultListener.setOnErrorAction((ParametrizedAction<Long>) errorCode -> {
            if (errorCode == IMyPelneRoApi.AUTHORIZATION_V2_WRONG_CREDENTIALS) {
                clearAuthenticationOfflineHashToken();
                if (okOffline) {
                    // AUTH_ERROR + 2 = 0 + 2 = 2: online rejected but offline cache matched. This
                    // is reported before the raw error code.
                    result.onResult(IMyPelneRoApi.AUTH_ERROR + 2);
                }
            }
            result.onResult(errorCode);
        });

        EcpAuthenticationRequestV2 request = new EcpAuthenticationRequestV2(resultListener);
        request.setCredentials(credentialsToVerify);
        getCommandProvider().send(com.quanorix.commoncore.common.CmdCode.ECP_SEND_REQUEST, request);
        return result;
    }

    /**
     * Works like checkCredentialsOnlineAsync but also asks for the verification to be resent. When
     * withAssociation is true, error handling is handed to
     * checkCredentialsWhenAssociatedAccountChanged instead.
     */
    public final AsyncResult<Long> checkCredentialsOnlineWithAssociationAsync(final EcpCredentials credentials, final boolean withAssociation,
            final boolean okOffline) {
        AsyncResult<Long> result = new AsyncResult<>();
        EcpRequestResultListener resultListener = new EcpRequestResultListener();
        resultListener.setOnRequestResultAction((ParametrizedAction<EcpResultBase>) r -> {
            storeAuthenticationOfflineHashToken(credentials.getPassword());
            result.onResult(IMyPelneRoApi.AUTH_SUCCESS);
        });

        resultListener.setOnErrorAction((ParametrizedAction<Long>) errorCode -> {
            if (withAssociation) {
                checkCredentialsWhenAssociatedAccountChanged(result, errorCode, credentials, okOffline);
            } else {
                if (errorCode == IMyPelneRoApi.AUTHORIZATION_V2_WRONG_CREDENTIALS) {
                    clearAuthenticationOfflineHashToken();
                    if (okOffline) {
                        result.onResult(IMyPelneRoApi.AUTH_ERROR + 2);
                    }
                }
                result.onResult(errorCode);
            }
        });

        EcpAuthenticationRequestV2 request = new EcpAuthenticationRequestV2(resultListener);
        request.setCredentials(credentials);
        request.setResendVerification(true);

        getCommandProvider().send(com.quanorix.commoncore.common.CmdCode.ECP_SEND_REQUEST, request);
        return result;
    }

    public final void checkCredentialsWhenAssociatedAccountChanged(final AsyncResult<Long> authenticationResult, final Long authenticationResultData,
            final EcpCredentials credentials, final boolean okOffline) {
        getCommandProvider().send(com.quanorix.commoncore.common.CmdCode.ECP_SEND_REQUEST, new EcpGetAssociatedAccountRequest(
                new EcpRequestBase.OnResultListener<EcpGetAssociatedAccountRequest.Result>() {
                    @Override
                    public void onRequestResult(EcpResultBase<EcpGetAssociatedAccountRequest.Result> result) {
                        String actualEmail = result.getResultData().getEmail();
                        if (!StringUtils.isNullOrEmpty(actualEmail) && StringUtils.isValidEmail(
                                actualEmail) && !actualEmail.equalsIgnoreCase(credentials.getUsername())) {
                            getCommandProvider().fireEvent(EventCode.ECP_PORTAL_USERNAME_CHANGED, actualEmail);
                            // withAssociation is false for the retry, so a second failure reports
                            // its error instead of looking up the account again.
                            AsyncResult<Long> originalAuthenticationResult = checkCredentialsOnlineWithAssociationAsync(
                                    new EcpCredentials(actualEmail, credentials.getPassword(), credentials.getType()),
                                    false,
                                    okOffline);
                            Observer<Long> retryAuthenticationObserver = new Observer<>();
                            // The retry's values are forwarded into the caller's original result
                            // object.
                            retryAuthenticationObserver.setOnResultAction(authenticationResult::onResult);
                            originalAuthenticationResult.subscribe(retryAuthenticationObserver);
                        } else {
                            if (authenticationResultData == IMyPelneRoApi.AUTHORIZATION_V2_WRONG_CREDENTIALS) {
                                clearAuthenticationOfflineHashToken();
                                if (okOffline) {
                                    authenticationResult.onResult(IMyPelneRoApi.AUTH_ERROR + 2); // verify online error, verify offline ok
                                }
                            }
                            authenticationResult.onResult(authenticationResultData);
                        }
                    }

                    @Override
                    public void onErrorResult(long errorCode) {
                        // If the account lookup itself fails, the original error is reported. The
                        // hash is still cleared on wrong credentials, but no value 2 is emitted
                        // here even when okOffline is true.
                        if (authenticationResultData == IMyPelneRoApi.AUTHORIZATION_V2_WRONG_CREDENTIALS) {
                            clearAuthenticationOfflineHashToken();
                        }
                        authenticationResult.onResult(authenticationResultData);
                    }
                }));
    }

    public void clearAuthenticationOfflineHashToken() {
        getSettingsProvider().set(SettingKey.PORTAL_OFFLINE_HASH_PWD, "");
    }

    @Handler(
            declaredIn = com.quanorix.commoncore.common.CmdCode.class,
            key = "ECP_DISASSOCIATE")
    public void disassociate(Credentials credentials) {
        // On success the username and device name settings are cleared and
        // ECP_DISASSOCIATION_FINISHED is posted. EcpUpdateSeatDataModule handles that event by
        // clearing its seat data hash. Errors post ECP_DISASSOCIATION_FINISHED_WITH_ERROR with the
        // code.
        EcpRequestResultListener resultListener = new EcpRequestResultListener();
        resultListener.setOnRequestResultAction((ParametrizedAction<EcpResultBase>) r -> onDissociationSuccess());

        resultListener.setOnErrorAction((ParametrizedAction<Long>) this::onDissociationFailed);

        getCommandProvider().send(com.quanorix.commoncore.common.CmdCode.ECP_SEND_REQUEST, new EcpDisassociateRequest(resultListener, credentials));
    }

    @Handler(
            declaredIn = com.quanorix.commoncore.common.CmdCode.class,
            key = "ECP_ASSOCIATE")
    public void handleAssociationFlow(EcpCredentials credentials) {
        // okOffline is false, so only AUTH_SUCCESS or the server error code arrive. Any value
        // other than -1 is posted as an association failure.
        AsyncResult<Long> authenticationResult = checkCredentialsOnlineAsync(credentials, false);
        Observer<Long> authenticationObserver = new Observer<>();
        authenticationObserver.setOnResultAction(result -> {
            if (result == IMyPelneRoApi.AUTH_SUCCESS) {
                startAssociation(credentials);
            } else {
                sendAssociationFailed(result);
            }
        });
        authenticationResult.subscribe(authenticationObserver);
    }

    public final boolean isPasswordValidAccordingOfflineCache(String pwd) {
        String offlineHashPwd = getSettingsProvider().get(SettingKey.PORTAL_OFFLINE_HASH_PWD);
        // Checks against the same SHA1 hash type that storeAuthenticationOfflineHashToken writes.
        return getModule(IPasswordAccess.class).isPasswordValid(pwd, PasswordHashType.SHA1, offlineHashPwd);
    }

    public final void onAssociationSuccess(EcpAssociateRequest.AssociationData associationData) {
        String newSeatId = associationData.getSeatId();
        // A seat ID is required: without one nothing is stored, and failure is posted with code 0.
        if (!StringUtils.isNullOrEmpty(newSeatId)) {
            SettingsProvider settingsProvider = getSettingsProvider();
            settingsProvider.set(SettingKey.ECP_SEAT_ID, newSeatId);
            settingsProvider.set(SettingKey.ECP_USERNAME, associationData.getUserName());
            settingsProvider.set(SettingKey.ECP_DEVICE_NAME, associationData.getDeviceName());

            sendAssociationSuccess(associationData);
        } else {
            Logger.error(MyPelneRoModule.class, "SEAT_ID from portal result is null or empty");
            sendAssociationFailed(0);
        }
    }

    public final void onDissociationFailed(long errorCode) {
        getCommandProvider().postEvent(EventCode.ECP_DISASSOCIATION_FINISHED_WITH_ERROR, errorCode);
    }

    public void onDissociationSuccess() {
        getSettingsProvider().set(SettingKey.ECP_USERNAME, null);
        getSettingsProvider().set(SettingKey.ECP_DEVICE_NAME, null);
        getCommandProvider().postEvent(EventCode.ECP_DISASSOCIATION_FINISHED);
    }

    @Handler(
            declaredIn = com.quanorix.commoncore.common.CmdCode.class,
            key = "ECP_REGISTER_AND_ASSOCIATE")
    public void registerAndAssociate(EcpRegisterAccountData accountData) {
        // Country, locale code of the active language and time zone are filled in before sending.
        // On success the result data is the new account's EcpCredentials, which go through
        // handleAssociationFlow, so the account is checked online and then associated.
        accountData.setCountry(getSettingsProvider().get(SettingKey.USER_COUNTRY));
        accountData.setLanguage(LanguagesHelper.getLocaleCode(
                getCommandProvider().send(CmdCode.LOCALIZATION_GET_ACTIVE_LANGUAGE_CODE).getResult()));
        accountData.setTimeZone(getComponent(Tools.class).getESETTimeZone());

        EcpRequestResultListener resultListener = new EcpRequestResultListener();
        resultListener.setOnRequestResultAction((ParametrizedAction<EcpResultBase>) r -> handleAssociationFlow((EcpCredentials) r.getResultData()));
        resultListener.setOnErrorAction((ParametrizedAction<Long>) this::sendAssociationFailed);
        getCommandProvider().send(com.quanorix.commoncore.common.CmdCode.ECP_SEND_REQUEST, new EcpRegisterRequest(resultListener, accountData));
    }

    public void sendAssociationFailed(long errorCode) {
        getCommandProvider().postEvent(EventCode.ECP_ASSOCIATION_FINISHED_WITH_ERROR, errorCode);
    }

    public final void sendAssociationSuccess(EcpAssociateRequest.AssociationData associationData) {
        getCommandProvider().postEvent(EventCode.ECP_ASSOCIATION_FINISHED, associationData.getAssociationType());
    }

    public void startAssociation(EcpCredentials ecpCredentials) {
        EcpAssociationData.Builder associationDataBuilder = EcpHelper.getDefaultAssociationDataBuilder();
        associationDataBuilder.setEcpCredentials(ecpCredentials);

        EcpRequestResultListener resultListener = new EcpRequestResultListener();
        resultListener.setOnRequestResultAction((ParametrizedAction<EcpResultBase>) r -> onAssociationSuccess((EcpAssociateRequest.AssociationData) r.getResultData()));

        resultListener.setOnErrorAction((ParametrizedAction<Long>) this::sendAssociationFailed);
        // Sends the currently stored seat ID, which may be empty or left from earlier, and the
        // data of the last push registration ID event. Success goes to onAssociationSuccess and
        // errors to sendAssociationFailed.
        EcpAssociateRequest request = new EcpAssociateRequest(resultListener,
                getSettingsProvider().get(SettingKey.ECP_SEAT_ID),
                associationDataBuilder.build(),
                getCommandProvider().getLastEventData(EventCode.PUSH_MESSAGING_REGISTRATION_ID_CHANGED));
        getCommandProvider().send(com.quanorix.commoncore.common.CmdCode.ECP_SEND_REQUEST, request);
    }

    public void storeAuthenticationOfflineHashToken(String password) {
        // isPasswordValidAccordingOfflineCache later compares against this hash, so both must keep
        // using SHA1.
        getSettingsProvider().set(SettingKey.PORTAL_OFFLINE_HASH_PWD, PasswordHelper.createPasswordHash(password, PasswordHashType.SHA1));
    }
}
