/*
 * Renders an antitheft section for a text report. It writes a header and whether antitheft is on.
 * Only when it is on, it adds the SIM matching setting and the value from TelephonyInfo. render
 * builds and returns the whole string without suspending and ignores the continuation.
 */
package app.report;

import app.files.ReportBuilder;
import app.files.ReportElement;
import device2.TelephonyInfo;
import com.quanorix.framework.settings.SettingsServiceModule;
import settings.antitheft.AntiTheftSettings;

public final class AntitheftDebugInfo implements ReportElement {

    public final SettingsServiceModule settings;
    public final TelephonyInfo simInfo;

    public AntitheftDebugInfo(SettingsServiceModule settings, TelephonyInfo simInfo) {
        this.settings = settings;
        this.simInfo = simInfo;
    }

    @Override
    public Object render(kotlin.coroutines.Continuation $completion) {
        ReportBuilder reportBuilder = new ReportBuilder();
        reportBuilder.appendHeader("Antitheft");
        // The cast and unboxing need a non-null Boolean in this setting, or they throw.
        boolean antiTheftActive = ((Boolean) settings.get(AntiTheftSettings.ANTI_THEFT_ACTIVE)).booleanValue();
        reportBuilder.appendStatus("Antitheft", antiTheftActive);
        if (antiTheftActive) {
            // String.valueOf prints a null setting as "null" rather than failing.
            reportBuilder.appendField("Sim matching:", String.valueOf(settings.get(AntiTheftSettings.ANTI_THEFT_ACTIVE_SIM_MATCHING)));
            reportBuilder.appendField("Current IMSI:", simInfo.getDeviceId());
        }
        return reportBuilder.toString();
    }
}
