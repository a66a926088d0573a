/*
 * Provides the key bytes through one shared factory. create() returns the Holder instance, and
 * each get() calls provideKey, which reads CharonModule.provideKeyBytes again and throws if that
 * returns null.
 */
package charon;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class CharonKeyFactory implements Factory<byte[]> {

    /**
     * INSTANCE is created when Holder is first used, i.e. on the first create() call.
     */
    public abstract static class Holder {
        public static final CharonKeyFactory INSTANCE = new CharonKeyFactory();
    }

    @Override
    public byte[] get() {
        return provideKey();
    }

    public static CharonKeyFactory create() {
        return Holder.INSTANCE;
    }

    /**
     * Nothing is cached, so every call repeats the key loading in CharonModule.
     */
    public static byte[] provideKey() {
        return (byte[]) Preconditions.checkNotNullFromProvides(CharonModule.provideKeyBytes());
    }
}
