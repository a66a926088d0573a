/*
 * Immutable wrapper around one StorageSource, assigned in the constructor.
 */
package app.injection3;

import storage.StorageSource;

public final class StorageHolder {
   public final StorageSource storage;

   public StorageHolder(StorageSource storage) {
      this.storage = storage;
   }
}
