/*
 * Sends queued SMS messages one at a time. m_currentMessage is the message in flight, and
 * sendNextMessage starts a send only when none is. A success result fires an event and sends the
 * next message. A failure either re-queues the message or fires a failure event, then starts a
 * delayed retry task. When that task reports back, the slot is cleared and sending resumes.
 */
package com.quanorix.commoncore.core.module;

import com.quanorix.commoncore.androidapi.Messages;
import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.broadcast.SmsSendResultReceiver;
import com.quanorix.commoncore.core.taskworker.TaskLoader;
import com.quanorix.commoncore.core.taskworker.tasks.SmsSendRetryTriggerTask;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TasksHelper;
import com.quanorix.logger.Logger;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Sends SMS messages one by one from a queue. Number of messages sent in one request is not limited.
 * Failed messages are retried after a delay.
 * <p/>
 * List of pending messages is not persisted.
 */
public class SmsSenderModule extends ModuleBase implements TaskBase.MessageListener {

	public Queue<SMS> m_pendingMessages = new LinkedList<SMS>();
	/**
	 * Null means no send is in progress. It is set by sendNextMessage and cleared on success or by
	 * the retry task.
	 */
	public SMS m_currentMessage;

	/**
	 * Class with all necessary information for SMS to be send.
	 */
	public static class SMS {
		public String m_recipient;
		public long m_tag;
		public String m_body;
		/**
		 * Retry budget of 30; only result code 9 consumes it.
		 */
		public int m_remainingRetryCount = 5 * 6;
		/**
		 * Counts retries of this message and scales the retry delay.
		 */
		public int m_retryCount = 0;

		public SMS(long tag, String recipient, String body) {
			m_tag = tag;
			m_recipient = recipient;
			m_body = body;
		}

		public SMS(String recipient, String body) {
			// A message created without a tag gets -1.
			this(-1, recipient, body);
		}

		public long getTag() {
			return m_tag;
		}

		@Override
		public String toString() {
			return "Recipient:" + m_recipient + " text:" + m_body +
				" remainingRetryCount:" + m_remainingRetryCount + " retry count:" + m_retryCount;
		}
	}

	public final void addMessagesToQueue(LinkedList<SMS> messages) {
		m_pendingMessages.addAll(messages);
		sendNextMessage();
	}

	@Handler(declaredIn = CmdCode.class, key = "SMS_SEND_NEW")
	public void sendNewSms(LinkedList<SMS> messages) {
		addMessagesToQueue(messages);
	}

	@Handler(declaredIn = EventCode.class, key = "SMS_RESULT_RECEIVED")
	public void onSmsResultReceived(SmsSendResultReceiver.SmsSendResult intentResult) {
		handleSentResult(intentResult);
	}

	@Override
	public void handleMessage(int message, Object data) {

		// Message 1 comes from the retry task; other values are ignored.
		if (message == 1) {
			m_currentMessage = null;
			sendNextMessage();
		}
	}

	public final void handleSentResult(SmsSendResultReceiver.SmsSendResult intentResult) {

		switch (intentResult.getCode()) {
			// Code 8 is handled as success.
			case 8: {
				CommandHelper.fireEvent(EventCode.SMS_SENDING_SUCCEEDED, m_currentMessage);
				m_currentMessage = null;
				sendNextMessage();
				break;
			}
			default: {
				// Error, retry if possible
				boolean shouldTryAgain =
					(intentResult.getCode() != 11)
						&&
						m_currentMessage.m_remainingRetryCount > 0;

				// Code 11 is never retried or logged. Other codes retry while the budget is above
				// zero, and codes other than 9 re-queue without using it up.
				if (shouldTryAgain) {
					if (intentResult.getCode() == 9) {
						m_currentMessage.m_remainingRetryCount--;
					}

					m_currentMessage.m_retryCount++;
					// Re-queued at the tail, behind messages already waiting.
					m_pendingMessages.add(m_currentMessage);
				} else {
					CommandHelper.fireEvent(EventCode.SMS_SENDING_FAILED, m_currentMessage);
					if (intentResult.getCode() != 11) {
						Logger.error(SmsSenderModule.class, "commandReceived sending SMS message with code err: " + intentResult.getCode(),
							ApplicationComponents.getAndroidApi(SubscriberIdentityModule.class).getOperatorName());
					}
				}

				// Peeks rather than polls: the head stays queued while this non-null slot blocks
				// sendNextMessage. Once the retry task clears the slot, sendNextMessage polls that
				// same head.
				m_currentMessage = m_pendingMessages.peek();

				// Schedule the next attempt if messages are pending
				if (m_currentMessage != null) {
					TaskBase task = TaskLoader.get(SmsSendRetryTriggerTask.class);
					task.setOnMessageListener(this);

					// Wait a while and resend
					TasksHelper.processTaskDelayed(task, 10 * 1000 * m_currentMessage.m_retryCount);
				}

				break;
			}
		}

	}

	public final void sendNextMessage() {
		// This guard keeps at most one message in flight; queued messages wait for the result or
		// the retry task.
		if (m_currentMessage == null) {
			m_currentMessage = m_pendingMessages.poll();
			if (m_currentMessage != null) {
				// The outcome arrives later through the SMS_RESULT_RECEIVED event.
				ApplicationComponents.getAndroidApi(Messages.class).sendTextMessage(m_currentMessage.m_recipient, m_currentMessage.m_body);
			}
		}
	}
}
