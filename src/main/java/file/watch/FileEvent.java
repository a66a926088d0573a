/*
 * Immutable pairing of a path with one boolean flag, exposed both as public final fields and as
 * getters.
 */
package file.watch;

public class FileEvent {

    public final String path;

    public final boolean deleted;

    public FileEvent(String pathName, boolean fileDeleted) {
        path = pathName;
        deleted = fileDeleted;
    }

    public String getPath() {
        return path;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
