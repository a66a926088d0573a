/*
 * Keeps the saved external-media list in settings in step with the storage volumes the system
 * reports, and announces changes as events. On Android N and later, mount, eject and bad removal
 * all funnel into refreshMediaList, as do a successful access grant and USB mass-storage attach or
 * detach after O. refreshMediaList compares the saved list with the current one by content URI.
 * Before N, mount and eject are turned straight into NEW_EXTERNAL_MEDIA_DETECTED or
 * EXTERNAL_MEDIA_UNMOUNTED events built from the path. onInit schedules a refresh that fires no
 * events, and clearAll releases persisted URI grants before emptying the list.
 */
package com.quanorix.externalmedia;

import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.commoncore.androidapi.StorageAccessUtils;
import com.quanorix.commoncore.common.GuiEventCode;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.debugmonitor.DebugEventsProvider;
import com.quanorix.externalmedia.common.ExternalMediaCmdCode;
import com.quanorix.externalmedia.common.ExternalMediaEventCode;
import com.quanorix.externalmedia.entity.ExternalMedia;
import com.quanorix.externalmedia.entity.ExternalMediaContentUriResult;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.Handler;
import com.quanorix.utilities.StringUtils;
import com.quanorix.utilities.USBDeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class ExternalMediaDetectionModule extends ModuleBase {
    /**
     * Wait in milliseconds (5 s) that onInit and both USB handlers apply before running
     * refreshMediaList.
     */
    private static final int MEDIA_UPDATE_DELAY = 5000;

    @Handler(declaredIn = ExternalMediaCmdCode.class, key = ExternalMediaCmdCode.Key.CLEAR_EXTERNAL_MEDIA_LIST)
    public void clearAll() {
        // Persistable URI permissions exist only from KitKat, so on older releases the list is
        // cleared without releasing any grants.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            for (ExternalMedia externalMedia : getSettingsProvider().getList(AntivirusSettingKey.EXTERNAL_MEDIA_LIST)) {
                // Only entries that hold a content URI carry a grant to release. Both read and
                // write flags are released, covering whatever subset the resolver module took.
                if (externalMedia.hasContentUri()) {
                    getApplicationContext().getContentResolver().releasePersistableUriPermission(Uri.parse(externalMedia.getSafeContentUri()),
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            }
        }
        // Clearing comes after the loop because the loop needs the stored entries to find their
        // URIs.
        getSettingsProvider().clearList(AntivirusSettingKey.EXTERNAL_MEDIA_LIST);
    }

    @Handler(declaredIn = ExternalMediaEventCode.class, key = ExternalMediaEventCode.Key.RESPONSE_EXTERNAL_MEDIA_ACCESS)
    public void onExternalMediaUnmounted(ExternalMediaContentUriResult result) {
        // A SUCCESSFUL access result triggers a refresh that fires events. An ERROR result does
        // nothing, and so does any result below N.
        if (result.getResultCode() == ExternalMediaContentUriResult.Code.SUCCESSFUL) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                refreshMediaList(true);
            }
        }
    }

    @Override
    public void onInit() {
        super.onInit();

        // refreshMediaList requires API N, hence the guard. Passing false updates settings without
        // firing mounted/unmounted events.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            UiThreadHandler.getInstance().invokeDelayed(() -> refreshMediaList(false), MEDIA_UPDATE_DELAY);
        }
    }

    @Handler(declaredIn = EventCode.class, key = EventCode.Key.MEDIA_BAD_REMOVAL)
    public void onMediaBadRemoval(String path) {
        // the same actions as in media eject
        onMediaEject(path);
    }

    @Handler(declaredIn = EventCode.class, key = EventCode.Key.MEDIA_EJECT)
    public void onMediaEject(String path) {
        // Null or empty paths are ignored. On N and later the path itself is unused because the
        // whole list is compared again. Before N the path alone becomes the ExternalMedia sent
        // with the unmounted event.
        if (!StringUtils.isNullOrEmpty(path)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                refreshMediaList(true);
            } else {
                ExternalMedia media = new ExternalMedia(path);
                getCommandProvider().fireEvent(ExternalMediaEventCode.EXTERNAL_MEDIA_UNMOUNTED, media);
            }
        }
    }

    @Handler(declaredIn = EventCode.class, key = EventCode.Key.MEDIA_MOUNT)
    public void onMediaMount(String path) {
        if (!StringUtils.isNullOrEmpty(path)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                refreshMediaList(true);
            } else {
                ExternalMedia media = new ExternalMedia(path);
                getCommandProvider().fireEvent(ExternalMediaEventCode.NEW_EXTERNAL_MEDIA_DETECTED, media);
            }

            // The debug entry is written on both branches and is tagged with the
            // ExternalMediaMonitor class.
            getProvider(DebugEventsProvider.class).logDebugEvent(ExternalMediaMonitor.class, EventCode.Key.MEDIA_MOUNT, ";path=[" + path + "]");
        }
    }

    @Handler(declaredIn = GuiEventCode.class, key = GuiEventCode.Key.USB_DEVICE_ATTACHED)
    public void onUsbDeviceAttached(final UsbDevice device) {

        // Only releases after O and mass-storage devices qualify. Any other USB device is neither
        // refreshed nor logged.
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.O) && USBDeviceUtils.isUSBMassStorageDevice(device)) {
            UiThreadHandler.getInstance().invokeDelayed(() -> refreshMediaList(true), MEDIA_UPDATE_DELAY);
            getProvider(DebugEventsProvider.class).logDebugEvent(ExternalMediaMonitor.class,
                    GuiEventCode.Key.USB_DEVICE_ATTACHED, ";deviceName=[" + device.getDeviceName() + "]",
                    "deviceManufacturer=[" + device.getManufacturerName() + "]",
                    "deviceManufacturer=[" + device.getProductName() + "]");
        }
    }

    @Handler(declaredIn = GuiEventCode.class, key = GuiEventCode.Key.USB_DEVICE_DETACHED)
    public void onUsbDeviceDetached(final UsbDevice device) {

        // Unlike attach, detach logs every USB device on releases after O. Only mass-storage
        // devices schedule the delayed refresh.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            if (USBDeviceUtils.isUSBMassStorageDevice(device)) {
                UiThreadHandler.getInstance().invokeDelayed(() -> refreshMediaList(true), MEDIA_UPDATE_DELAY);
            }

            getProvider(DebugEventsProvider.class).logDebugEvent(ExternalMediaMonitor.class,
                    GuiEventCode.Key.USB_DEVICE_DETACHED, ";deviceName=[" + device.getDeviceName() + "]",
                    "deviceManufacturer=[" + device.getManufacturerName() + "]",
                    "deviceManufacturer=[" + device.getProductName() + "]");
        }
    }

    /**
     * Compares the saved list with the system's list by getSafeContentUri. Example: saved {A, B}
     * and system {B, C}. B matches and is taken out of the system list. A has no match, so it is
     * removed from settings and reported as unmounted. C is left over, so it is added and reported
     * as new. Removals are processed before additions, and events fire only when informListeners
     * is true.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public final void refreshMediaList(boolean informListeners) {
        //get all medias in settings
        List<ExternalMedia> savedExternalMedias = new ArrayList<>(getSettingsProvider().getList(AntivirusSettingKey.EXTERNAL_MEDIA_LIST));
        //get all available medias in system
        List<ExternalMedia> allExternalMedias = getComponent(StorageAccessUtils.class).getAllExternalMedias();

        List<ExternalMedia> removedExternalMedias = new ArrayList<>();

        //find removed medias
        for (ExternalMedia savedExternalMedia : savedExternalMedias) {
            boolean stillExist = false;

            // Each system entry can pair with only one saved entry because a match is removed from
            // allExternalMedias. A second saved entry with the same URI therefore finds no match
            // and is treated as removed.
            for (ExternalMedia foundExternalMedia : allExternalMedias) {
                if (savedExternalMedia.getSafeContentUri().equals(foundExternalMedia.getSafeContentUri())) {
                    stillExist = true;
                    // The break right after this removal means the for-each iterator never
                    // advances over the modified list.
                    allExternalMedias.remove(foundExternalMedia);
                    break;
                }
            }

            if (!stillExist) {
                removedExternalMedias.add(savedExternalMedia);
            }
        }

        //remove disappeared medias from settings
        for (ExternalMedia removedExternalMedia : removedExternalMedias) {
            getSettingsProvider().removeList(AntivirusSettingKey.EXTERNAL_MEDIA_LIST, removedExternalMedia);

            if (informListeners) {
                getCommandProvider().fireEvent(ExternalMediaEventCode.EXTERNAL_MEDIA_UNMOUNTED, removedExternalMedia);
            }
        }

        //add new medias into settings
        for (ExternalMedia externalMedia : allExternalMedias) {
            getSettingsProvider().addList(AntivirusSettingKey.EXTERNAL_MEDIA_LIST, externalMedia);

            if (informListeners) {
                getCommandProvider().fireEvent(ExternalMediaEventCode.NEW_EXTERNAL_MEDIA_DETECTED, externalMedia);
            }
        }
    }
}
