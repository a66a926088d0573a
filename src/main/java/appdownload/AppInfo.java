package appdownload;

public class AppInfo {
    public final String fileName;
    public final String fileUrl;
    public final String checksum;
    public final String signature;

    public AppInfo(String str, String str2, String str3, String str4) {
        this.fileName = str;
        this.fileUrl = str2;
        this.checksum = str3;
        this.signature = str4;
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
