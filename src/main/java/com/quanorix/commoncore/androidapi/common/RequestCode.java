/*
 * Integer codes that identify requests; each value must stay distinct so that a returning result
 * maps to one request.
 */
package com.quanorix.commoncore.androidapi.common;

public interface RequestCode {
    int PICK_CONTACT                      = 1;
    int PICK_ACCOUNT                      = 2;
    int REMOVE_FROM_DEVICE_ADMIN          = 3;
    int ADD_TO_DEVICE_ADMIN_ACTIVITY      = 4;
    int FINISH_ACTIVITY                   = 5;
    int SHOW_IMPORT_WIZARD                = 6;
    int SHOW_ENROLL_WIZARD                = 7;
    int PICK_AND_CROP_PHOTO               = 8;
    int CONFIRM_PURCHASE                  = 9;
    int SYSTEM_REQUEST_PERMISSIONS        = 10;
    /**
     * Values are grouped rather than consecutive: 1 to 10, 100 to 103, then 201 and 211. They are
     * listed out of order but all are distinct.
     */
    int REQUEST_PERMISSIONS               = 100;
    int REQUEST_PERMISSIONS_VIA_APP_INFO  = 101;

    int REQUEST_PERMISSIONS_SD_CARD       = 102;
    int REQUEST_PERMISSIONS_MEDIA         = 103;

    int SYSTEM_PERMISSIONS_OVERLAY        = 211;
    int HUAWEI_PROTECTED_APPS_FINISHED    = 201;
}
