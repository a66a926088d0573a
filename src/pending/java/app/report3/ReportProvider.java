/*
 * Exposes report request parts through the static helpers of ReportRequests: a header holding the
 * device model and manufacturer, and a session builder whose parts are rebuilt on every call.
 */
package app.report3;

import com.quanorix.commoncore.core.localization.LocalizationServiceModule;

import app.device2.RequestHeader;
import app.device2.SessionInfo;
import com.quanorix.framework.environment.IEnvironmentInjector;
import app.viewmodel.ViewModelMarker;

public class ReportProvider implements ViewModelMarker, IEnvironmentInjector {
    public RequestHeader createRequestHeader() {
        // Each call builds a new header from a fresh device lookup.
        return ReportRequests.requestHeader();
    }

    /**
     * The clock is resolved through getViewModel from IEnvironmentInjector each time a builder
     * is created.
     */
    public SessionInfo.SessionInfoBuilder createReportBuilder()
    {
        // The localization module fetched here supplies the language code that fills the profile's
        // OS-version slot.
        return ReportRequests.reportRequestBuilder((LocalizationServiceModule)getComponent(LocalizationServiceModule.class));
    }
}
