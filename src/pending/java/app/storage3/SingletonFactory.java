/*
 * Dagger factory for CacheStore that needs no dependencies, so one shared factory object is
 * enough. The nested holder creates that object the first time getInstance is called. Each get
 * still constructs a new CacheStore.
 */
package app.storage3;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SingletonFactory implements Factory<CacheStore> {
  public abstract static class InstanceHolder {
    public static final SingletonFactory instance = new SingletonFactory();
  }

  @Override
  public CacheStore get() {
    return newInstance();
  }

  public static SingletonFactory getInstance() {
    return InstanceHolder.instance;
  }

  public static CacheStore newInstance() {
    return new CacheStore();
  }
}
