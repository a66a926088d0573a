/*
 * Key strings for carrying an external intent, its data, sender, result tag and request code.
 */
package com.quanorix.commoncore.androidapi.common;

public interface AndroidConstants {
    String EXTERNAL_INTENT        = "EXTERNAL_INTENT";
    String EXTERNAL_RESULT_TAG    = "EXTERNAL_RESULT_TAG";
    String EXTERNAL_INTENT_DATA   = "EXTERNAL_INTENT_DATA";
    String EXTERNAL_INTENT_SENDER = "EXTERNAL_INTENT_SENDER";
    String EXTERNAL_REQUEST_CODE  = "EXTERNAL_INTENT_REQUEST_CODE";

    /**
     * Same value as the platform's Activity.RESULT_OK.
     */
    int ACTIVITY_RESULT_OK = -1;
}
