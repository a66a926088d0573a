/*
 * Records where a scanned item lives and whether it can be reached: the item, the storage kind, a
 * document for SAF storage, and the access state. StorageAccessResolver builds one per item.
 */
package antivirus;

import app.scan7.ScanResult2;
import documents.StorageDocument;

public class StorageAccess {

    /**
     * Where the item was found; NOT_FOUND is used when the path doesn't exist.
     */
    public enum StorageType {
        APPLICATION,
        FILE_SYSTEM,
        SAF,
        NOT_FOUND
    }

    /**
     * Either ACCESSIBLE or the kind of permission still needed.
     */
    public enum AccessState {
        ACCESSIBLE,
        PERMISSION_NEEDED_WRITE_EXTERNAL,
        PERMISSION_NEEDED_SAF,
        PERMISSION_NEEDED_MANAGE_STORAGE
    }

    public final ScanResult2 target;
    public final StorageDocument document;
    public final StorageType type;
    public final AccessState access;

    /**
     * SAF constructor: the type is always SAF and the document is kept.
     */
    public StorageAccess(ScanResult2 target, StorageDocument document, AccessState access) {
        this.target = target;
        this.type = StorageType.SAF;
        this.document = document;
        this.access = access;
    }

    /**
     * Non-SAF constructor: the document is always null.
     */
    public StorageAccess(ScanResult2 target, StorageType type, AccessState access) {
        this.target = target;
        this.type = type;
        this.access = access;
        this.document = null;
    }

    public StorageType getType() {
        return type;
    }

    public AccessState getAccess() {
        return access;
    }
}
