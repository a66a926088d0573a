/*
 * Classifies a USB device as mass storage when any of its interfaces passes both an
 * interface-descriptor test and an endpoint test. The search stops at the first interface that
 * matches.
 */
package com.quanorix.utilities;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

public class USBDeviceUtils {

    public static boolean isUSBMassStorageDevice(UsbDevice usbDevice) {
        boolean isUSBMassStorageDevice = false;

        // A device with no interfaces returns false.
        if (usbDevice.getInterfaceCount() > 0) {
            for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
                UsbInterface usbInterface = usbDevice.getInterface(i);
                if (matchesUMSInterfaceCondition(usbInterface) &&
                        matchesUMSInterfaceEndpointStorageCondition(usbInterface)) {
                    isUSBMassStorageDevice = true;
                    break;
                }
            }
        }
        return isUSBMassStorageDevice;
    }

    public static boolean matchesUMSInterfaceCondition(UsbInterface usbInterface) {
        // Any one of the three values suffices, so an interface of another class still passes on
        // subclass 6 or protocol 80 alone.
        return usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_MASS_STORAGE ||
                usbInterface.getInterfaceSubclass() == 6 ||
                usbInterface.getInterfaceProtocol() == 80;
    }

    public static boolean matchesUMSInterfaceEndpointStorageCondition(UsbInterface usbInterface) {
        boolean isUSBMassStorageDevice = false;

        // Requires exactly two endpoints, at least one of them bulk OUT. The direction of the
        // other endpoint is never checked.
        if (usbInterface.getEndpointCount() == 2) {
            for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
                UsbEndpoint usbEndpoint = usbInterface.getEndpoint(i);
                if (usbEndpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK &&
                        usbEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    isUSBMassStorageDevice = true;
                    break;
                }
            }
        }

        return isUSBMassStorageDevice;
    }

}
