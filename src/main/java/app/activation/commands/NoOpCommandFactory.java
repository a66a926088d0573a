/*
 * Dagger factory for NoOpCommand: create hands out one shared factory held in InstanceHolder,
 * while get and newInstance build a fresh NoOpCommand on every call.
 */
package app.activation.commands;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NoOpCommandFactory implements Factory<NoOpCommand> {
   public static NoOpCommandFactory create() {
      return NoOpCommandFactory.InstanceHolder.INSTANCE;
   }

   public static NoOpCommand newInstance() {
      return new NoOpCommand();
   }

   @Override
   public NoOpCommand get() {
      return newInstance();
   }

   /**
    * Abstract holder that only carries the shared factory, created the first time create reaches
    * it.
    */
   public abstract static class InstanceHolder {
      public static final NoOpCommandFactory INSTANCE = new NoOpCommandFactory();
   }
}
