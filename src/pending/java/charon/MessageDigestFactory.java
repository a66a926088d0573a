/*
 * Provides a SHA1 MessageDigest through one shared factory instance from create(). Each get() asks
 * CharonModule.provideSha1Digest for a new digest. That method returns null when SHA1 is
 * unavailable, in which case checkNotNullFromProvides throws instead of passing null on.
 */
package charon;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.security.MessageDigest;

@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class MessageDigestFactory implements Factory<MessageDigest> {

    public abstract static class Holder {
        public static final MessageDigestFactory INSTANCE = new MessageDigestFactory();
    }

    @Override
    public MessageDigest get() {
        return provideDigest();
    }

    public static MessageDigestFactory create() {
        return Holder.INSTANCE;
    }

    public static MessageDigest provideDigest() {
        return (MessageDigest) Preconditions.checkNotNullFromProvides(CharonModule.provideSha1Digest());
    }
}
