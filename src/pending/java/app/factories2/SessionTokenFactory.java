/*
 * Dagger Factory for SessionToken: each get or newInstance call returns a new SessionToken, while
 * the factory itself is one shared instance.
 */
package app.factories2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SessionTokenFactory implements Factory<SessionToken> {
    public abstract static class InstanceHolder {
        /**
         * Held in a nested class, so the instance is created when getInstance first touches it.
         */
        public static final SessionTokenFactory INSTANCE = new SessionTokenFactory();
    }

    @Override
    public SessionToken get() {
        return newInstance();
    }

    public static SessionTokenFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SessionToken newInstance() {
        return new SessionToken();
    }
}
