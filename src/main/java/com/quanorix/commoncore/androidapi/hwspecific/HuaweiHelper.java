/*
 * Reports whether the device manufacturer, upper-cased, equals "HUAWEI", so any letter case
 * matches.
 */
package com.quanorix.commoncore.androidapi.hwspecific;

import android.os.Build;

public class HuaweiHelper {
    public static boolean isHuaweiManufacturer() {
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        return "HUAWEI".equals(manufacturer);
    }
}
