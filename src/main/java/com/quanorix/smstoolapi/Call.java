/*
 * Reads recent entries from the phone's call log into CallLogItem objects, newest first. The query
 * keeps calls newer than a given number of hours before the time the caller passes in, and reading
 * stops after a maximum count. Any error is logged, and the items read up to that point are
 * returned.
 */
package com.quanorix.smstoolapi;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import com.quanorix.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * helper class for reading the phone call log
 *
 */
public class Call {
    /**
     * age is in hours, now is in milliseconds, and a maxCount of -1 means no limit. For example,
     * now = 10,000,000 and age = 1 give a cutoff of 10,000,000 - 3,600,000 = 6,400,000.
     */
    public static List<CallLogItem> getCallLogItems(Context ctx, int age, int maxCount, long now) {
        List<CallLogItem> listCallLogItems = new ArrayList<CallLogItem>();
        Cursor cursor = null;

        ContentResolver contentResolver = ctx.getContentResolver();

        try {
            cursor = contentResolver.query(CallLog.Calls.CONTENT_URI,
                    new String[] { CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.CACHED_NAME, CallLog.Calls.DATE },
                    CallLog.Calls.DATE + "> ?",
                    new String[] {Long.toString(now - age * 60 * 60 * 1000L)},
                    CallLog.Calls.DATE + " DESC");
            if (cursor != null) {
                if (cursor.moveToFirst() == true) {
                    // The do-while adds the first row before it checks the count, so a maxCount of
                    // 0, or any negative value other than -1, still returns one item.
                    int recordsCount = maxCount == -1 ? Integer.MAX_VALUE : maxCount;
                    do {
                        CallLogItem callLogItem = new CallLogItem();
                        callLogItem.setType(Integer.parseInt(cursor.getString(cursor.getColumnIndex(CallLog.Calls.TYPE))));
                        callLogItem.setNumber(cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)));
                        callLogItem.setDate(Long.parseLong(cursor.getString(cursor.getColumnIndex(CallLog.Calls.DATE))));
                        callLogItem.setCachedName(cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME)));
                        listCallLogItems.add(callLogItem);
                        // With maxCount 2, the count reaches 0 after the second row and the loop
                        // stops, even if more rows match.
                        recordsCount--;
                    } while (cursor.moveToNext() == true && recordsCount > 0);
                }
            }
        } catch (Exception e) {
            Logger.error(Call.class, "getCallLogItems()", e);
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }

        return listCallLogItems;
    }
}
