/*
 * Declares the requests-history log as a BaseLogger with its own base name and size limit.
 */
package ecp.report;

import androidx.annotation.NonNull;

import app.log.file.BaseLogger;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;

import javax.inject.Inject;

import kotlin.time.Clock;

/**
 * Log named apart from the "ecp" report. parseCommandName writes its trace entries under this
 * class.
 */
public class EcpRequestsHistory extends BaseLogger {

    /**
     * Takes its values from the same qualified build-version and logs-directory bindings as
     * EcpLogReport.
     */
    @Inject
    public EcpRequestsHistory(@BuildVersionName @NonNull String buildVersion,
                              @LogsDirectory @NonNull File logsDirectory,
                              @NonNull Clock client) {
        super(buildVersion, logsDirectory, client);
    }

    @Override
    public String getBaseName() {
        return "ecp_requests_history";
    }

    @Override
    public int getMaxSize() {
        return 2000;
    }
}
