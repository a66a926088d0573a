/*
 * A Dagger factory for StartupGate. create returns one shared factory from the holder class, and
 * get builds a new StartupGate on every call. The Singleton scope named in ScopeMetadata is
 * applied by the component, not by this factory.
 */
package app.base2;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class StartupGateFactory implements Factory<StartupGate> {
    public static StartupGateFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static StartupGate newInstance() {
        return new StartupGate();
    }

    @Override
    public StartupGate get() {
        return newInstance();
    }

    public abstract static class SingletonHolder {
        public static final StartupGateFactory INSTANCE = new StartupGateFactory();
    }
}
