/*
 * Downloads an APK in stages. It fetches the repository file "metadata3", decodes it to text
 * through ResponseBuilder, and sends that text to ProductRequestBuilder to learn which file to
 * fetch. It then fetches that file from the same repository directory, writes it to disk and reads
 * package details from it. The result is returned as an AppDownloadInfo. Each stage starts only
 * after the previous one succeeds, and all of them share the repository URL built from AppInfo's
 * file URL.
 */
package appdownload;

import app.apps2.PackageInfoHelper;

import app.payload2.EncodedResult;
import app.payload2.ResponseBuilder;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Single;

import app.data.FileEntry;

import java.io.ByteArrayOutputStream;

import app.base2.SettingsKeys;

import com.quanorix.framework.android.IAndroidApi;

import com.quanorix.framework.settings.SettingsServiceModule;

import app.usb.IoUtils;

public class ApkDownloader implements IAndroidApi {
    public final SettingsServiceModule settings;
    public final PackageInfoHelper fileHelper;
    public final ResponseBuilder metadataClient;
    public final HttpFetcher downloader;
    public final ProductRequestBuilder repository;

    public ApkDownloader(SettingsServiceModule settingsRepository, PackageInfoHelper packageInfoHelper, ResponseBuilder responseBuilder, HttpFetcher httpFetcher, ProductRequestBuilder productRequestBuilder) {
        this.settings = settingsRepository;
        this.fileHelper = packageInfoHelper;
        this.downloader = httpFetcher;
        this.metadataClient = responseBuilder;
        this.repository = productRequestBuilder;
    }

    /**
     * Nothing runs until subscription. Any failed stage ends the chain with that error, after
     * HttpFetcher's own retries. The chain subscribes on the IO scheduler and delivers the
     * AppDownloadInfo on the Android main thread, so the blocking network and file work stays off
     * the main thread.
     */
    public Single downloadApk(AppInfo appInfo) {
        return createMetadataRequest(appInfo).flatMap(stream -> parseMetadata((ByteArrayOutputStream) stream))
                .flatMap(str -> requestVersionInfo(appInfo, (String) str))
                .flatMap(fileEntry -> requestFileDownload(appInfo, (FileEntry) fileEntry))
                .flatMap(stream -> saveApkLazily(appInfo, (ByteArrayOutputStream) stream))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    }

    public final Single createMetadataRequest(AppInfo appInfo) {
        // For an id "a.b" this fetches <root>a/b/metadata3.
        return this.downloader.fetchDataAsync(buildRepositoryUrl(appInfo.getFileUrl()) + "metadata3");
    }

    public final SingleSource parseMetadata(ByteArrayOutputStream byteArrayOutputStream) {
        return decodeMetadata(byteArrayOutputStream);
    }

    public final SingleSource requestVersionInfo(AppInfo appInfo, String str) {
        return requestInfoFile(str, appInfo);
    }

    public final SingleSource requestFileDownload(AppInfo appInfo, FileEntry fileEntry) {
        return createFileRequest(fileEntry, appInfo);
    }

    public final SingleSource saveApkLazily(AppInfo appInfo, ByteArrayOutputStream byteArrayOutputStream) {
        return saveApkDeferred(byteArrayOutputStream, appInfo);
    }

    // Dots in the id become path segments below the repository root.
    public final String buildRepositoryUrl(String str) {
        // A set REPOSITORY_URL replaces the built-in root. The root must end with '/', because the
        // path is appended directly. replaceAll takes a regex, so the dot is escaped. For example,
        // "a.b.c" becomes <root>a/b/c/.
        return ((this.settings.isSet(SettingsKeys.REPOSITORY_URL) ? (String) this.settings.get(SettingsKeys.REPOSITORY_URL) : "http://repository.vendor.example/v1/") + str.replaceAll("\\.", "/")) + "/";
    }

    /**
     * Writes the downloaded bytes to disk, then reads that archive through PackageInfoHelper to
     * fill the result. The setters receive, in order, the written path as checksum, the archive
     * version code as fileSize, the item label as localPath and the package name as remoteHash.
     */
    public final AppDownloadInfo saveApk(AppInfo appInfo, ByteArrayOutputStream byteArrayOutputStream) {
        AppDownloadInfo appDownloadInfo = new AppDownloadInfo(appInfo);
        String checksum = appDownloadInfo.getChecksum();
        // At this point checksum holds AppInfo's signature, copied in the AppDownloadInfo
        // constructor. A value "s" gives the path "sapp.apk", and a null value gives
        // "nullapp.apk".
        String str = checksum + "app.apk";
        // Must run before the PackageInfoHelper calls below, which read the archive from this
        // path.
        IoUtils.writeBytes(byteArrayOutputStream.toByteArray(), str);
        String archivePackageName = this.fileHelper.getArchivePackageName(str);
        appDownloadInfo.setChecksum(str);
        appDownloadInfo.setFileSize(this.fileHelper.getArchiveVersionCode(str));
        appDownloadInfo.setLocalPath(this.fileHelper.getItemLabel(str));
        appDownloadInfo.setRemoteHash(archivePackageName);
        return appDownloadInfo;
    }

    public final SingleSource requestInfoFile(String str, AppInfo appInfo) {
        // Sends the decoded metadata text, AppInfo's checksum (used as the installed version) and
        // its file URL to ProductRequestBuilder, which answers with the FileEntry to download.
        return this.repository.createRequest(str, appInfo.getChecksum(), appInfo.getFileUrl());
    }

    public final SingleSource decodeMetadata(ByteArrayOutputStream byteArrayOutputStream) {
        // Turns the reply's stream into a String with toString, and that String feeds
        // requestVersionInfo.
        return this.metadataClient.buildRequest(byteArrayOutputStream.toByteArray(), 1).map(encodedResult -> {
            return ((EncodedResult) encodedResult).getStream().toString();
        });
    }

    public final Single saveApkDeferred(ByteArrayOutputStream byteArrayOutputStream, AppInfo appInfo) {
        // fromCallable defers the disk write and package reads until subscription, so they run on
        // the IO scheduler chosen in downloadApk. Any exception becomes the Single's error.
        return Single.fromCallable(() -> {
            return saveApk(appInfo, byteArrayOutputStream);
        });
    }

    public final Single createFileRequest(FileEntry fileEntry, AppInfo appInfo) {
        // The file is the entry's label appended to the same directory that held metadata3.
        return this.downloader.fetchDataAsync(buildRepositoryUrl(appInfo.getFileUrl()) + fileEntry.getLabel());
    }
}
