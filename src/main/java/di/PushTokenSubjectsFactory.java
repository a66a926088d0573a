/*
 * Dagger factory for PushTokenSubjects: get and newInstance build a new object on every call,
 * while create returns one shared factory. The singleton scope recorded in the annotation is not
 * enforced here.
 */
package di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushTokenSubjectsFactory implements Factory<PushTokenSubjects> {
  @Override
  public PushTokenSubjects get() {
    return newInstance();
  }

  public static PushTokenSubjectsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PushTokenSubjects newInstance() {
    return new PushTokenSubjects();
  }

  // The JVM initializes INSTANCE only when this holder class is first accessed.
  public abstract static class InstanceHolder {
    public static final PushTokenSubjectsFactory INSTANCE = new PushTokenSubjectsFactory();
  }
}
