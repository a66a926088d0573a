/*
 * Tracks SMS commands sent from the console to another phone and the replies that come back,
 * storing each as a log item through one lazily created SmsHistoryTask. sendSmsCommand writes a
 * SENDING log, keeps it in m_outgoingMessages under a time-based tag and sends the text. The
 * SMS_SENDING_SUCCEEDED and SMS_SENDING_FAILED events look that tag up, update the status and
 * reload all logs. Incoming WRONG_TOKEN and NEW_TOKEN_GENERATED replies trigger a lookup of the
 * newest matching sent command and a resend with the reply's token. Other replies are logged and
 * announced, and loaded logs have stale SENDING entries marked EXPIRED before they reach the GUI.
 */
package com.quanorix.endpoint.antitheft.core.modules;

import com.quanorix.antitheftcore.core.entities.PhoneNumberMap;
import com.quanorix.commoncore.core.database.DatabaseRegister;
import com.quanorix.commoncore.core.module.ActivableModuleWithParent;
import com.quanorix.commoncore.core.module.SmsSenderModule;
import com.quanorix.commontools.common.entities.Message;
import com.quanorix.endpoint.antitheft.core.common.CmdCode;
import com.quanorix.endpoint.antitheft.core.common.EventCode;
import com.quanorix.endpoint.antitheft.core.common.GuiEventCode;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsCommand;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsCommandType;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReply;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReplyType;
import com.quanorix.endpoint.antitheft.core.helpers.SmsLogsAggregatorHelper;
import com.quanorix.endpoint.antitheft.core.helpers.SmsParserHelper;
import com.quanorix.endpoint.antitheft.core.logs.AntitheftSmsLogDatabase;
import com.quanorix.endpoint.antitheft.core.logs.AntitheftSmsLogItem;
import com.quanorix.endpoint.antitheft.core.logs.SmsLogType;
import com.quanorix.endpoint.antitheft.core.settings.SettingKey;
import com.quanorix.endpoint.antitheft.core.tasks.SmsHistoryTask;
import com.quanorix.endpoint.antitheft.core.tasks.operations.SmsHistoryTaskOperation;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TasksHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SmsConsoleModule extends ActivableModuleWithParent {
    /**
     * Maps the tag given to an outgoing SMS to its SENDING log item; entries are removed by the
     * send result handlers.
     */
    public Map<Long, AntitheftSmsLogItem> m_outgoingMessages = new HashMap<Long, AntitheftSmsLogItem>();

    public SmsHistoryTask m_smsAsyncDbTask;

    /**
     * Per-number token appended to later commands for that number; filled whenever a command is
     * sent with a token.
     */
    public PhoneNumberMap<String> m_lastUsedTokens = new PhoneNumberMap<String>();

    /**
     * Per-number custom message from the last send, reused when a command is resent after a token
     * reply.
     */
    public PhoneNumberMap<String> m_customMessages = new PhoneNumberMap<String>();

    public SmsConsoleModule() {
        // Activation is bound to the console setting; the parent's active state comes from the
        // event and command returned below.
        super(SettingKey.ANTITHEFT_ACTIVE_SMS_COMMANDS_CONSOLE, null, null);
    }

    @Override
    public EventCodeItem<Boolean> getParentActiveChangeEvent() {
        return EventCode.ANTITHEFT_ACTIVE_CHANGED;
    }

    @Override
    public CmdCodeItem getParentActiveGetterCommand() {
        return CmdCode.ANTITHEFT_IS_ACTIVE;
    }

    public final SmsHistoryTask getSmsAsyncDbTask() {
        // Created on first use, so every database operation in this class goes through the same
        // task and listener.
        if (m_smsAsyncDbTask == null) {
            m_smsAsyncDbTask = new SmsHistoryTask(
                    DatabaseRegister.<AntitheftSmsLogDatabase> getDatabase(AntitheftSmsLogDatabase.class));

            m_smsAsyncDbTask.setOnMessageListener(new TaskBase.MessageListener() {

                @SuppressWarnings("synthetic-access")
                @Override
                public void handleMessage(int what, Object obj) {
                    // Only messages with what equal to 0 are handled, and their obj is cast to the
                    // finished operation; update and add results fall into the default branch and
                    // are ignored.
                    if (what == 0) {
                        SmsHistoryTaskOperation operation = (SmsHistoryTaskOperation) obj;
                        switch (operation.getOperationCode()) {
                        case GET_NEWEST_LOG_BY_TYPE_AND_PHONE_NUMBER:
                            onNewestSentCommandByTypeAndPhoneLoaded((AntitheftSmsLogItem) operation.getResult(),
                                    operation.getParams());
                            break;
                        case GET_ALL_LOGS:
                            // Stale entries are marked expired before aggregation, so the GUI
                            // never shows a command pending past the three-hour window.
                            List<AntitheftSmsLogItem> allSmsLogs = updateExpiredCommands((List<AntitheftSmsLogItem>) operation.getResult());
                            CommandHelper.fireEvent(GuiEventCode.ANTITHEFT_ALL_SMS_LOGS_LOADED,
                                    SmsLogsAggregatorHelper.aggregateLogs(allSmsLogs));
                            break;
                        default:
                            break;
                        }
                    }
                }
            });
        }
        return m_smsAsyncDbTask;
    }

    @Handler(declaredIn = com.quanorix.commoncore.common.EventCode.class, key = "SMS_SENDING_SUCCEEDED")
    public void onSendingSucceeded(SmsSenderModule.SMS sms) {
        // Removing the entry means a repeated event for the same tag finds nothing and does
        // nothing; tags not in the map, such as the -1 used for resends, are ignored.
        AntitheftSmsLogItem logItem = m_outgoingMessages.remove(sms.getTag());
        if (logItem != null) {
            updateCommandStatusToDatabase(logItem, AntitheftSmsLogItem.STATUS.SENT);
            notifyAboutChange();
        }
    }

    @Handler(declaredIn = com.quanorix.commoncore.common.EventCode.class, key = "SMS_SENDING_FAILED")
    public void onSendingFailed(SmsSenderModule.SMS sms) {
        AntitheftSmsLogItem logItem = m_outgoingMessages.remove(sms.getTag());
        if (logItem != null) {
            updateCommandStatusToDatabase(logItem, AntitheftSmsLogItem.STATUS.SENDING_FAILED);
            notifyAboutChange();
        }
    }

    @Handler(declaredIn = EventCode.class, key = "ANTITHEFT_SMS_RECEIVED")
    public void onSmsReceived(Message sms) {
        // Replies are ignored while the console is inactive; unparseable messages yield null and
        // are dropped.
        if (isActive()) {
            SmsReply parsedSmsReply = SmsParserHelper.parseSmsReply(sms);
            if (parsedSmsReply != null) {
                handleSmsReply(parsedSmsReply);
            }
        }
    }

    // A command counts as pending for three hours after it was sent
    public final boolean isInValidTimeSpan(AntitheftSmsLogItem logItem) {
        // 3 * 60 * 60 * 1000 is 10,800,000 ms; a log sent two hours ago is valid and one sent four
        // hours ago is not.
        return logItem.getDateTime() > System.currentTimeMillis() - 3 * 60 * 60 * 1000;
    }

    public final void updateCommandStatusToDatabase(AntitheftSmsLogItem sms, AntitheftSmsLogItem.STATUS status) {
        updateCommandStatusToDatabase(sms, status, System.currentTimeMillis());
    }

    public final List<AntitheftSmsLogItem> updateExpiredCommands(List<AntitheftSmsLogItem> logItems) {
        for (AntitheftSmsLogItem logItem : logItems) {
            if (logItem.getStatus() == AntitheftSmsLogItem.STATUS.SENDING && !isInValidTimeSpan(logItem)) {
                // The expiry time is stamped as send time plus three hours, not now; a log sent at
                // 10,000,000 ms gets 20,800,000 ms.
                long tempTime = logItem.getDateTime() + 3 * 60 * 60 * 1000;
                updateCommandStatusToDatabase(logItem, AntitheftSmsLogItem.STATUS.EXPIRED, tempTime);
                logItem.setDateTime(tempTime);
                logItem.setStatus(AntitheftSmsLogItem.STATUS.EXPIRED);
            }
        }
        return logItems;
    }

    public final void updateCommandStatusToDatabase(AntitheftSmsLogItem sms, AntitheftSmsLogItem.STATUS status, long time) {
        TasksHelper.processTask(getSmsAsyncDbTask(), new SmsHistoryTaskOperation(
                SmsHistoryTaskOperation.OperationCode.UPDATE_LOG_STATUS, sms, status, time));
    }

    public final void notifyAboutChange() {
        loadAllLogsAsync();
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTITHEFT_SEND_SMS_COMMAND")
    public void sendSmsCommand(SmsCommand smsCommand) {
        // The current time is the tag that links the send result events back to this log item.
        long tempID = System.currentTimeMillis();
        AntitheftSmsLogItem sms = saveCommandSendingLog(smsCommand);
        m_outgoingMessages.put(tempID, sms);

        sendCommandWithTokenAndMessage(tempID, smsCommand.getPhoneNumber(), smsCommand.getType(),
                m_lastUsedTokens.getDataForPhoneNumber(smsCommand.getPhoneNumber()), smsCommand.getMessage());
    }

    public final AntitheftSmsLogItem saveCommandSendingLog(SmsCommand smsCommand) {
        AntitheftSmsLogItem sms = new AntitheftSmsLogItem();
        sms.setPhoneNumber(smsCommand.getPhoneNumber());
        sms.setType(SmsLogType.getLogTypeBySmsCommandType(smsCommand.getType()));
        sms.setStatus(AntitheftSmsLogItem.STATUS.SENDING);
        sms.setDateTime(System.currentTimeMillis());
        sms.setRawSms(smsCommand.getMessage());
        // The item is returned at once while the insert runs asynchronously; the same object is
        // later passed to the status update.
        saveLogToDatabaseAsync(sms);
        return sms;
    }

    public final void saveLogToDatabaseAsync(AntitheftSmsLogItem sms) {
        TasksHelper.processTask(getSmsAsyncDbTask(),
                new SmsHistoryTaskOperation(SmsHistoryTaskOperation.OperationCode.ADD_NEW_LOG, sms));
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTITHEFT_LOAD_ALL_SMS_LOGS")
    public void loadAllLogsAsync() {
        TasksHelper.processTask(getSmsAsyncDbTask(),
                new SmsHistoryTaskOperation(SmsHistoryTaskOperation.OperationCode.GET_ALL_LOGS));
    }

    public final void handleSmsReply(SmsReply reply) {
        // Token replies lead to a resend rather than a log entry; every other reply type is
        // announced and logged.
        switch (reply.getType()) {
        case WRONG_TOKEN:
        case NEW_TOKEN_GENERATED:
            handleSmsWithCommandAndToken(reply);
            break;
        default:
            CommandHelper.fireEvent(EventCode.ANTITHEFT_SMS_CONSOLE_REPLY_RECEIVED, reply.getType());
            saveSmsReplyLog(reply);
            break;
        }
    }

    public final void handleSmsWithCommandAndToken(SmsReply reply) {
        SmsCommandType command = SmsCommandType.getTypeByName(reply.getDataFromSms(SmsReplyType.DataType.COMMAND));
        String senderNumber = reply.getSender();
        String token = reply.getDataFromSms(SmsReplyType.DataType.TOKEN);

        // Without a known command name or a sender nothing is resent; a null token is allowed and
        // leads to a resend without a token.
        if (command != null && senderNumber != null) {
            SmsLogType logType = SmsLogType.getLogTypeBySmsCommandType(command);
            SmsHistoryTaskOperation o = new SmsHistoryTaskOperation(
                    SmsHistoryTaskOperation.OperationCode.GET_NEWEST_LOG_BY_TYPE_AND_PHONE_NUMBER, logType,
                    senderNumber, command, token);
            TasksHelper.processTask(getSmsAsyncDbTask(), o);
        }
    }

    public final void sendCommandWithTokenAndMessage(long smsTag, String phoneNumber, SmsCommandType smsCommand,
            String token, String message) {
        LinkedList<SmsSenderModule.SMS> allSendingSms = new LinkedList<SmsSenderModule.SMS>();

        StringBuilder smsContentBuilder = new StringBuilder();
        // Text is the prefixed command name, then " token" and " message" when present; with token
        // abc and message hi it ends in " abc hi".
        smsContentBuilder.append(smsCommand.getNameWithPrefix());

        if (token != null) {
            smsContentBuilder.append(" ").append(token);
            // Remembering the token here lets a resend with a new token carry over to later
            // commands to the same number.
            m_lastUsedTokens.putDataForPhoneNumber(phoneNumber, token);
        }

        if (message != null) {
            smsContentBuilder.append(" ").append(message);
            m_customMessages.putDataForPhoneNumber(phoneNumber, message);
        }

        SmsSenderModule.SMS sms = new SmsSenderModule.SMS(smsTag, phoneNumber, smsContentBuilder.toString());
        allSendingSms.add(sms);
        CommandHelper.send(com.quanorix.commoncore.common.CmdCode.SMS_SEND_NEW, allSendingSms);
    }

    public final void onNewestSentCommandByTypeAndPhoneLoaded(AntitheftSmsLogItem newestLog, Object[] params) {
        // Resends only if the matching command was sent within the last three hours; params are
        // read at indices 1 to 3 as phone number, command type and token.
        if (newestLog != null && isInValidTimeSpan(newestLog)) {
            String phoneNumber = (String) params[1];
            SmsCommandType smsCommandType = (SmsCommandType) params[2];
            String token = (String) params[3];
            String customMessage = m_customMessages.getDataForPhoneNumber(phoneNumber);
            if (customMessage != null) {
                m_customMessages.putDataForPhoneNumber(phoneNumber, null);
            }
            // Tag -1 is never put in m_outgoingMessages, so this resend's result changes no log
            // status.
            sendCommandWithTokenAndMessage(-1, phoneNumber, smsCommandType, token, customMessage);
        }
    }

    public final void saveSmsReplyLog(SmsReply reply) {
        AntitheftSmsLogItem logItem = new AntitheftSmsLogItem();
        // No status is set on reply logs; the reload afterwards makes the GUI show the new entry.
        logItem.setPhoneNumber(reply.getSender());
        logItem.setType(SmsLogType.getLogTypeBySmsReply(reply));
        logItem.setDateTime(System.currentTimeMillis());
        logItem.setRawSms(reply.getRawSms());
        saveLogToDatabaseAsync(logItem);
        notifyAboutChange();
    }
}
