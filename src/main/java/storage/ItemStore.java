/*
 * Looks up a StorageItem by a string and saves a StorageItem.
 */
package storage;

public interface ItemStore {
    StorageItem findItem(String str);

    void saveItem(StorageItem storageItem);
}
