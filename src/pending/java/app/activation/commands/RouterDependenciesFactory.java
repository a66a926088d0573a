/*
 * Dagger factory for PendingResultRouter.RouterDependencies, which has no constructor parameters.
 * create hands out one factory instance kept in a nested holder class, and get and newInstance
 * each create a new RouterDependencies object.
 */
package app.activation.commands;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RouterDependenciesFactory implements Factory<PendingResultRouter.RouterDependencies> {
  public abstract static class RouterDependenciesFactoryHolder {
    public static final RouterDependenciesFactory INSTANCE = new RouterDependenciesFactory();
  }

  public static RouterDependenciesFactory create() {
    return RouterDependenciesFactoryHolder.INSTANCE;
  }

  public static PendingResultRouter.RouterDependencies newInstance() {
    return new PendingResultRouter.RouterDependencies();
  }

  @Override
  public PendingResultRouter.RouterDependencies get() {
    return newInstance();
  }
}
