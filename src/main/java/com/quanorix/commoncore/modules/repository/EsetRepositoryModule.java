/*
 * Downloads a requested application version from a remote repository when the
 * DOWNLOAD_APPLICATION_FROM_REPOSITORY command arrives. The handler builds an operation that runs
 * on a lazily created queueable task. The operation fetches and signature-checks the metadata
 * under the application's directory and finds the path listed for the requested version. It then
 * downloads that APK to a temporary file, renames it after its package name and fills the request
 * object with the package, version code and application name. On success the filled object is
 * fired as REPOSITORY_NEW_APP_DOWNLOAD. Failure paths mark the operation failed, and the error
 * callback fires nothing.
 */
package com.quanorix.commoncore.modules.repository;

import com.quanorix.commoncore.androidapi.NetworkConnection;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commoncore.modules.repository.ApplicationRepositoryParser.RepositoryVersion;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.ems2.nativeapi.common.SecurityModule;
import com.quanorix.endpoint.common.CmdCode;
import com.quanorix.endpoint.common.EventCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.framework.taskworker.QueueableTask;
import com.quanorix.framework.taskworker.TasksHelper;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EsetRepositoryModule extends ModuleBase {

    public QueueableTask m_task;

    @Handler(declaredIn = CmdCode.class, key = "DOWNLOAD_APPLICATION_FROM_REPOSITORY")
    private void downloadRequiredVersion(final ApplicationRepositoryData data) {
        QueueableTask.Operation<ApplicationRepositoryData> operation = new QueueableTask.Operation<ApplicationRepositoryData>() {

            @Override
            public ApplicationRepositoryData performOperation() {
                // The application id maps to a directory path on the repository server.
                String appRepositoryServerUrl = getEsetRepositoryUrl() + data.getApplicationId().replaceAll("\\.", "/")
                                                                        + "/";
                // With base URL B and application id a.b.c, the directory is B + "a/b/c/" and the
                // metadata is read from B + "a/b/c/metadata".
                List<RepositoryVersion> versions = getVersionsFromRepositoryServer(appRepositoryServerUrl);

                // Stays null on each failure path; it becomes the request object only when
                // handleDownloadApplication succeeds.
                ApplicationRepositoryData appData = null;
                if (versions.isEmpty()) {
                    markAsFailed();
                } else {
                    // A null or empty path means the requested version is not listed, which marks
                    // the operation failed.
                    String downloadPath = getDownloadPathForVersion(data.getVersion(), versions);

                    if (!StringUtils.isNullOrEmpty(downloadPath)) {
                        // Passes the still-null appData, which comes back null when the download
                        // or the rename fails.
                        appData = handleDownloadApplication(appData, appRepositoryServerUrl, downloadPath);
                    } else {
                        markAsFailed();
                    }
                }
                return appData;
            }

            public final String downloadFile(String fileUrl, String path) {
                NetworkConnection.Builder connectionBuilder = new NetworkConnection.Builder();
                connectionBuilder.setUrl(fileUrl);
                connectionBuilder.setMode(NetworkConnection.MODE_DOWNLOAD);

                // download(path) reports success as a boolean; on false the caller gets null
                // instead of the path.
                if (!connectionBuilder.build().download(path)) {
                    path = null;
                }
                return path;
            }

            public final String getDownloadPathForVersion(String reqVersion, List<RepositoryVersion> versions) {
                for (RepositoryVersion version : versions) {
                    // Matching is exact string equality, so "1.0" does not match "1.0.0", and the
                    // first listed entry with that version wins.
                    if (reqVersion.equals(version.getVersion())) {
                        return version.getPath();
                    }
                }

                return null;
            }

            public final List<RepositoryVersion> getVersionsFromRepositoryServer(String url) {
                List<RepositoryVersion> versions = new ArrayList<>();
                // The file name is appended directly, so url must already end with a separator, as
                // performOperation ensures.
                String repositoryServerUrl = url + "metadata";

                NetworkConnection.Builder connectionBuilder = new NetworkConnection.Builder();
                connectionBuilder.setUrl(repositoryServerUrl);
                connectionBuilder.setMode(NetworkConnection.MODE_DOWNLOAD);

                NetworkConnection connection = connectionBuilder.build();
                ByteArrayOutputStream outputMetadataFile = new ByteArrayOutputStream();
                // A failed download or an invalid signature leaves the empty list, which
                // performOperation treats as failure.
                if (connection.download(outputMetadataFile)) {
                    ByteArrayOutputStream outputData = new ByteArrayOutputStream();
                    // Only the payload that the signature check writes into outputData is parsed,
                    // not the raw download; new String decodes it with the platform default
                    // charset.
                    if (SecurityModule.validateDataSignature(outputMetadataFile.toByteArray(), 1, outputData)) {
                        versions = ApplicationRepositoryParser.parseRepositoryVersions(new String(outputData.toByteArray()));
                    } else {
                        Logger.error(EsetRepositoryModule.class, "Downloaded data signature invalid: " + url);
                    }
                }

                return versions;
            }

            public final ApplicationRepositoryData handleDownloadApplication(ApplicationRepositoryData appData, String repoServerUrl, String downloadPath) {
                try {
                    // "temp" in this name is later replaced by the package name, so a package
                    // com.app.x is downloaded as temp.apk and ends up as com.app.x.apk in the same
                    // directory.
                    final String tempFileName = "temp.apk";

                    // getOutputPath is used as a directory prefix, and no separator is added.
                    String outputPath = data.getOutputPath() + tempFileName;
                    String tempAppFilePath = downloadFile(repoServerUrl + downloadPath, outputPath);

                    if (!StringUtils.isNullOrEmpty(tempAppFilePath)) {
                        PackageManager apiService = AndroidApiServiceManager.get(PackageManager.class);

                        String packageName = apiService.getPackageFromArchive(tempAppFilePath);
                        String newAppFilePath = data.getOutputPath() + tempFileName.replace("temp", packageName);

                        File oldFile = new File(tempAppFilePath);
                        File newFile = new File(newAppFilePath);
                        // If the rename fails, the operation is marked failed and the still-null
                        // appData is returned, so the file keeps its temporary name.
                        if (!oldFile.renameTo(newFile)) {
                            markAsFailed();
                            return appData;
                        }

                        // The request object itself is filled and returned, so the success event
                        // carries the same instance the handler received.
                        appData = data;
                        appData.setOutputPath(newAppFilePath);
                        appData.setPackageName(packageName);
                        // The version code and name are read from the renamed file, which is why
                        // these calls come after the rename.
                        appData.setVersionCode(apiService.getApplicationVersionCodeFromArchive(newAppFilePath));
                        appData.setApplicationName(apiService.getAppNameFromArchive(newAppFilePath));
                    }
                } catch (Exception e) {
                    // Any exception, including one from the package manager calls, is logged
                    // instead of rethrown, and appData is returned as it stood at that point.
                    Logger.error(getClass(), e);
                }
                return appData;
            }
        };

        operation.setListener(new QueueableTask.OperationListener<ApplicationRepositoryData>() {
            @Override
            public void onSuccess(ApplicationRepositoryData result) {
                CommandHelper.fireEvent(EventCode.REPOSITORY_NEW_APP_DOWNLOAD, result);
            }

            @Override
            public void onError() {
            }
        });

        // Every download request goes through the one task that getTask keeps for this module.
        TasksHelper.processTask(getTask(), operation);
    }

    public String getEsetRepositoryUrl() {
        // A configured repository URL setting takes precedence; otherwise a built-in base URL is
        // used, and either one must end with a separator because paths are appended to it.
        return SettingsHelper.isSet(SettingKey.ESET_REPOSITORY_URL) ? SettingsHelper.get(SettingKey.ESET_REPOSITORY_URL)
                                                                    : "https://repository.example/v1/";
    }

    public final QueueableTask getTask() {
        // Created on first use and reused for every later download.
        if (m_task == null) {
            m_task = new QueueableTask(EsetRepositoryModule.class);
        }

        return m_task;
    }
}
