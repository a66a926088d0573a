/*
 * Holds the outcome of one APK download. The final fields and the initial checksum are copied from
 * an AppInfo when the object is built. ApkDownloader.saveApk then overwrites checksum and fills
 * localPath, remoteHash and fileSize after writing the file.
 */
package appdownload;

public class AppDownloadInfo {
    public final String downloadUrl;
    public final String fileName;
    public final String signature;
    public String checksum;
    public String localPath;
    public String remoteHash;
    public int fileSize;

    /**
     * Each final field takes one AppInfo getter, and checksum starts from another. localPath and
     * remoteHash stay null, and fileSize stays 0, until their setters run.
     */
    public AppDownloadInfo(AppInfo appInfo) {
        this.downloadUrl = appInfo.getFileName();
        this.fileName = appInfo.getFileUrl();
        this.signature = appInfo.getChecksum();
        this.checksum = appInfo.getSignature();
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public String getChecksum() {
        return this.checksum;
    }

    public String getRemoteHash() {
        return this.remoteHash;
    }

    public int getFileSize() {
        return this.fileSize;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setRemoteHash(String remoteHash) {
        this.remoteHash = remoteHash;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }
}
