/*
 * Downloads an application package from the URL held in a descriptor's required application into
 * an install_apps folder under external storage, then reads the package name, version code and
 * display name from the archive back into that required application. processCommand is the entry
 * point and dispatches on the command code: 100 runs the download, and 101 deletes every file in
 * that folder. downloadApplication checks the network and inputs, picks a file path with
 * getOutputFilePath, fetches the file with downloadAppToPath, and always publishes the descriptor
 * through setResult.
 */
package com.quanorix.mdmcore.core.tasks;

import com.quanorix.commoncore.androidapi.Network;
import com.quanorix.commoncore.androidapi.NetworkConnection;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.core.taskworker.TaskWithCommands;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.mdmcore.core.entities.InstallTaskRequiredApplication;
import com.quanorix.mdmcore.core.tasks.operations.DownloadApplicationOperationDescriptor;
import com.quanorix.utilities.StringUtils;

import java.io.File;

/**
 * Task for downloading an application from the server. After a successful download, the package name, version code
 * and application name are read from the downloaded archive.
 */
public class MDMDownloadApplicationTask extends TaskWithCommands<DownloadApplicationOperationDescriptor> {

    /**
     * Returns null when external storage is unavailable or fileName is null or empty; otherwise,
     * for example, fileName "123" gives "<external dir for install_apps>/123.apk".
     */
    public static String getOutputFilePath(String fileName) {
        final Storage storage = ApplicationComponents.getAndroidApi(Storage.class);
        String filePath = null;
        if (storage.isExternalFilesDirectoryAvailable() && !StringUtils.isNullOrEmpty(fileName)) {
            final String dirName = "install_apps";
            filePath = storage.getExternalFilesDirectory(dirName) + File.separator + fileName + ".apk";
        }
        return filePath;
    }

    /**
     * Removes all downloaded application files
     */
    public void cleanupAppTempFiles() {
        final Storage storage = ApplicationComponents.getAndroidApi(Storage.class);
        if (storage.isExternalFilesDirectoryAvailable()) {
            final String dirName = "install_apps";
            // Only direct children are deleted, and listFiles returns null when the folder is
            // missing or not a directory, which the null check covers.
            final File appsDir = new File(storage.getExternalFilesDirectory(dirName));
            final File[] files = appsDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Returns whatever the connection's download reports, and closes the connection in the finally
     * block, so it is released even when the download throws; such an exception still reaches the
     * caller.
     */
    public final boolean downloadAppToPath(
            InstallTaskRequiredApplication requiredApplication,
            String filePath) {
        boolean success = false;
        NetworkConnection.Builder builder = new NetworkConnection.Builder();
        builder.setUrl(requiredApplication.getApplicationUrl());
        builder.setMode(NetworkConnection.MODE_DOWNLOAD);
        final NetworkConnection connection = builder.build();
        try {
            success = connection.download(filePath);
        } finally {
            connection.close();
        }
        return success;
    }

    /**
     * Downloads the specified application. If the downloading is successful, the package name, version code and
     * application name are read from the downloaded apk file and stored in the required application.
     *
     * @param downloadApplicationOperationDescriptor Descriptor holding the required application; receives the result.
     * @return True if the application was downloaded
     */
    public boolean downloadApplication(DownloadApplicationOperationDescriptor downloadApplicationOperationDescriptor) {
        boolean success = false;
        Network network = AndroidApiServiceManager.get(Network.class);
        if (network.isNetworkAvailable()) {
            InstallTaskRequiredApplication requiredApplication = downloadApplicationOperationDescriptor.getRequiredApplication();
            if (requiredApplication != null && !StringUtils.isNullOrEmpty(requiredApplication.getApplicationUrl())) {
                // The current time in milliseconds becomes the file name, so each download gets
                // its own file in the folder that command 101 later clears.
                String filePath = getOutputFilePath(String.valueOf(System.currentTimeMillis()));
                if (!StringUtils.isNullOrEmpty(filePath)) {
                    // The path is recorded before downloading, so it stays set even when the
                    // download fails.
                    requiredApplication.setDownloadFilePath(filePath);
                    if (downloadAppToPath(requiredApplication, filePath)) {
                        // Success depends only on the download; the archive reads that follow
                        // cannot turn it to false.
                        success = true;
                        PackageManager packageManager = AndroidApiServiceManager.get(PackageManager.class);
                        String packageName = packageManager.getPackageFromArchive(filePath);
                        // An empty package name or a zero version code leaves the existing value
                        // in place, but the application name is overwritten with whatever the
                        // archive read returns.
                        if (!StringUtils.isNullOrEmpty(packageName)) {
                            requiredApplication.setPackageName(packageName);
                        }
                        int versionCode = packageManager.getApplicationVersionCodeFromArchive(filePath);
                        if (versionCode != 0) {
                            requiredApplication.setApplicationVersion(versionCode);
                        }
                        String appName = packageManager.getAppNameFromArchive(filePath);
                        requiredApplication.setApplicationName(appName);
                    } else {
                        downloadApplicationOperationDescriptor.setResult(11);
                    }
                } else {
                    // Result 10 is used only when no output path could be built; missing network,
                    // a missing application or URL, and a failed download all use 11.
                    downloadApplicationOperationDescriptor.setResult(10);
                }
            } else {
                downloadApplicationOperationDescriptor.setResult(11);
            }
        } else {
            downloadApplicationOperationDescriptor.setResult(11);
        }
        // This runs on every path, so the descriptor is published on success too, with its result
        // left as it was.
        setResult(downloadApplicationOperationDescriptor);
        return success;
    }

    @Override
    public boolean processCommand(DownloadApplicationOperationDescriptor descriptor) {
        boolean success = false;
        switch (descriptor.getCommand()) {
            case 100:
                success = downloadApplication(descriptor);
                if (!success) {
                    // Only a failed download marks the run as failed; cleanup and unknown commands
                    // always report success.
                    markRunAsFailed();
                }
                break;
            case 101: {
                cleanupAppTempFiles();
                success = true;
                break;
            }
            default:
                success = true;
                break;
        }
        return success;
    }

}
