/*
 * Blocks calls and edits the system call log for the antispam filter. blockIncomingCall uses
 * AntispamCallScreeningService on Android 10 and later when that component is registered, and
 * otherwise falls back to endCall. endCall uses TelecomManager from API 28 and a reflective call
 * on the hidden ITelephony stub below it. removeMissedCallFromLog first finds the log row id with
 * findLastCallFromNumberId, then deletes by that id. getRecentCalls turns call log items into
 * history items and cleans each number through validateIncomingCallNumber.
 */
package com.quanorix.antispamcore.androidapi;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.CallLog.Calls;
import android.telecom.TelecomManager;
import android.telephony.PhoneNumberUtils;

import com.android.internal.telephony.ITelephony;
import com.quanorix.antispamcore.common.entities.AntispamHistoryItem;
import com.quanorix.antispamcore.core.service.AntispamCallScreeningService;
import com.quanorix.commoncore.androidapi.ServiceLocator;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.environment.EnvironmentHolder;
import com.quanorix.logger.Logger;
import com.quanorix.smstoolapi.CallLogItem;
import com.quanorix.utilities.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Call-specific API
 */
public class Call extends com.quanorix.commoncore.androidapi.Call {
    public static void blockIncomingCall() {
        AntispamCallScreeningService pCallScreeningService = EnvironmentHolder.getEnvironment().getComponent(AntispamCallScreeningService.class);
        // Both checks are needed: on older releases, or when no screening service is registered in
        // the environment, the call is ended directly instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && pCallScreeningService != null) {
            pCallScreeningService.blockIncomingCall();
        } else {
            endCall();
        }
    }

    public static void blockOutgoingCall() {
        endCall();
    }

    public static void endCall() {
        // Below API 28 there is no public end-call method, so the hidden telephony interface is
        // used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            endCallAPI28();
        } else {
            try {
                // Hidden telephony interface, only reachable through the service stub on older APIs
                ITelephony pTelephony = (ITelephony) ServiceLocator.getServiceStub(Context.TELEPHONY_SERVICE, "com.android.internal.telephony.ITelephony$Stub");
                // Reflection failures and remote errors all land in the catch, which only logs, so
                // a failed hang-up is never reported to the caller.
                ITelephony.class.getMethod("endCall").invoke(pTelephony);
            } catch (Exception e) {
                Logger.error(Call.class, "endCall failed ex:", e);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static void endCallAPI28() {
        final TelecomManager pTelecomManager = (TelecomManager) ApplicationComponents.getApplicationContext().getSystemService(Context.TELECOM_SERVICE);
        if (pTelecomManager != null) {
            pTelecomManager.endCall();
        } else {
            Logger.error(Call.class, "TelecomManager is null");
        }
    }

    /**
     * Returns the _ID of the newest call log row dated at or after lDate that matches the number,
     * or -1 if none is found or the query throws. DEFAULT_SORT_ORDER sorts by date descending, so
     * the first row is the most recent one.
     */
    public static int findLastCallFromNumberId(String sPhoneNumber, long lDate) {
        int iId = -1;
        ContentResolver pContentResolver = ApplicationComponents.getApplicationContext().getContentResolver();

        Cursor pCallCursor = null;
        try {
            final String[] CALL_LOG_PROJECTION = new String[]{
                    Calls._ID,
                    Calls.NUMBER,
                    Calls.DATE};

            final List<String> pQueryDynamicArguments = new ArrayList<String>();

            String sSelection = Calls.DATE + " >= ?";
            pQueryDynamicArguments.add(Long.toString(lDate));

            // A null or empty number matches rows whose number is NULL or is a dash followed by
            // exactly one character.
            if (sPhoneNumber != null && sPhoneNumber.length() != 0) {
                sSelection += " and " + Calls.NUMBER + "=?";
                pQueryDynamicArguments.add(sPhoneNumber);
            } else {
                sSelection += " and (" + Calls.NUMBER + " IS NULL or " + Calls.NUMBER + " LIKE \"-_\")";
            }

            pCallCursor = pContentResolver.query(Calls.CONTENT_URI,
                    CALL_LOG_PROJECTION,
                    sSelection,
                    pQueryDynamicArguments.toArray(new String[pQueryDynamicArguments.size()]),
                    Calls.DEFAULT_SORT_ORDER);

            // The cursor is closed and set to null here so the finally block closes it only when
            // an exception skipped this step.
            if (pCallCursor != null) {
                if (pCallCursor.moveToFirst()) {
                    // TODO: check if exists more items with lDate and phone number, only return the first one.
                    iId = pCallCursor.getInt(pCallCursor.getColumnIndex(Calls._ID));
                }

                pCallCursor.close();
                pCallCursor = null;
            }

        } catch (Exception e) {
            Logger.error(Call.class, "findLastCallFromNumberId for phone number:", sPhoneNumber, " failed ex:", e);

        } finally {
            if (pCallCursor != null) {
                pCallCursor.close();
            }
        }

        return iId;
    }

    /**
     * A null bundle throws NullPointerException; a missing extra gives null.
     */
    public static String getOutgoingPhoneNumber(Bundle bundle) {
        return bundle.getString(Intent.EXTRA_PHONE_NUMBER);
    }

    /**
     * Converts native call log entities to antispam history items
     *
     * @param calls        list of native call log entities
     * @param skipOutgoing if set to true, outgoing calls are not processed
     * @return result
     */
    public static LinkedList<AntispamHistoryItem> getRecentCalls(List<CallLogItem> calls, boolean skipOutgoing) {
        // Any exception, including a null list, stops the loop and returns the items converted so
        // far.
        LinkedList<AntispamHistoryItem> result = new LinkedList<AntispamHistoryItem>();
        try {
            for (CallLogItem callLogItem : calls) {
                AntispamHistoryItem historyItem = new AntispamHistoryItem();
                historyItem.setType(AntispamHistoryItem.Type.CALL);

                // Missed, rejected and incoming calls all count as IN; any other type leaves the
                // direction unset but the item is still added.
                switch (callLogItem.getType()) {
                    case CallLog.Calls.MISSED_TYPE:
                    case CallLog.Calls.REJECTED_TYPE:
                        historyItem.setDirection(AntispamHistoryItem.Direction.IN);
                        break;
                    case CallLog.Calls.INCOMING_TYPE:
                        historyItem.setDirection(AntispamHistoryItem.Direction.IN);
                        break;
                    case CallLog.Calls.OUTGOING_TYPE:
                        if (skipOutgoing) {
                            // Inside the switch, continue moves on to the next call log item, so
                            // the skipped outgoing call is never added.
                            continue;
                        }
                        historyItem.setDirection(AntispamHistoryItem.Direction.OUT);
                        break;
                    default:
                        break;
                }

                historyItem.setBlockedState(AntispamHistoryItem.BlockedState.UNDEFINED);
                historyItem.setNumber(validateIncomingCallNumber(callLogItem.getNumber()));
                historyItem.setName(callLogItem.getCachedName());
                historyItem.setDate(callLogItem.getDate());
                result.add(historyItem);
            }
        } catch (Exception e) {
            Logger.error(Call.class, "getRecentCalls()", e);
        }
        return result;
    }

    public static boolean isEmergencyNumber(String phoneNumber) {
        return PhoneNumberUtils.isEmergencyNumber(phoneNumber);
    }

    /**
     * Returns true only when the delete reports at least one removed row; a query or delete
     * exception is logged and gives false.
     */
    public static boolean removeMissedCallFromLog(String sPhoneNumber, long lDate) {
        int iId = findLastCallFromNumberId(sPhoneNumber, lDate);

        boolean bSuccessful = false;
        ContentResolver pContentResolver = ApplicationComponents.getApplicationContext().getContentResolver();

        try {
            if (pContentResolver.delete(Calls.CONTENT_URI,
                    Calls._ID + "='" + Integer.toString(iId) + "'", null) > 0) {
                bSuccessful = true;
            }
        } catch (Exception e) {
            Logger.error(Call.class, "removeMissedCallFromLog phone number:", sPhoneNumber, " failed ex:", e);
        }

        return bSuccessful;
    }

    /**
     * Keeps the number unchanged only if it is non-empty, does not start with '-', and holds at
     * least one ASCII digit; otherwise it returns an empty string. Example: "+1 555" is kept, "-1"
     * and "Unknown" both become "".
     */
    public static String validateIncomingCallNumber(String sPhoneNumber) {
        if (!StringUtils.isNullOrEmpty(sPhoneNumber) && sPhoneNumber.charAt(0) != '-') {
            boolean bNumberFound = false;
            for (int i = 0; i < sPhoneNumber.length(); ++i) {
                // 48 to 57 are the character codes of '0' to '9'.
                if (sPhoneNumber.charAt(i) >= 48 && sPhoneNumber.charAt(i) <= 57) {
                    bNumberFound = true;
                    break;
                }
            }

            if (bNumberFound) {
                return sPhoneNumber;
            } else {
                return "";
            }
        } else {
            return "";
        }
    }
}
