/*
 * Carries a USB device with a flag that is true when the device was attached and false when it was
 * detached; both fields are final.
 */
package app.usb2;

import android.hardware.usb.UsbDevice;

public class UsbAttachEvent {
    public final UsbDevice device;
    public final boolean attached;

    public UsbAttachEvent(UsbDevice device, boolean attached) {
        this.device = device;
        this.attached = attached;
    }

    public UsbDevice getDevice() {
        return device;
    }

    public boolean getAttached() {
        return attached;
    }
}
