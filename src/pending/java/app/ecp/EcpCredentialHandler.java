/*
 * Checks portal credentials against the server and against an optional locally stored SHA-1 hash
 * of the account key, then drives the follow-up device association. The verification handlers
 * answer at once from the stored hash when one exists. They then send a request and feed the
 * server's outcome into the same AsyncResult. Error callbacks decide whether to forward a code,
 * clear the hash or emit 2. The authenticate-and-associate path keeps the returned display name in
 * associatedUser, then uses it to start activation, whose outcome is logged and saved in settings.
 */
package app.ecp;

import app.account.request.AssociatedAccountRequest;
import app.account.request.AssociationRequest;
import app.account.request.AuthenticationRequest;
import app.association.AssociationViewModel;
import app.base2.SettingsKeys;
import app.config6.CommandKeys;
import app.data.EcpRegistration;
import app.data.HashAlgorithm;
import app.device2.AccountRecord;
import app.device2.UserAccount;
import app.core.PrivacyLockController;
import app.diagnostics2.LoginEventTracker;
import app.events3.EventKeys;
import app.events3.RequestKeys;
import app.locale.LocaleRepository;
import com.quanorix.logger.Logger;
import app.request.AccountRequest;
import app.request.OperationResult;
import com.quanorix.framework.observable.AsyncResult;
import app.response.ResultHandlerBuilder;
import app.shared2.PasswordHasher;
import com.quanorix.utilities.StringUtils;
import featuremodules.BaseModule;
import login.events.LoginEvent;

import com.quanorix.framework.commands.Handler;

public class EcpCredentialHandler extends BaseModule {
    /**
     * Display name from the last successful plain authentication; it stays empty until
     * storeAssociatedUser runs and is read by handleAuthenticationStatus on code -1.
     */
    public String associatedUser = "";

    /**
     * Checks the given text against the hash written by saveHashedPassword; both use SHA-1, so
     * changing one side alone would make every offline check fail.
     */
    public final boolean matchesStoredHash(String password) {
        String storedHash = (String) getValueStore().get(SettingsKeys.PORTAL_OFFLINE_HASH_PWD);
        return ((PrivacyLockController) getComponent(PrivacyLockController.class)).requestAccess(password, HashAlgorithm.SHA1, storedHash);
    }

    /**
     * Activation success: processes the association data, then reports success with or without
     * e-mail, as the account record had one or not.
     */
    public final void onAssociationResult(boolean z10, AssociationRequest.AssociationData associationData) {
        processSignInResponse(associationData);
        if (z10) {
            new LoginEventTracker().reportSuccess();
        } else {
            new LoginEventTracker().reportSuccessWithoutEmail();
        }
    }

    /**
     * Activation failure: saves the code as the association error, then reports an ASSOCIATION
     * failure in the e-mail or no-e-mail variant.
     */
    public final void onAssociationStatus(boolean z10, Long l10) {
        saveLongSetting(l10.longValue());
        if (z10) {
            new LoginEventTracker().reportFailure(LoginEvent.LoginTaskType.ASSOCIATION, l10);
        } else {
            new LoginEventTracker().reportFailureWithoutEmail(LoginEvent.LoginTaskType.ASSOCIATION, l10);
        }
    }

    /**
     * Success callback of the plain request: caches a hash of the account key for later offline
     * checks, keeps the payload's display name and emits -1.
     */
    public final void storeAssociatedUser(UserAccount userAccount, AsyncResult responseHolder, OperationResult operationResult) {
        saveHashedPassword(userAccount.getAccountKey());
        this.associatedUser = ((AccountRecord) operationResult.getPayload()).getDisplayName();
        responseHolder.onResult(-1L);
    }

