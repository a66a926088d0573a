/*
 * Dagger factory for TaskExecutor. get and newInstance both build a new executor on each call
 * through its no-argument constructor, while create returns one shared factory held in a nested
 * holder class.
 */
package app.runtime;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TaskExecutorFactory implements Factory<TaskExecutor> {
  @Override
  public TaskExecutor get() {
    return newInstance();
  }

  public static TaskExecutorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TaskExecutor newInstance() {
    return new TaskExecutor();
  }

  public abstract static class InstanceHolder {
    public static final TaskExecutorFactory INSTANCE = new TaskExecutorFactory();
  }
}
