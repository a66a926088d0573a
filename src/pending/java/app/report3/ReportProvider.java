package app.report3;

import com.quanorix.commoncore.core.localization.LocalizationServiceModule;

import app.device2.RequestHeader;
import app.device2.SessionInfo;
import app.viewmodel.ViewModelFactoryDelegate;
import app.viewmodel.ViewModelMarker;

public class ReportProvider implements ViewModelMarker, ViewModelFactoryDelegate {
    public RequestHeader createRequestHeader() {
        return ReportRequests.requestHeader();
    }

    /**
     * The clock is resolved through getViewModel from ViewModelFactoryDelegate each time a builder
     * is created.
     */
    public SessionInfo.SessionInfoBuilder createReportBuilder()
    {
        return ReportRequests.reportRequestBuilder((LocalizationServiceModule)getViewModel(LocalizationServiceModule.class));
    }
}
