/*
 * Exposes one native call that loads the utility module through command 130, plus field id
 * constants that no code in this file uses.
 */
package com.quanorix.ems2.nativeapi.common;

import com.quanorix.nativeapi.framework.NativeCommandHandler;

public class UtilityModule {

    /**
     * Loads Util module
     *
     * @return true on successful load; false otherwise
     */
    public static boolean load() {
        return NativeCommandHandler.handleCommand(130);
    }

    public interface FieldId {
        int PATH_FIELD_ID = 1;
        int DEVICE_ID_FIELD_ID = 2;
        int PRODUCT_CODE_FIELD_ID = 3;
        int LICENSE_CREDENTIALS_FIELD_ID = 4;
        int EXPIRATION_FIELD_ID = 5;
        int RAW_LICENSE_FIELD_ID = 6;
        int RESULT_FIELD_ID = 7;
        int LICENSE_STATE_FIELD_ID = 8;
    }
}
