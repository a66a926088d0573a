/*
 * Runs SMS log database requests that arrive as SmsHistoryTaskOperation objects, and dispatches on
 * the operation code. Each request opens the database first, then casts the operation's single
 * param or its params array to what that code expects. Any value it reads or stores is written
 * back with setResult for the caller to pick up. ADD_NEW_LOG and the three GET codes return true,
 * while UPDATE_LOG_STATUS and unknown codes return false.
 */
package com.quanorix.endpoint.antitheft.core.tasks;

import com.quanorix.commoncore.core.taskworker.TaskWithCommands;
import com.quanorix.endpoint.antitheft.core.logs.AntitheftSmsLogDatabase;
import com.quanorix.endpoint.antitheft.core.logs.AntitheftSmsLogItem;
import com.quanorix.endpoint.antitheft.core.logs.SmsLogType;
import com.quanorix.endpoint.antitheft.core.tasks.operations.SmsHistoryTaskOperation;

public class SmsHistoryTask extends TaskWithCommands<SmsHistoryTaskOperation> {

    public AntitheftSmsLogDatabase m_db;

    public SmsHistoryTask(AntitheftSmsLogDatabase db) {
        m_db = db;
    }

    @Override
    public boolean processCommand(SmsHistoryTaskOperation operation) {
        // Runs on every command before the switch, so each branch can assume the database is open.
        m_db.open();
        boolean result = true;

        switch (operation.getOperationCode()) {
            case ADD_NEW_LOG:
                // The operation must have been built with the single-param constructor, because
                // this branch reads getParam rather than getParams.
                AntitheftSmsLogItem value = (AntitheftSmsLogItem) operation.getParam();
                m_db.addItem(value);
                // The result is the same item instance that was passed to addItem.
                operation.setResult(value);
                break;

            case UPDATE_LOG_STATUS:
                    // Expects a params array of item, status and id in that order. The cast on the
                    // third entry unboxes a Long, so a null there throws NullPointerException.
                    AntitheftSmsLogItem item = (AntitheftSmsLogItem) operation.getParams()[0];
                    AntitheftSmsLogItem.STATUS status = (AntitheftSmsLogItem.STATUS) operation.getParams()[1];
                    long second_id = (long) operation.getParams()[2];
                    m_db.updateLogStatus(item, status, second_id);
                    result = false;
                break;

            case GET_ALL_LOGS:
                operation.setResult(m_db.getAllItems());
                break;

            case GET_NEWER_THAN_LOGS:
                operation.setResult(m_db.getNewerThan(((Long)operation.getParam())));
                break;

            case GET_NEWEST_LOG_BY_TYPE_AND_PHONE_NUMBER:
                Object[] params = operation.getParams();
                SmsLogType smsLogType = (SmsLogType) params[0];
                String phoneNumber = (String) params[1];
                // The database lookup takes the type's numeric id, not the enum constant.
                operation.setResult(m_db.getNewestByTypeAndPhoneNumber(smsLogType.getId(), phoneNumber));
                break;

            default:
                result = false;
        }

        return result;
    }
}
