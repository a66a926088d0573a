/*
 * Decides what happens as external media come and go, following the stored removable-media action.
 * A new medium is ignored during the first minute after boot. Otherwise it is queued and scanned
 * under ALWAYS_SCAN, or offered to the UI as scan options under SHOW_OPTIONS. The queue head is
 * taken once when media are added and again after every on-demand scan finishes. On unmount, a
 * running external-media scan is cancelled, and 300 ms later the unresolved threats on that medium
 * are sent for removal without user interaction. A storage-access result is turned into a
 * persisted content URI and reported as RESPONSE_EXTERNAL_MEDIA_ACCESS.
 */
package com.quanorix.externalmedia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quanorix.antiviruscore.common.AntivirusScannerSettingsFactory;
import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.common.entities.CancelScanReason;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.ScanData;
import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.externalmedia.common.ExternalMediaCmdCode;
import com.quanorix.externalmedia.common.ExternalMediaEventCode;
import com.quanorix.externalmedia.entity.ExternalMedia;
import com.quanorix.externalmedia.entity.ExternalMediaAccessResponse;
import com.quanorix.externalmedia.entity.ExternalMediaContentUriResult;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsHelper;

import java.util.LinkedList;
import java.util.List;

public class ExternalMediaResolverModule extends ModuleBase {
    /**
     * FIFO of media waiting for a scan: entries are added at the tail and taken with remove(0)
     * from the head.
     */
    public List<ExternalMedia> m_queueScannedMedias = new LinkedList<>();

    @Handler(declaredIn = ExternalMediaCmdCode.class, key = ExternalMediaCmdCode.Key.GET_REMOVABLE_MEDIA_ACTION)
    public int getRemovableMediaAction() {
        return SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_REMOVABLE_MEDIA_ACTION);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public final Uri handleContentUriResultIntent(@Nullable Intent intent) {
        // Returns null when the intent or its data is null, and then no permission is taken. The
        // caller maps null to an ERROR result.
        Uri result = null;
        if (intent != null) {
            result = intent.getData();
            if (result != null) {
                // Only the read/write grant bits of the result intent are kept. For example, an
                // intent granting only read persists only read.
                int takeFlags = intent.getFlags();
                takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                ApplicationComponents.getApplicationContext().getContentResolver().takePersistableUriPermission(result, takeFlags);
            }
        }
        return result;
    }

