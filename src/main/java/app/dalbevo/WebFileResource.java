/*
 * Immutable pairing of an output file name with a raw resource id, readable through public final
 * fields or through getters.
 */
package app.dalbevo;

public class WebFileResource {

    public final String fileName;
    public final int resourceId;

    public WebFileResource(String fileName, int resourceId) {
        this.fileName = fileName;
        this.resourceId = resourceId;
    }

    public String getFileName() {
        return fileName;
    }

    public int getResourceId() {
        return resourceId;
    }
}
