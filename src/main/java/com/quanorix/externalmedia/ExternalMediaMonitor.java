/*
 * Debug monitor that writes a block listing every saved external medium whenever a snapshot is
 * taken. The block has a header line, then each entry's toString on its own line, and goes out
 * through logEvent. Its id is "external_medias_monitor".
 */
package com.quanorix.externalmedia;

import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.debugmonitor.FileDebugMonitorBase;
import com.quanorix.externalmedia.entity.ExternalMedia;
import com.quanorix.framework.settings.SettingsHelper;

import java.util.List;

public class ExternalMediaMonitor extends FileDebugMonitorBase {
    public final void logExternalMediaInfo() {
        StringBuilder detailOutput = new StringBuilder();
        detailOutput.append("------------ ");
        detailOutput.append("ALL_EXTERNAL_MEDIAS");
        detailOutput.append(" ------------\n");

        final List<ExternalMedia> videoSubItems = SettingsHelper.getList(AntivirusSettingKey.EXTERNAL_MEDIA_LIST);

        for (ExternalMedia media : videoSubItems) {
            detailOutput.append(media.toString());
            detailOutput.append("\n");
        }

        logEvent(detailOutput.toString());
    }

    @Override
    public boolean makeSnapshot(String description) {
        logExternalMediaInfo();
        // The media list is logged first. The base class's snapshot result is then returned
        // unchanged.
        return super.makeSnapshot(description);
    }

    @Override
    public String getDebugMonitorId() {
        return "external_medias_monitor";
    }
}
