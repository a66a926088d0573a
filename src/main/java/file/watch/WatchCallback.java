package file.watch;

/**
 * Local listener to respond to file changes.
 */
public interface WatchCallback {
    // A file or directory appeared.
    void onCreated(String path, boolean isDir, Object who);

    // A file was written.
    void onDeleted(String path, Object who);

    // A file or directory was removed or moved away.
    void onChanged(String path, Object who);
}
