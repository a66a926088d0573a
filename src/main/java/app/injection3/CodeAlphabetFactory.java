/*
 * Stateless Dagger factory for CodeAlphabet: create() returns one shared factory, while get() and
 * newInstance() build a fresh CodeAlphabet on each call.
 */
package app.injection3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CodeAlphabetFactory implements Factory<CodeAlphabet> {
   public static CodeAlphabetFactory create() {
      return CodeAlphabetFactory.SingletonHolder.INSTANCE;
   }

   public static CodeAlphabet newInstance() {
      return new CodeAlphabet();
   }

   @Override
   public CodeAlphabet get() {
      return newInstance();
   }

   /**
    * INSTANCE is built when this holder class is first initialized, on the first create() call,
    * and JVM class-init locking makes all callers share it.
    */
   public abstract static class SingletonHolder {
      public static final CodeAlphabetFactory INSTANCE = new CodeAlphabetFactory();
   }
}