    @Handler(declaredIn = ExternalMediaEventCode.class, key = ExternalMediaEventCode.Key.ON_EXTERNAL_MEDIA_ACCESS_RESPONSE)
    public void handleExternalMediaAccessResponse(ExternalMediaAccessResponse respons) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Any result code other than RESULT_OK, such as a cancel, reports ERROR. Below KitKat
            // nothing is fired at all.
            if (respons.getResultCode() == Activity.RESULT_OK) {
                Uri contentUri = handleContentUriResultIntent(respons.getData());
                CommandHelper.fireEvent(ExternalMediaEventCode.RESPONSE_EXTERNAL_MEDIA_ACCESS,
                        contentUri != null
                                ? new ExternalMediaContentUriResult(contentUri.toString())
                                : new ExternalMediaContentUriResult(ExternalMediaContentUriResult.Code.ERROR));
            } else {
                CommandHelper.fireEvent(ExternalMediaEventCode.RESPONSE_EXTERNAL_MEDIA_ACCESS,
                        new ExternalMediaContentUriResult(ExternalMediaContentUriResult.Code.ERROR));
            }
        }
    }

    public final void handleExternalMediaScanReport(ScanReport report) {
        // A positive unresolved-threat count sends the report to the UI. Zero sends only a
        // data-less "finished" notice.
        if (report.getReportedUnresolvedThreatsCount() > 0) {
            CommandHelper.fireEvent(ExternalMediaUIEventCode.UI_DISPLAY_THREATS_FOUND, report);
        } else {
            CommandHelper.fireEvent(ExternalMediaUIEventCode.UI_DISPLAY_EXTERNAL_MEDIA_SCAN_FINISHED);
        }
    }

    @Handler(declaredIn = EventCode.class, key = EventCode.Key.ON_DEMAND_SCAN_FINISHED)
    public void handleOnDemandScanFinished(ScanReport report) {
        // Silent reports and other scan types produce no UI events, but the queue still advances
        // after every finished scan.
        if (!report.isSilent() && report.getScanType() == ScanReport.ScanType.EXTERNAL_MEDIA_SCAN) {
            handleExternalMediaScanReport(report);
        }
        tryInvokeScanForNextAvailableExternalMedia();
    }

    @Handler(declaredIn = EventCode.class, key = EventCode.Key.ON_DEMAND_SCAN_STARTED)
    public void handleOnDemandScanStarted(ScanData scanData) {
        if (scanData.getScanType() == ScanReport.ScanType.EXTERNAL_MEDIA_SCAN) {
            CommandHelper.fireEvent(ExternalMediaUIEventCode.UI_DISPLAY_EXTERNAL_MEDIA_SCAN_START);
        }
    }

    @Handler(declaredIn = ExternalMediaCmdCode.class, key = ExternalMediaCmdCode.Key.INVOKE_REMOVABLE_MEDIA_SCAN_ACTION)
    public void handleRemovableMediaAction(String path) {
        scanExternalMedia(path);
    }

    @Handler(declaredIn = ExternalMediaCmdCode.class, key = ExternalMediaCmdCode.Key.SET_REMOVABLE_MEDIA_ACTION)
    public void handleSetRemovableMedia(int scanMode) {
        SettingsHelper.set(AntivirusSettingKey.ANTIVIRUS_REMOVABLE_MEDIA_ACTION, scanMode);
    }

    public final boolean isResolverAvailable() {
        return SystemClock.elapsedRealtime() > 60000; //minute from system boot up
    }

    @Handler(declaredIn = ExternalMediaEventCode.class, key = ExternalMediaEventCode.Key.EXTERNAL_MEDIA_UNMOUNTED)
    public void onExternalMediaUnmounted(ExternalMedia media) {
        // A null report means no scan is running, so nothing is cancelled.
        ScanReport runningScanReport = CommandHelper.send(CmdCode.ANTIVIRUS_GET_RUNNING_SCAN_REPORT).getResult();

        if (runningScanReport != null && runningScanReport.getScanType() == ScanReport.ScanType.EXTERNAL_MEDIA_SCAN) {
            //cancel on-demand scan
            CommandHelper.send(CmdCode.ANTIVIRUS_ODSCAN_CANCEL, CancelScanReason.EXTERNAL_MEDIA_UNMOUNTED);
        }

        // Threat resolution is deferred by 300 ms on the UI thread, after the cancel request has
        // been sent.
        UiThreadHandler.getInstance().invokeDelayed(() -> resolveThreatsOfUnmountedMedia(media), 300);

    }

    @Handler(declaredIn = ExternalMediaEventCode.class, key = ExternalMediaEventCode.Key.NEW_EXTERNAL_MEDIA_DETECTED)
    public void onNewExternalMediaDetected(ExternalMedia media) {
        // Media detected within the first 60 s after boot are dropped, not deferred.
        if (isResolverAvailable()) {
            int removableMediaAction = getRemovableMediaAction();
            // Any other value, including DO_NOT_SCAN, takes no action.
            switch (removableMediaAction) {
                case ExternalMediaSetting.ALWAYS_SCAN:
                    m_queueScannedMedias.add(media);
                    tryInvokeScanForNextAvailableExternalMedia();
                    break;
                case ExternalMediaSetting.SHOW_OPTIONS:
                    CommandHelper.fireEvent(ExternalMediaUIEventCode.UI_DISPLAY_SHOW_SCAN_OPTIONS, media);
                    break;
            }
        }
    }

    public final void resolveThreatsOfUnmountedMedia(ExternalMedia media) {
        // A null or empty threat list sends nothing. If there are threats but none on this medium,
        // an empty list is still sent.
        List<FoundThreat> threats = getCommandProvider().send(CmdCode.ANTIVIRUS_GET_CURRENT_UNRESOLVED_THREATS).getResult();
        List<FoundThreat> resolvedThreats = new LinkedList<>();

        if (threats != null && !threats.isEmpty()) {
            for (FoundThreat threat : threats) {
                // A threat belongs to the medium when its path is the medium path or lies under it.
                String mediaPath = media.getPath();
                // Example: a medium at /m gives /m/. The path /m/a.apk matches, while /m2/a.apk
                // does not, so sibling media with a shared prefix are kept apart.
                String mediaDir = mediaPath.endsWith("/") ? mediaPath : mediaPath + "/";
                if (threat.getPath().equals(mediaPath) || threat.getPath().startsWith(mediaDir)) {
                    resolvedThreats.add(threat);
                }
            }

            CommandHelper.send(CmdCode.ANTIVIRUS_REMOVE_THREATS_WITHOUT_USER_INTERACTION, resolvedThreats);
        }
    }

    public final void scanExternalMedia(String path) {
        // The EXTERNAL_MEDIA_SCAN type set here is what handleOnDemandScanStarted and
        // handleOnDemandScanFinished check to route UI events.
        ScanData scanData = new ScanData(ScanReport.ScanType.EXTERNAL_MEDIA_SCAN,
                AntivirusScannerSettingsFactory.getOnExternalMediaScanCommand(path),
                AntivirusScannerSettingsFactory.getScannerSettings(AntivirusScannerSettingsFactory.ScannerSettingsCategory.EXTERNAL_MEDIA));
        CommandHelper.send(CmdCode.ANTIVIRUS_ODSCAN_START, scanData);
    }

    public final void tryInvokeScanForNextAvailableExternalMedia() {
        // An empty queue does nothing, and each call starts at most one scan.
        if (!m_queueScannedMedias.isEmpty()) {
            ExternalMedia mediaToScan = m_queueScannedMedias.remove(0);

            scanExternalMedia(mediaToScan.getPath());
        }
    }

}
