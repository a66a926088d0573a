/*
 * Dagger factory that wraps the StorageSource from its single provider into a new StorageHolder on
 * every get(); no scope is recorded and nothing is cached.
 */
package app.injection3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import storage.StorageSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StorageHolderFactory implements Factory<StorageHolder> {
   public final Provider storageProvider;

   public StorageHolderFactory(Provider storageProvider) {
      this.storageProvider = storageProvider;
   }

   public static StorageHolderFactory create(Provider<StorageSource> storageProvider) {
      return new StorageHolderFactory(storageProvider);
   }

   public static StorageHolder newInstance(StorageSource storage) {
      return new StorageHolder(storage);
   }

   @Override
   public StorageHolder get() {
      // The provider is consulted on each call, not at create() time.
      return newInstance((StorageSource)this.storageProvider.get());
   }
}
