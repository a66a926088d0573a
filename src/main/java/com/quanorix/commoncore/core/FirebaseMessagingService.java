package com.quanorix.commoncore.core;

import com.google.firebase.messaging.RemoteMessage;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.CommandHelper;

import org.json.JSONObject;

import app.push.BaseMessagingService;

/**
 * The app's Firebase messaging service. A new registration token goes to
 * FIREBASE_PUSH_MESSAGES_TOKEN_CHANGED and every push message to PUSH_MESSAGE_RECEIVED with its data
 * as a JSON object, both on the main thread where commands are dispatched.
 */
public class FirebaseMessagingService extends BaseMessagingService {

    @Override
    public void onNewToken(String token) {
        UiThreadHandler.getInstance().post(() -> CommandHelper.send(CmdCode.FIREBASE_PUSH_MESSAGES_TOKEN_CHANGED, token));
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String payload = new JSONObject(message.getData()).toString();
        UiThreadHandler.getInstance().post(() -> CommandHelper.fireEvent(EventCode.PUSH_MESSAGE_RECEIVED, payload));
    }
}