    /**
     * Error callback of the plain request. Once the wizard is done, code 542183426 wipes the
     * stored hash and emits 2 only if the offline check had passed. Any other code, or any code
     * before the wizard is done, is forwarded only when no hash is stored, because the caller
     * already answered from the hash. Example: wizard done, hash stored, code 7 → nothing emitted.
     */
    public final void handleAuthResult(boolean z10, AsyncResult responseHolder, Long l10) {
        if (((Boolean) getValueStore().get(SettingsKeys.STARTUP_WIZARD_COMPLETED)).booleanValue() && 1 != l10.longValue()) {
            if (l10.longValue() == 542183426) {
                clearHashedPassword();
                if (z10) {
                    responseHolder.onResult(2L);
                }
            } else if (!isOfflineValidationAvailable()) {
                responseHolder.onResult(l10);
            }
        } else if (!isOfflineValidationAvailable()) {
            responseHolder.onResult(l10);
        }
    }

    /**
     * Success callback of the SHA-256 request: refreshes the stored hash and emits -1.
     */
    public final void onPasswordStored(UserAccount userAccount, AsyncResult responseHolder, OperationResult operationResult) {
        saveHashedPassword(userAccount.getAccountKey());
        responseHolder.onResult(-1L);
    }

    /**
     * Error callback of the SHA-256 request. Code 1 is forwarded only when no hash is stored. Any
     * other code goes to resolveAssociatedUser when z10 is set. Otherwise, code 542183426 clears
     * the hash and emits 2 if z11 is set, and the code itself is always forwarded. Example: z10
     * false, z11 true, code 542183426 → emits 2, then 542183426.
     */
    public final void handleVerifyResult(boolean z10, AsyncResult responseHolder, UserAccount userAccount, boolean z11, Long l10) {
        if (1 == l10.longValue()) {
            if (!isOfflineValidationAvailable()) {
                responseHolder.onResult(l10);
                return;
            }
            return;
        }
        if (z10) {
            resolveAssociatedUser(responseHolder, l10, userAccount, z11);
            return;
        }
        if (l10.longValue() == 542183426) {
            clearHashedPassword();
            if (z11) {
                responseHolder.onResult(2L);
            }
        }
        responseHolder.onResult(l10);
    }

    /**
     * Continues authenticateAndAssociate: -1 starts activation for the cached display name. Any
     * other code is saved as the association error and reported as an AUTHENTICATION failure.
     */
    public final void handleAuthenticationStatus(AccountRecord accountRecord, Long l10) {
        if (l10.longValue() == -1) {
            startAuthentication(this.associatedUser, !StringUtils.isNullOrEmpty(accountRecord.getEmail()));
            return;
        }
        saveLongSetting(l10.longValue());
        if (!StringUtils.isNullOrEmpty(accountRecord.getEmail())) {
            new LoginEventTracker().reportFailure(LoginEvent.LoginTaskType.AUTHENTICATION, l10);
        } else {
            new LoginEventTracker().reportFailureWithoutEmail(LoginEvent.LoginTaskType.AUTHENTICATION, l10);
        }
    }

    /**
     * A non-empty seat id starts association with seat, user and device names and removes the
     * finished-association setting; without one, 0 is saved as the association error.
     */
    public final void processSignInResponse(AssociationRequest.AssociationData associationData) {
        if (!StringUtils.isNullOrEmpty(associationData.getSeatId())) {
            ((AssociationViewModel) getComponent(AssociationViewModel.class)).startAssociation(associationData.getSeatId(), associationData.getUserName(), associationData.getDeviceName());
            removeSetting();
        } else {
            Logger.verbose(getClass(), "6394ae39ab7f7e9bcd05b61b8d0ef13d185d1074a9c16e46964b4fd374a9126a");
            saveLongSetting(0L);
        }
    }

