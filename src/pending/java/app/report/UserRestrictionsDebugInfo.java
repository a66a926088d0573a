/*
 * Renders a "User restrictions" report section. It writes one line for every UserRestriction
 * value, in enum order: the restriction's label and the current setting for its key. render
 * returns the string without suspending and ignores the continuation.
 */
package app.report;

import app.files.ReportBuilder;
import app.files.ReportElement;
import app.policy.UserRestriction;
import com.quanorix.framework.settings.SettingsServiceModule;

public final class UserRestrictionsDebugInfo implements ReportElement {

    public final SettingsServiceModule settings;

    public UserRestrictionsDebugInfo(SettingsServiceModule settings) {
        this.settings = settings;
    }

    @Override
    public Object render(kotlin.coroutines.Continuation $completion) {
        ReportBuilder reportBuilder = new ReportBuilder();
        reportBuilder.appendHeader("User restrictions");
        for (UserRestriction restriction : UserRestriction.values()) {
            // String concatenation prints a null setting as "null" rather than failing.
            reportBuilder.appendLine(restriction.getLabel() + " : " + settings.get(restriction.getSettingKey()));
        }
        return reportBuilder.toString();
    }
}
