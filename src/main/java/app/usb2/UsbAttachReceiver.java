/*
 * Turns Android USB attach and detach broadcasts into a stream of UsbAttachEvent objects. events()
 * names the two actions to receive, and transform() drops intents that carry no device extra, then
 * maps each remaining intent to an event.
 */
package app.usb2;

import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import app.di10.EventSource;

import io.reactivex.rxjava3.core.Observable;

import java.util.Arrays;

import receivers.ReactiveReceiver;

public class UsbAttachReceiver extends ReactiveReceiver {
    public UsbAttachReceiver(EventSource dependencies) {
        super(dependencies);
    }

    @Override
    public Iterable<String> events() {
        return Arrays.asList(UsbManager.ACTION_USB_DEVICE_ATTACHED,UsbManager.ACTION_USB_DEVICE_DETACHED);
    }

    @Override
    public Observable transform(Observable source) {
        return source
                .filter( item -> ((Intent) item).hasExtra(UsbManager.EXTRA_DEVICE))
                .map(item -> {
                    Intent intent = (Intent) item;
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    // Only the ATTACHED action gives true, compared ignoring case; DETACHED and
                    // any other action give false.
                    boolean attached = UsbManager.ACTION_USB_DEVICE_ATTACHED.equalsIgnoreCase(intent.getAction());

                    return new UsbAttachEvent(device, attached);
                });
    }
}
