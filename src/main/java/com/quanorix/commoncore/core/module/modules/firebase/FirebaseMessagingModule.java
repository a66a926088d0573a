/*
 * Gets a Firebase Cloud Messaging token and publishes it as a push-messaging registration event.
 * onInit starts Firebase and requests a token at once when setup is completed or user consent is
 * accepted. It also asks again each time the consent value turns true.
 * requestMessagingRegistrationToken asks FirebaseInstanceId for the instance ID. On success the
 * token goes to setRegistrationId; on failure the error goes to logRegistrationFailed. Both
 * outcomes are reported to a scheduler that was built with requestMessagingRegistrationToken as
 * its callback.
 */
package com.quanorix.commoncore.core.module.modules.firebase;

import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.PushMessageRegistration;
import com.quanorix.commoncore.core.debug.PushMessagesDebugMonitor;
import com.quanorix.commoncore.core.eula.IUserConsentModule;
import com.quanorix.commoncore.core.library.FailedNetworkRequestScheduler;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.debugmonitor.DebugEventsProvider;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseMessagingModule extends ModuleBase implements IDirectAccessModule {

    /**
     * Gets onSuccess from setRegistrationId and onFailure from logRegistrationFailed, so it always
     * learns how the last token request ended.
     */
    public FailedNetworkRequestScheduler m_networkRequestScheduler
            = new FailedNetworkRequestScheduler(this::requestMessagingRegistrationToken, "FirebaseMessaging");

    public PushMessageRegistration m_registrationId;

    /**
     * Runs both as the success path of the token task and as the handler for the
     * FIREBASE_PUSH_MESSAGES_TOKEN_CHANGED command.
     */
    @Handler(declaredIn = CmdCode.class, key = "FIREBASE_PUSH_MESSAGES_TOKEN_CHANGED")
    private void setRegistrationId(String registrationId) {
        // A null token becomes "", so the stored registration and the debug event never carry
        // null.
        final String registrationIdValue = StringUtils.isNullOrEmpty(registrationId) ? "" : registrationId;

        m_networkRequestScheduler.onSuccess();
        getProvider(DebugEventsProvider.class).logDebugEvent(PushMessagesDebugMonitor.class, "REGISTRATION_ID", registrationIdValue);
        Logger.verbose(FirebaseMessagingModule.class, "new GCM registration received");

        m_registrationId = new PushMessageRegistration(PushMessageRegistration.PushMessagingProvider.GOOGLE, registrationIdValue);
        getCommandProvider().fireEventIfChanged(EventCode.PUSH_MESSAGING_REGISTRATION_ID_CHANGED, m_registrationId);
    }

    @Override
    public Class<? extends IDirectAccessModule> getAccessApi() {
        return FirebaseMessagingModule.class;
    }

    public final boolean isDownloadConfigurationAllowed() {
        // Boolean.TRUE.equals treats a consent value that is still null as not accepted.
        return isSetupCompleted() || Boolean.TRUE.equals(getModule(IUserConsentModule.class).isUserConsentAccepted().getValue());
    }

    public final void logRegistrationFailed(Exception ex) {
        m_networkRequestScheduler.onFailure();
        getProvider(DebugEventsProvider.class).logDebugEvent(PushMessagesDebugMonitor.class, "REGISTRATION_FAILED", ex);
        Logger.warning(FirebaseMessagingModule.class, "requestMessagingRegistrationToken()", ex);
    }

    @Override
    public void onInit() {
        super.onInit();

        if (isDownloadConfigurationAllowed()) {
            FirebaseApp.initializeApp(getApplicationContext());
            requestMessagingRegistrationToken();
        }

        // This observer is registered whatever the state at startup, so a token request follows
        // consent being given later.
        getModule(IUserConsentModule.class).isUserConsentAccepted().observeForever(isUserConsentAccepted -> {
            if (isUserConsentAccepted) {
                requestMessagingRegistrationToken();
            }
        });
    }

    public final void requestMessagingRegistrationToken() {
        // Auto-init is switched on first if it was off, and the instance-ID request follows.
        if (!FirebaseMessaging.getInstance().isAutoInitEnabled()) {
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        }

        Task<InstanceIdResult> token = FirebaseInstanceId.getInstance().getInstanceId();
        token.addOnSuccessListener(instanceIdResult -> setRegistrationId(instanceIdResult.getToken()));
        token.addOnFailureListener(this::logRegistrationFailed);
    }
}
