/*
 * Dagger factory that produces a CacheHolder by giving CodecModule.createCodec the current
 * ChargerConfig from one provider and a Lazy wrapper over the scan-controller provider. get builds
 * a new holder on each call because this class caches nothing itself.
 */
package di.factory;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import antivirus.charger.ChargerConfig;
import antivirus.charger.ChargerScanController;
import app.feature.model.CacheHolder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CodecModuleFactory implements Factory<CacheHolder> {
   public final CodecModule module;
   public final Provider<ChargerConfig> firstProvider;
   public final Provider<ChargerScanController> secondProvider;

   public CodecModuleFactory(CodecModule module, Provider<ChargerConfig> firstProvider, Provider<ChargerScanController> secondProvider) {
      this.module = module;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
   }

   @Override
   public CacheHolder get() {
      // DoubleCheck.lazy delays the controller lookup until the Lazy is first read and then keeps
      // that value, so building the holder does not force the controller early.
      return provideCodec(this.module, this.firstProvider.get(), DoubleCheck.lazy(this.secondProvider));
   }

   public static CodecModuleFactory create(CodecModule module, Provider<ChargerConfig> firstProvider, Provider<ChargerScanController> secondProvider) {
      return new CodecModuleFactory(module, firstProvider, secondProvider);
   }

   public static CacheHolder provideCodec(CodecModule module, ChargerConfig firstProvider, Lazy secondProvider) {
      // checkNotNullFromProvides throws if createCodec returns null, so this factory never hands
      // out a null CacheHolder.
      return (CacheHolder)Preconditions.checkNotNullFromProvides(module.createCodec(firstProvider, secondProvider));
   }
}
