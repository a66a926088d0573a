/*
 * Checks a remote repository for a newer build of the app, downloads it and installs it. While
 * doing so it moves the shared version-check state through IN_PROGRESS, NEW_VERSION_DOWNLOADING,
 * NEW_VERSION_READY_TO_UPDATE or UP_TO_DATE. A scheduled performVersionCheck runs
 * downloadMetaFile, whose background operation fetches a signed metadata file, verifies it and
 * hands it to a native command that answers with a version, a download link and a size. A newer
 * version chains into downloadNewVersion. All background work goes through one lazily created
 * queued task, and each success callback stores its result in m_versionUpdateInfo, which
 * isApkFileAvailable and handleInstall then read.
 */
package com.quanorix.commoncore.core.module.modules.repository;

import com.quanorix.commoncore.androidapi.NetworkConnection;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.common.entities.VersionCheckState;
import com.quanorix.commoncore.core.helpers.VersionCheckHelper;
import com.quanorix.commoncore.core.module.modules.versioncheck.VersionCheckModuleBase;
import com.quanorix.commoncore.core.servicemodules.SchedulerServiceModule;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.common.StandardEsetXmlData;
import com.quanorix.commontools.common.entities.VersionUpdateInfo;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.ems2.nativeapi.common.SecurityModule;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.entities.ParametrizedAction;
import com.quanorix.framework.taskworker.QueueableTask;
import com.quanorix.framework.taskworker.TasksProvider;
import com.quanorix.logger.Logger;
import com.quanorix.logger.Utils;
import com.quanorix.nativeapi.framework.NativeBinaryReader;
import com.quanorix.nativeapi.framework.NativeBinaryWriter;
import com.quanorix.nativeapi.framework.NativeCommandHandler;
import com.quanorix.utilities.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class EsetRepositoryV3Module extends VersionCheckModuleBase {

    /**
     * Created on first use by getTask and reused for every operation this module queues.
     */
    public QueueableTask m_task;
    /**
     * Read from product configuration in onInit; while it is empty, getEsetRepositoryUrl still
     * appends a trailing '/' to the base.
     */
    public String m_applicationId;

    public EsetRepositoryV3Module() {
        m_applicationId = "";
    }

    /**
     * Recovers an APK left by an earlier download: each file in the download folder whose archive
     * version code is above the running build is kept, and every other file is deleted. The first
     * kept file becomes m_versionUpdateInfo only when none is set yet, with its own length as the
     * size, so the size check in isApkFileAvailable passes for it.
     */
    public final void cleanupDownloadedApkFiles() {
        QueueableTask.Operation<VersionUpdateInfo> operation = new QueueableTask.Operation<VersionUpdateInfo>() {
            @Override
            public VersionUpdateInfo performOperation() {
                String downloadFolder = getDownloadFolder();

                if (!StringUtils.isNullOrEmpty(downloadFolder)) {
                    File dir = new File(downloadFolder);

                    if (dir.exists() && dir.isDirectory()) {
                        File[] files = dir.listFiles();

                        if (files != null) {
                            PackageManager pm = getComponent(PackageManager.class);

                            for (File file : files) {
                                if (pm.getApplicationVersionCodeFromArchive(file.getAbsolutePath()) > BuildInfo.getBuildVersionCode()) {
                                    if (m_versionUpdateInfo == null) {
                                        m_versionUpdateInfo =
                                                new VersionUpdateInfo(pm.getApplicationVersionNameFromArchive(file.getAbsolutePath()),
                                                        file.getAbsolutePath(), file.length());

                                        m_versionUpdateInfo.setDownloadedFilePath(new File(file.getAbsolutePath()));
                                    }
                                } else {
                                    file.delete();
                                }
                            }
                        }
                    }
                }

                // An already set m_versionUpdateInfo is returned unchanged, so the success
                // callback keeps it and reports it as ready.
                return m_versionUpdateInfo;
            }
        };

        operation.setOnSuccess(new ParametrizedAction<VersionUpdateInfo>() {
            @Override
            public void performAction(VersionUpdateInfo versionUpdateInfo) {
                m_versionUpdateInfo = versionUpdateInfo;

                switchToState(versionUpdateInfo != null ? VersionCheckState.NEW_VERSION_READY_TO_UPDATE : VersionCheckState.UP_TO_DATE);
            }
        });

        getProvider(TasksProvider.class).processTask(getTask(), operation);
    }

    /**
     * Sets IN_PROGRESS at once, then queues the metadata fetch; the state moves on only in the
     * success callback.
     */
    public final void downloadMetaFile() {
        switchToState(VersionCheckState.IN_PROGRESS);

        QueueableTask.Operation<VersionUpdateInfo> operation = new QueueableTask.Operation<VersionUpdateInfo>() {

            private byte[] downloadMetaFile() {
                NetworkConnection.Builder builder = new NetworkConnection.Builder();

                // The repository URL already ends in '/', so for application id 'a.b.c' this
                // yields base + 'a/b/c/metadata3'.
                builder.setUrl(getEsetRepositoryUrl() + "metadata3");
                builder.setMode(2);

                NetworkConnection connection = builder.build();

                // The whole metadata file is buffered in memory; an empty result is logged as
                // 'Empty data' by performOperation.
                ByteArrayOutputStream outstream = new ByteArrayOutputStream();
                connection.download(outstream);
                connection.close();

                return outstream.toByteArray();
            }

            private VersionUpdateInfo parseMetaFile(String fileContent) {
                // Request fields are keyed by FieldId: the app id, the current version id, the
                // premium deal code, fixed OS and platform strings, and the verified metadata
                // text.
                NativeBinaryWriter requestBinaryWriter = new NativeBinaryWriter();
                requestBinaryWriter.put(FieldId.APPLICATION_ID, m_applicationId);
                requestBinaryWriter.put(FieldId.APPLICATION_VERSION_ID, VersionCheckHelper.getApplicationVersionId(BuildInfo.getBuildVersion()));
                requestBinaryWriter.put(FieldId.DEAL_CODE_ID, String.valueOf(CommonProductConfig.getInstance().productDealCode(FeatureSet.PREMIUM)));
                requestBinaryWriter.put(FieldId.OS_TYPE_ID, "Android");
                requestBinaryWriter.put(FieldId.PLATFORM_ID, "Arm7");
                requestBinaryWriter.put(FieldId.META_FILE_ID, fileContent);

                NativeBinaryReader responseBinaryReader = new NativeBinaryReader();
                int resultCode = NativeCommandHandler.handleCommand(Commands.UPDATE_GET_VERSION_INFO, requestBinaryWriter, responseBinaryReader);

                // A non-zero result code is logged and ends the check with null, which the
                // callback turns into UP_TO_DATE.
                if (resultCode == 0) {
                    String version = responseBinaryReader.getString(FieldId.APPLICATION_VERSION_ID);
                    String downloadLink = responseBinaryReader.getString(FieldId.DOWNLOAD_LINK_ID);
                    long size = responseBinaryReader.getLong(FieldId.SIZE_ID, 0L);

                    // No download link means no update is offered, even if a version was returned.
                    if (StringUtils.isNullOrEmpty(downloadLink)) {
                        return null;
                    } else {
                        // The link is relative to the repository URL, and the size defaults to 0
                        // when the response has none. For now the downloaded path is the download
                        // folder; downloadNewVersion replaces it with the real file once the
                        // download is renamed.
                        VersionUpdateInfo updateInfo = new VersionUpdateInfo(version, getEsetRepositoryUrl() + downloadLink, size);
                        updateInfo.setDownloadedFilePath(new File(getDownloadFolder()));

                        return updateInfo;
                    }
                } else {
                    Logger.error(getClass(), "parsing failed");
                }

                return null;
            }

            @Override
            public VersionUpdateInfo performOperation() {

                byte[] metaFileData = downloadMetaFile();
                VersionUpdateInfo versionUpdateInfo = null;

                if (metaFileData != null && metaFileData.length > 0) {
                    ByteArrayOutputStream base64Data = new ByteArrayOutputStream();
                    // Only data whose signature validates is used; validateDataSignature writes
                    // the payload into base64Data, which is turned into text with the platform
                    // default charset.
                    if (SecurityModule.validateDataSignature(metaFileData, 1, base64Data)) {
                        String fileContent = new String(base64Data.toByteArray());
                        versionUpdateInfo = parseMetaFile(fileContent);
                    } else {
                        Logger.error(getClass(), "Invalid signature");
                    }
                } else {
                    Logger.warning(getClass(), "Empty data");
                }

                return versionUpdateInfo;
            }
        };

        operation.setOnSuccess(new ParametrizedAction<VersionUpdateInfo>() {

            @Override
            public void performAction(VersionUpdateInfo versionUpdateInfo) {
                m_versionUpdateInfo = versionUpdateInfo;

                // Only a strictly newer version starts a download; an equal or older version, or a
                // null result from any failure above, ends as UP_TO_DATE.
                if (m_versionUpdateInfo != null && VersionCheckHelper.compareVersionWithCurrent(BuildInfo.getBuildVersion(), m_versionUpdateInfo.getVersion()) == VersionCheckHelper.VersionCompareResult.NEWER_VERSION) {
                    switchToState(VersionCheckState.NEW_VERSION_DOWNLOADING);
                    downloadNewVersion(m_versionUpdateInfo);
                } else {
                    switchToState(VersionCheckState.UP_TO_DATE);
                }
            }

        });

        getProvider(TasksProvider.class).processTask(getTask(), operation);
    }

    /**
     * Downloads the APK into the folder held in versionUpdateInfo as temp.apk, then renames it
     * after the package read from the archive. Success yields NEW_VERSION_READY_TO_UPDATE and any
     * failure yields UP_TO_DATE.
     */
    public final void downloadNewVersion(final VersionUpdateInfo versionUpdateInfo) {

        QueueableTask.Operation<VersionUpdateInfo> operation = new QueueableTask.Operation<VersionUpdateInfo>() {

            private String downloadFile(String url, String fileName) {
                NetworkConnection.Builder builder = new NetworkConnection.Builder();

                builder.setUrl(url);
                builder.setMode(2);

                NetworkConnection connection = builder.build();

                try {
                    // close runs in finally so the connection is released both on a failed
                    // download and on an exception.
                    if (!connection.download(fileName)) {
                        return null;
                    }
                } finally {
                    connection.close();
                }

                return fileName;
            }

            @Override
            public VersionUpdateInfo performOperation() {

                try {

                    // A matching APK already on disk is reused instead of being downloaded again;
                    // this reads m_versionUpdateInfo, which the metadata callback set just before
                    // calling this method.
                    if (isApkFileAvailable()) {
                        return versionUpdateInfo;
                    }

                    String fileName = versionUpdateInfo.getDownloadedFilePath() + File.separator + "temp.apk";

                    String downloadedFile = downloadFile(versionUpdateInfo.getDownloadLink(), fileName);

                    if (!StringUtils.isNullOrEmpty(downloadedFile)) {
                        PackageManager pm = getComponent(PackageManager.class);
                        String packageName = pm.getPackageFromArchive(downloadedFile);

                        // For package 'x.y', the path '<folder>/temp.apk' becomes
                        // '<folder>/x.y.apk'.
                        downloadedFile = downloadedFile.replace("temp", packageName);

                        File oldFile = new File(fileName);
                        File newFile = new File(downloadedFile);

                        // If the rename fails, the temp file stays and null is returned, so the
                        // state falls back to UP_TO_DATE.
                        if (oldFile.renameTo(newFile)) {
                            versionUpdateInfo.setDownloadedFilePath(newFile);
                        } else {
                            return null;
                        }

                        return versionUpdateInfo;
                    }
                } catch (Exception ex) {
                    // Any exception is logged and ends as a null result.
                    Logger.error(EsetRepositoryV3Module.this.getClass(), ex);
                }

                return null;
            }
        };

        operation.setOnSuccess(new ParametrizedAction<VersionUpdateInfo>() {

            @Override
            public void performAction(VersionUpdateInfo versionUpdateInfo) {
                m_versionUpdateInfo = versionUpdateInfo;

                switchToState(versionUpdateInfo != null ? VersionCheckState.NEW_VERSION_READY_TO_UPDATE : VersionCheckState.UP_TO_DATE);
            }

        });

        getProvider(TasksProvider.class).processTask(getTask(), operation);
    }

    public final String getDownloadFolder() {
        return getComponent(Storage.class).getExternalFilesDirectory("repository");
    }

    /**
     * Uses the ESET_REPOSITORY_URL setting when it is set, else a built-in default. The base must
     * end in '/' because none is added before the id. Dots in the application id become path
     * segments, so id 'a.b.c' gives base + 'a/b/c/'.
     */
    public final String getEsetRepositoryUrl() {
        String url;

        if (getSettingsProvider().isSet(SettingKey.ESET_REPOSITORY_URL)) {
            url = getSettingsProvider().get(SettingKey.ESET_REPOSITORY_URL);
        } else {
            url = "https://repository.example/v1/";
        }

        return url + m_applicationId.replaceAll("\\.", "/") + "/";
    }


    /**
     * Lazy, unsynchronized creation; every operation of this module is submitted with this same
     * task object.
     */
    public final QueueableTask getTask() {
        if (m_task == null) {
            m_task = new QueueableTask(EsetRepositoryV3Module.class);
        }

        return m_task;
    }

    @Override
    public void handleInstall() {
        super.handleInstall();

        // Installs only an APK that exists, has the expected size and has an equal version name;
        // otherwise a fresh check is scheduled instead.
        if (isApkFileAvailable()) {
            PackageManager packageManager = getComponent(PackageManager.class);
            packageManager.installApplication(m_versionUpdateInfo.getDownloadedFilePath().getAbsolutePath());
        } else {
            performVersionCheck();
        }
    }

    /**
     * True only when m_versionUpdateInfo is set and its downloaded path points to an existing
     * file. That file's length must equal the stored size, and its archive version name must equal
     * the stored version.
     */
    public final boolean isApkFileAvailable() {
        if (m_versionUpdateInfo != null) {
            File downloadedFile = new File(m_versionUpdateInfo.getDownloadedFilePath().getPath());

            return downloadedFile.exists() &&
                    downloadedFile.length() == m_versionUpdateInfo.getSize() &&
                    VersionCheckHelper.compareVersionWithCurrent(getComponent(PackageManager.class)
                            .getApplicationVersionNameFromArchive(downloadedFile.getAbsolutePath()), m_versionUpdateInfo.getVersion()) == VersionCheckHelper.VersionCompareResult.EQUAL_VERSION;
        }

        return false;
    }

    @Override
    public void onInit() {
        // The node and key strings are looked up as they stand; when the node is absent,
        // m_applicationId stays empty.
        StandardEsetXmlData.EsetXmlNode esetXmlNode = CommonProductConfig.getInstance().getStructNode("b2a6b8d4-5d7f-45a2-90aa-b938a4da73f8");

        if (esetXmlNode != null) {
            m_applicationId = esetXmlNode.getStringNode("978b3745-4801-4270-8824-a77ea9db3080", "");
        }

        // Runs after the id is read and restores the state from any APK downloaded earlier.
        cleanupDownloadedApkFiles();
    }

    @Override
    public void onPeriodicRefresh() {
        // Periodic checks start only once setup has completed.
        if (isSetupCompleted()) {
            performVersionCheck();
        }
    }

    @Override
    public void performVersionCheck() {
        // Runs downloadMetaFile through the scheduler with no delay, tagged for debugging.
        getComponent(SchedulerServiceModule.class).scheduleActionAfter(this::downloadMetaFile,
                0L,
                34,
                Utils.debugTag(EsetRepositoryV3Module.class, "CHCK"));
    }

    /**
     * Command id passed to NativeCommandHandler to ask for version information.
     */
    private interface Commands {
        int UPDATE_GET_VERSION_INFO = 1901;
    }

    /**
     * Field keys shared by the native request and response; APPLICATION_VERSION_ID is sent as the
     * current version and read back as the offered one.
     */
    public interface FieldId {
        int APPLICATION_ID = 1;
        int APPLICATION_VERSION_ID = 2;
        int DEAL_CODE_ID = 3;
        int OS_TYPE_ID = 4;
        int PLATFORM_ID = 5;
        int META_FILE_ID = 6;
        int SIZE_ID = 7;
        int DOWNLOAD_LINK_ID = 8;
    }
}
