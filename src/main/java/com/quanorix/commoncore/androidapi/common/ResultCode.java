/*
 * Result codes that mix platform values with app-specific ones.
 */
package com.quanorix.commoncore.androidapi.common;

import android.app.Activity;

public interface ResultCode {
    int CANCEL              = Activity.RESULT_CANCELED;
    int OK                  = Activity.RESULT_OK;
    /**
     * App codes run from 3 to 11, clear of the platform's 0 for cancel and -1 for OK.
     */
    int YES                 = 3;
    int NO                  = 4;
    int VIRUS_DIALOG_CANCEL = 5;
    int VIRUS_DIALOG_REMOVE = 6;
    int DISMISS             = 7;
    int MESSAGE_SENT_OK     = 8;
    int MESSAGE_SENT_ERROR_GENERIC   = 9;
    int MESSAGE_SENT_ERROR_NO_SERVICE = 10;
    int MESSAGE_SENT_ERROR_RADIO_OFF = 11;
}
