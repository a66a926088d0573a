/*
 * Treats IMEI reading as supported when the base class allows it or when the DeviceOwner component
 * is enabled, checking the base first.
 */
package com.quanorix.endpoint.androidapi;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.DeviceOwner;

public class EndpointDeviceInfo extends DeviceInfo {

    @Override
    public boolean isReadingIMEISupported() {
        return super.isReadingIMEISupported() || getComponent(DeviceOwner.class).isEnabled();
    }
}
