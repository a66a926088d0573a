/*
 * Dagger factory for FactoryTarget: create returns one shared factory instance, while get and
 * newInstance build a new target on each call.
 */
package app.factories;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ObjectFactory implements Factory<FactoryTarget> {

  @Override
  public FactoryTarget get() {
    return newInstance();
  }

  public static ObjectFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FactoryTarget newInstance() {
    return new FactoryTarget();
  }

  /**
   * The holder's field is created when create first reads it, through lazy class initialization.
   */
  public abstract static class InstanceHolder {
    public static final ObjectFactory INSTANCE = new ObjectFactory();
  }
}