    /**
     * Looks up the e-mail linked to the account and retries with it. A retry callback, or an
     * e-mail that is empty, invalid or equal to the account secret, falls back to forwarding the
     * original code and clearing the hash on 542183426.
     */
    public final void resolveAssociatedUser(AsyncResult responseHolder, Long l10, UserAccount userAccount, boolean z10) {
        getSettingsManager().execute(RequestKeys.ECP_SEND_REQUEST, new AssociatedAccountRequest(new AccountRequest.Listener() {
            @Override
            public void onRetry(long j10) {
                if (l10.longValue() == 542183426) {
                    clearHashedPassword();
                }
                responseHolder.onResult(l10);
            }

            @Override
            public void onResult(OperationResult operationResult) {
                String email = ((AssociatedAccountRequest.AssociatedAccount) operationResult.getPayload()).getEmail();
                if (StringUtils.isNullOrEmpty(email) || !StringUtils.isValidEmail(email) || email.equalsIgnoreCase(userAccount.getAccountSecret())) {
                    if (l10.longValue() == 542183426) {
                        clearHashedPassword();
                        if (z10) {
                            responseHolder.onResult(2L);
                        }
                    }
                    responseHolder.onResult(l10);
                    return;
                }
                // Retry the association with the e-mail returned for the account
                final AsyncResult successHolder = buildSha256RequestStatic(EcpCredentialHandler.this, new UserAccount(email, userAccount.getAccountKey(), userAccount.getRole()), false, z10);
                successHolder.subscribe(new ResultHandlerBuilder().withHandler(responseHolder::onResult));
            }
        }));
    }

    /**
     * Writing a non-empty hash turns on offline validation for later verification calls.
     */
    public void saveHashedPassword(String str) {
        getValueStore().set(SettingsKeys.PORTAL_OFFLINE_HASH_PWD, PasswordHasher.hashWithAlgorithm(str, HashAlgorithm.SHA1));
    }

    /**
     * An empty string is written; isOfflineValidationAvailable treats it as absent.
     */
    public void clearHashedPassword() {
        getValueStore().set(SettingsKeys.PORTAL_OFFLINE_HASH_PWD, "");
    }

    /**
     * When a hash is stored, it answers first: -1 on a match, 542183426 on a mismatch. The match
     * flag then tells the error handler whether to emit 2. The server outcome is fed into the same
     * holder, so the holder can receive a second result.
     */
    @Handler(declaredIn = RequestKeys.class, key = "ECP_VERIFY_CREDENTIALS")
    private AsyncResult verifyCredentials(UserAccount userAccount) {
        boolean booleanValue;
        final AsyncResult responseHolder = new AsyncResult();
        // A stored offline hash gives an immediate answer before the server responds
        if (isOfflineValidationAvailable()) {
            if (matchesStoredHash(userAccount.getAccountKey())) {
                responseHolder.onResult(-1L);
                booleanValue = true;
            } else {
                responseHolder.onResult(542183426L);
                booleanValue = false;
            }
        } else {
            booleanValue = false;
        }
        AsyncResult buildDefaultRequest = buildDefaultRequest(userAccount, booleanValue);
        buildDefaultRequest.subscribe(new ResultHandlerBuilder().withHandler(responseHolder::onResult));
        return responseHolder;
    }

    /**
     * Same offline pre-check as verifyCredentials, but sends the SHA-256 request with z10 set, so
     * server errors other than 1 go through the e-mail lookup.
     */
    @Handler(declaredIn = RequestKeys.class, key = "ECP_VERIFY_CREDENTIALS_WITH_ASSOCIATION")
    private AsyncResult verifyCredentialsWithAssociation(UserAccount userAccount) {
        boolean booleanValue;
        final AsyncResult responseHolder = new AsyncResult();
        if (isOfflineValidationAvailable()) {
            if (matchesStoredHash(userAccount.getAccountKey())) {
                responseHolder.onResult(-1L);
                booleanValue = true;
            } else {
                responseHolder.onResult(542183426L);
                booleanValue = false;
            }
        } else {
            booleanValue = false;
        }
        AsyncResult buildSha256Request = buildSha256Request(userAccount, true, booleanValue);
        buildSha256Request.subscribe(new ResultHandlerBuilder().withHandler(responseHolder::onResult));
        return responseHolder;
    }

    @Handler(declaredIn = CommandKeys.class, key = "PWD_PORTAL_OFFLINE_VALIDATION_AVAILABLE")
    private boolean isOfflineValidationAvailable() {
        return !StringUtils.isNullOrEmpty((String) getValueStore().get(SettingsKeys.PORTAL_OFFLINE_HASH_PWD));
    }

