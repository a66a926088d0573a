/*
 * Immutable description of an app to fetch, with all four values set once by the constructor.
 * ApkDownloader turns the file URL into repository paths and passes the checksum to
 * ProductRequestBuilder, which parses it as a version number.
 */
package appdownload;

public class AppInfo {
    public final String fileName;
    public final String fileUrl;
    public final String checksum;
    public final String signature;

    public AppInfo(String fileName, String fileUrl, String checksum, String signature) {
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.checksum = checksum;
        this.signature = signature;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getSignature() {
        return this.signature;
    }

    public String getChecksum() {
        return this.checksum;
    }
}
