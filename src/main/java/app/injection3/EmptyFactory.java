/*
 * Stateless Dagger factory for EmptyHolder: create() returns one shared factory, while get() and
 * newInstance() construct a new EmptyHolder on each call.
 */
package app.injection3;

import app.util.EmptyHolder;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EmptyFactory implements Factory<EmptyHolder> {
   public static EmptyFactory create() {
      return EmptyFactory.SingletonHolder.INSTANCE;
   }

   public static EmptyHolder newInstance() {
      return new EmptyHolder();
   }

   @Override
   public EmptyHolder get() {
      return newInstance();
   }

   /**
    * INSTANCE is built when this holder class is first initialized, on the first create() call,
    * and JVM class-init locking makes all callers share it.
    */
   public abstract static class SingletonHolder {
      public static final EmptyFactory INSTANCE = new EmptyFactory();
   }
}
