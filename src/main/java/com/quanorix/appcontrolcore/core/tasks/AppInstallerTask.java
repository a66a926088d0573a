/*
 * Downloads a required application's installer from the rule's install URL into a temporary file
 * and tries a silent install. doWork takes the rule as input and records it as the result. It
 * downloads only when the network is available, and installs only if a package name can be read
 * from the archive. Afterwards it closes the connection and deletes the file.
 */
package com.quanorix.appcontrolcore.core.tasks;

import com.quanorix.appcontrolcore.common.rule.RequiredApplicationRule;
import com.quanorix.commoncore.androidapi.EndpointPackageManager;
import com.quanorix.commoncore.androidapi.Network;
import com.quanorix.commoncore.androidapi.NetworkConnection;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.core.taskworker.NetworkTask;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.taskworker.IQueueableTask;
import com.quanorix.utilities.FileUtils;
import com.quanorix.utilities.StringUtils;

import java.io.File;

public class AppInstallerTask extends NetworkTask implements IQueueableTask {

    public String m_tempDirectory;

    public AppInstallerTask(String tempDir) {
        super();

        m_tempDirectory = tempDir;
    }

    @Override
    public void doWork(Object input) {
        super.doWork(input);

        // The input must be a RequiredApplicationRule; anything else throws ClassCastException
        // here.
        RequiredApplicationRule ruleItem = (RequiredApplicationRule) input;
        // The result is set before any work, so callers get the rule back whether the run succeeds
        // or is marked failed.
        setResult(ruleItem);

        Network network = ApplicationComponents.getAndroidApi(Network.class);

        if (network.isNetworkAvailable()) {

            NetworkConnection.Builder builder = new NetworkConnection.Builder();
            builder.setUrl(ruleItem.getInstallUrl());
            builder.setMode(NetworkConnection.MODE_DOWNLOAD);
            // 10 minutes
            builder.setTimeout(600000);

            NetworkConnection connection = builder.build();
            if (connection.download(getTempFilePath())) {

                PackageManager apiPackageManager = ApplicationComponents.getAndroidApi(PackageManager.class);
                String packageName = apiPackageManager.getPackageFromArchive(getTempFilePath());

                if (!StringUtils.isNullOrEmpty(packageName)) {

                    // Fetches the same PackageManager API again and casts it, so the registered
                    // implementation must be an EndpointPackageManager.
                    EndpointPackageManager endpointPm = (EndpointPackageManager) ApplicationComponents.getAndroidApi(PackageManager.class);
                    endpointPm.tryInstallSilent(getTempFilePath(), packageName);
                }
            } else {
                markRunAsFailed();
            }

            connection.close();

            FileUtils.removeFile(getTempFilePath());
        } else {
            markRunAsFailed();
        }
    }

    public final String getTempFilePath() {
        // Every run uses the same file name in m_tempDirectory, so the path is identical across
        // calls.
        final File tmpFile = new File(m_tempDirectory, "install.tmp");

        return tmpFile.getPath();
    }
}