    /**
     * Authenticates with the record's e-mail and account, then passes the result code to
     * handleAuthenticationStatus, which starts activation on -1.
     */
    @Handler(declaredIn = RequestKeys.class, key = "ECP_AUTHENTICATE_AND_ASSOCIATE")
    public void authenticateAndAssociate(AccountRecord accountRecord) {
        buildRequest(accountRecord.getEmail(), accountRecord.getAccount(), false).subscribe(new ResultHandlerBuilder().withHandler(code -> handleAuthenticationStatus(accountRecord, (Long) code)));
    }

    /**
     * Both activation callbacks carry the e-mail flag so the event reports pick the right variant.
     */
    public final void startAuthentication(String str, boolean z10) {
        ((ActivationFeatureApi) getComponent(ActivationFeatureApi.class)).activate(str).start()
                .onSuccess(data -> onAssociationResult(z10, (AssociationRequest.AssociationData) data))
                .onError(code -> onAssociationStatus(z10, (Long) code));
    }

    public final AsyncResult buildDefaultRequest(UserAccount userAccount, boolean z10) {
        return buildRequest("", userAccount, z10);
    }

    /**
     * The request's credentials are replaced by an authorize-only account carrying the caller's
     * credentials and the marker NONE, while buildSha256Request uses SHA256.
     */
    public final AsyncResult buildRequest(String str, UserAccount userAccount, boolean z10) {
        AsyncResult responseHolder = new AsyncResult();
        AuthenticationRequest buildAuthenticationTask = buildAuthenticationTask(responseHolder, str, userAccount, z10);
        buildAuthenticationTask.setCredentials(new UserAccount(userAccount.getCredentials(), "NONE", UserAccount.AccountRole.AUTHORIZE_ONLY));
        getSettingsManager().execute(RequestKeys.ECP_SEND_REQUEST, buildAuthenticationTask);
        return responseHolder;
    }

    /**
     * Static delegate to buildSha256Request, called from the listener in resolveAssociatedUser.
     */
    public static AsyncResult buildSha256RequestStatic(EcpCredentialHandler ecpCredentialHandler, UserAccount userAccount, boolean z10, boolean z11) {
        return ecpCredentialHandler.buildSha256Request(userAccount, z10, z11);
    }

    public final AsyncResult buildSha256Request(UserAccount userAccount, boolean z10, boolean z11) {
        AsyncResult responseHolder = new AsyncResult();
        AuthenticationRequest buildAssociationTask = buildAssociationTask(responseHolder, userAccount, z10, z11);
        buildAssociationTask.setCredentials(new UserAccount(userAccount.getCredentials(), "SHA256", UserAccount.AccountRole.AUTHORIZE_ONLY));
        buildAssociationTask.setResendVerification(true);
        getSettingsManager().execute(RequestKeys.ECP_SEND_REQUEST, buildAssociationTask);
        return responseHolder;
    }

    /**
     * Routes success to onPasswordStored and errors to handleVerifyResult, capturing the holder
     * and both flags.
     */
    public final AuthenticationRequest buildAssociationTask(AsyncResult responseHolder, UserAccount userAccount, boolean z10, boolean z11) {
        return new AuthenticationRequest(new ChainedCallback()
                .withResultHandler(result -> onPasswordStored(userAccount, responseHolder, (OperationResult) result))
                .withErrorHandler(code -> handleVerifyResult(z10, responseHolder, userAccount, z11, (Long) code)));
    }

    public final AuthenticationRequest buildAuthenticationTask(AsyncResult responseHolder, String str, UserAccount userAccount, boolean z10) {
        return new AuthenticationRequest(str, new ChainedCallback()
                .withResultHandler(result -> storeAssociatedUser(userAccount, responseHolder, (OperationResult) result))
                .withErrorHandler(code -> handleAuthResult(z10, responseHolder, (Long) code)));
    }

    @Handler(declaredIn = RequestKeys.class, key = "ECP_REGISTER_AND_ASSOCIATE")
    public void registerAndAssociate(EcpRegistration ecpRegistration) {
        ((LocaleRepository) getComponent(LocaleRepository.class)).getLanguage();
        throw null;
    }

    public void saveLongSetting(long j10) {
        getSettingsManager().putLong(EventKeys.ecpAssociationFinishedWithError, j10);
    }

    public final void removeSetting() {
        getSettingsManager().remove(EventKeys.ecpAssociationFinished);
    }
}
