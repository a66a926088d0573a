/*
 * Handles incoming SMS broadcasts. It accepts only the platform SMS_RECEIVED action or the app's
 * own SMS action, and it builds a Message from the intent extras. It then sends the Message to the
 * antitheft SMS-command handler. A true result aborts the broadcast so later ordered receivers
 * never see it; any other result publishes the Message as an SMS-received event.
 */
package com.quanorix.endpoint.antitheft.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.provider.Telephony;

import androidx.annotation.Nullable;

import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.commoncore.androidapi.Messages;
import com.quanorix.commoncore.core.broadcast.IBroadcastReceiver;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.common.entities.Message;
import com.quanorix.endpoint.antitheft.core.common.EventCode;
import com.quanorix.framework.commands.CommandHelper;

public class SmsCommandsReceiver implements IBroadcastReceiver {

    @Override
    public void onReceive(@Nullable BroadcastReceiver br, Intent intent, String action) {
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(action) && !"com.quanorix.action.SMS_RECEIVED".equals(action)) {
            return;
        }
        // A null Message means the extras held nothing usable, so nothing is sent or fired.
        Message message = AndroidApiServiceManager.get(Messages.class).getSMSMessage(intent.getExtras());
        if (message == null) {
            return;
        }
        // A null result counts the same as false: the message is not a command and falls through
        // to the event.
        Boolean isCommand = CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_PROCESS_SMS_COMMAND, message).getResult();
        if (isCommand != null && isCommand) {
            // Message was handled as a command, keep it from other receivers
            if (br != null) {
                // With no receiver passed in, nothing is aborted, and the message still isn't
                // fired as an event.
                br.abortBroadcast();
            }
        } else {
            CommandHelper.fireEvent(EventCode.ANTITHEFT_SMS_RECEIVED, message);
        }
    }
}
