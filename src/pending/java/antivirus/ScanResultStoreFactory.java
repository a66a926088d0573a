/*
 * Dagger factory for ScanResultStore: create returns one shared factory, and each get call builds
 * a new store through the injectable no-argument constructor.
 */
package antivirus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ScanResultStoreFactory implements Factory<ScanResultStore> {
   public static ScanResultStoreFactory create() {
      return ScanResultStoreFactory.Holder.INSTANCE;
   }

   public static ScanResultStore newInstance() {
      return new ScanResultStore();
   }

   @Override
   public ScanResultStore get() {
      return newInstance();
   }

   /**
    * INSTANCE is initialized when Holder is first accessed, so the shared factory is created
    * lazily.
    */
   public abstract static class Holder {
      public static final ScanResultStoreFactory INSTANCE = new ScanResultStoreFactory();
   }
}
