/*
 * Translates the platform result of an outgoing SMS into one of four outgoing codes, wraps it in
 * an SmsSendResult and fires it as an SMS_RESULT_RECEIVED event. It acts only for the
 * SMS-sent-result action, and it reads the result code from the broadcast receiver. After the
 * event is fired, a verbose log line is written, chosen by the outgoing code.
 */
package com.quanorix.commoncore.core.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.telephony.SmsManager;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.logger.Logger;

public class SmsSendResultReceiver implements IBroadcastReceiver {

	// Result codes reported in SmsSendResult
	private static final int OUTGOING_CODE_SUCCESS = 8;
	private static final int OUTGOING_CODE_SMS_ERROR = 9;
	private static final int OUTGOING_CODE_NO_SERVICE = 10;
	private static final int OUTGOING_CODE_RADIO_OFF = 11;

	public static class SmsSendResult {
		public final int m_code;

		private SmsSendResult(int code, int errorCode) {
			m_code = code;
		}

		public int getCode() {
			return m_code;
		}
	}
	/** {@inheritDoc} */
	@Override
	public void onReceive(@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String appName) {

		// A null receiver skips all work, because the result code can only be read from it.
		if(("com.quanorix.action.SMS_SENT_RESULT").equals(intent.getAction()) && broadcastReceiver !=null){
			int code = broadcastReceiver.getResultCode();
			int outgoingCode = 0;
			int receivedErrCode = 0;
			switch (code){
				case Activity.RESULT_OK:
				// Activity.RESULT_OK and RESULT_ERROR_NONE both count as success.
				case SmsManager.RESULT_ERROR_NONE:
					outgoingCode = OUTGOING_CODE_SUCCESS;
					break;
				case SmsManager.RESULT_ERROR_RADIO_OFF:
					outgoingCode = OUTGOING_CODE_RADIO_OFF;
					break;
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
				case SmsManager.RESULT_ERROR_NULL_PDU:
					outgoingCode = OUTGOING_CODE_SMS_ERROR;
					if (intent.hasExtra("errorCode")) {
						receivedErrCode = intent.getIntExtra("errorCode", 0);
					}
					break;
				case SmsManager.RESULT_ERROR_NO_SERVICE:
					outgoingCode = OUTGOING_CODE_NO_SERVICE;
					break;
				// These two raw values are also reported as success.
				case 133179:
				case 133404:
					outgoingCode = OUTGOING_CODE_SUCCESS;
					break;
				// Any other code becomes a generic SMS error and is logged; for example, an
				// unrecognised code 7 fires outgoing code 9.
				default: {
					outgoingCode = OUTGOING_CODE_SMS_ERROR;
					Logger.error(SmsSendResultReceiver.class, "unknown result code: ", code);
				}
			}

			SmsSendResult sendResult = new SmsSendResult(outgoingCode, receivedErrCode);
			// Listeners receive the event before the log line is written.
			CommandHelper.fireEvent(EventCode.SMS_RESULT_RECEIVED, sendResult);

			switch (outgoingCode){
				case OUTGOING_CODE_SUCCESS:
					Logger.verbose(SmsSendResultReceiver.class, "SMS send success code:", code);
					break;
				case OUTGOING_CODE_NO_SERVICE:
					Logger.verbose(SmsSendResultReceiver.class, "SMS send failed, no service - code:", code);
					break;
				case OUTGOING_CODE_RADIO_OFF:
					Logger.verbose(SmsSendResultReceiver.class, "SMS send failed, radio off - code:", code);
					break;
				default:
					Logger.verbose(SmsSendResultReceiver.class, "SMS send failed, generic code:", code);
					break;
			}
		}
	}

}
