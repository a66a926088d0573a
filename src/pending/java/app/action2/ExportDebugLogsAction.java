package app.action2;

import app.config.actions.ConfigActionSource;

import com.quanorix.customercare.core.domain.handler.CustomerCareUploader;

public final class ExportDebugLogsAction implements ConfigActionSource {
    public final CustomerCareUploader handler;
    public ExportDebugLogsAction(CustomerCareUploader handler) {
        this.handler = handler;
    }

    @Override
    public String name() {
        return "export_debug_logs";
    }
    /**
     * The argument is not used.
     */
    @Override
    public cp0.b_2 execute(String argument) {
        return handler.createAndUpload().K(bq0.a_2.d()).B(ap0.b_2.d());
    }
}
