/*
 * Declares the four UI event codes that the resolver module fires, each built from a string in Key
 * together with the payload type it carries. Threats found carries a ScanReport and scan options
 * carry an ExternalMedia. Scan start and finish are created without a class and carry NoData.
 */
package com.quanorix.externalmedia;

import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.externalmedia.entity.ExternalMedia;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;

public class ExternalMediaUIEventCode extends EventCodeFactory {
    public interface Key {
        String UI_DISPLAY_THREATS_FOUND = "UI_DISPLAY_THREATS_FOUND";
        String UI_DISPLAY_SHOW_SCAN_OPTIONS = "UI_DISPLAY_SHOW_SCAN_OPTIONS";
        String UI_DISPLAY_EXTERNAL_MEDIA_SCAN_START = "UI_DISPLAY_EXTERNAL_MEDIA_SCAN_START";
        String UI_DISPLAY_EXTERNAL_MEDIA_SCAN_FINISHED = "UI_DISPLAY_EXTERNAL_MEDIA_SCAN_FINISHED";
    }

    public static final EventCodeItem<ScanReport> UI_DISPLAY_THREATS_FOUND =
            newEventCode(Key.UI_DISPLAY_THREATS_FOUND, ScanReport.class);

    public static final EventCodeItem<ExternalMedia> UI_DISPLAY_SHOW_SCAN_OPTIONS =
            newEventCode(Key.UI_DISPLAY_SHOW_SCAN_OPTIONS, ExternalMedia.class);

    public static final EventCodeItem<NoData> UI_DISPLAY_EXTERNAL_MEDIA_SCAN_START =
            newEventCode(Key.UI_DISPLAY_EXTERNAL_MEDIA_SCAN_START);

    public static final EventCodeItem<NoData> UI_DISPLAY_EXTERNAL_MEDIA_SCAN_FINISHED =
            newEventCode(Key.UI_DISPLAY_EXTERNAL_MEDIA_SCAN_FINISHED);

}
