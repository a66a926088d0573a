package appdownload;

import app.apps2.PackageInfoHelper;

import app.payload2.EncodedResult;
import app.payload2.ResponseBuilder;

import cp0.a0_2;
import cp0.w_2;

import app.data.FileEntry;

import java.io.ByteArrayOutputStream;

import app.base2.SettingsKeys;

import app.locator.Service2;

import settings.SettingsRepository;

import app.usb.IoUtils;

public class ApkDownloader implements Service2 {
    public final SettingsRepository settings;
    public final PackageInfoHelper fileHelper;
    public final ResponseBuilder metadataClient;
    public final HttpFetcher downloader;
    public final ProductRequestBuilder repository;

    public ApkDownloader(SettingsRepository settingsRepository, PackageInfoHelper packageInfoHelper, ResponseBuilder responseBuilder, HttpFetcher httpFetcher, ProductRequestBuilder productRequestBuilder) {
        this.settings = settingsRepository;
        this.fileHelper = packageInfoHelper;
        this.downloader = httpFetcher;
        this.metadataClient = responseBuilder;
        this.repository = productRequestBuilder;
    }

    public w_2 downloadApk(AppInfo appInfo) {
        return createMetadataRequest(appInfo).t(stream -> parseMetadata((ByteArrayOutputStream) stream))
                .t(str -> requestVersionInfo(appInfo, (String) str))
                .t(fileEntry -> requestFileDownload(appInfo, (FileEntry) fileEntry))
                .t(stream -> saveApkLazily(appInfo, (ByteArrayOutputStream) stream))
                .P(bq0.a_2.d()).C(ap0.b_2.d());
    }

    public final w_2 createMetadataRequest(AppInfo appInfo) {
        return this.downloader.fetchDataAsync(buildRepositoryUrl(appInfo.getFileUrl()) + "metadata3");
    }

    public final a0_2 parseMetadata(ByteArrayOutputStream byteArrayOutputStream) {
        return decodeMetadata(byteArrayOutputStream);
    }

    public final a0_2 requestVersionInfo(AppInfo appInfo, String str) {
        return requestInfoFile(str, appInfo);
    }

    public final a0_2 requestFileDownload(AppInfo appInfo, FileEntry fileEntry) {
        return createFileRequest(fileEntry, appInfo);
    }

    public final a0_2 saveApkLazily(AppInfo appInfo, ByteArrayOutputStream byteArrayOutputStream) {
        return saveApkDeferred(byteArrayOutputStream, appInfo);
    }

    // Dots in the id become path segments below the repository root.
    public final String buildRepositoryUrl(String str) {
        return ((this.settings.contains(SettingsKeys.REPOSITORY_URL) ? (String) this.settings.get(SettingsKeys.REPOSITORY_URL) : "http://repository.vendor.example/v1/") + str.replaceAll("\\.", "/")) + "/";
    }

    public final AppDownloadInfo saveApk(AppInfo appInfo, ByteArrayOutputStream byteArrayOutputStream) {
        AppDownloadInfo appDownloadInfo = new AppDownloadInfo(appInfo);
        String checksum = appDownloadInfo.getChecksum();
        String str = checksum + "app.apk";
        IoUtils.writeBytes(byteArrayOutputStream.toByteArray(), str);
        String archivePackageName = this.fileHelper.getArchivePackageName(str);
        appDownloadInfo.setChecksum(str);
        appDownloadInfo.setFileSize(this.fileHelper.getArchiveVersionCode(str));
        appDownloadInfo.setLocalPath(this.fileHelper.getItemLabel(str));
        appDownloadInfo.setRemoteHash(archivePackageName);
        return appDownloadInfo;
    }

    public final a0_2 requestInfoFile(String str, AppInfo appInfo) {
        return this.repository.createRequest(str, appInfo.getChecksum(), appInfo.getFileUrl());
    }

    public final a0_2 decodeMetadata(ByteArrayOutputStream byteArrayOutputStream) {
        return this.metadataClient.buildRequest(byteArrayOutputStream.toByteArray(), 1).A(encodedResult -> {
            return ((EncodedResult) encodedResult).getStream().toString();
        });
    }

    public final w_2 saveApkDeferred(ByteArrayOutputStream byteArrayOutputStream, AppInfo appInfo) {
        return w_2.x(() -> {
            return saveApk(appInfo, byteArrayOutputStream);
        });
    }

    public final w_2 createFileRequest(FileEntry fileEntry, AppInfo appInfo) {
        return this.downloader.fetchDataAsync(buildRepositoryUrl(appInfo.getFileUrl()) + fileEntry.getLabel());
    }
}
