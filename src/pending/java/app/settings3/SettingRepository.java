/*
 * Reads one setting by name: keyMapper.create turns the name into the object that store.read
 * takes, and store.read runs with the caller's Continuation. Whatever the store returns is passed
 * back unchanged.
 */
package app.settings3;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import retry.ApiClient;

import net.dalvetec.ModifiedSinceFetcher;

public final class SettingRepository {
   public final ApiClient store;
   public final ModifiedSinceFetcher.Factory keyMapper;

   public SettingRepository(ApiClient store, ModifiedSinceFetcher.Factory keyMapper) {
      // Null arguments throw here at construction, not on the first read.
      Intrinsics.checkNotNullParameter(store, "store");
      Intrinsics.checkNotNullParameter(keyMapper, "keyMapper");
      this.store = store;
      this.keyMapper = keyMapper;
   }

   public final Object readValue(String name, Continuation continuation) {
      return this.store.read(this.keyMapper.create(name), continuation);
   }
}
