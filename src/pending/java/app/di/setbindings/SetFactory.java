/*
 * Supplies a Set of RequestOption through Dagger's Factory interface. The constructor or create
 * binds a SetModule, and each get call goes through proxyProvideSet. That method calls the
 * module's provideSet and passes the result through Preconditions.checkNotNullFromProvides, so a
 * null set throws there instead of being returned.
 */
package app.di.setbindings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import options.RequestOption;

import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetFactory implements Factory<Set<RequestOption>> {
    public final SetModule module;

    public SetFactory(SetModule setModule) {
        this.module = setModule;
    }

    public static SetFactory create(SetModule setModule) {
        return new SetFactory(setModule);
    }

    public static Set proxyProvideSet(SetModule setModule) {
        return (Set) Preconditions.checkNotNullFromProvides(setModule.provideSet());
    }

    /**
     * There is no memoization: each call goes back through the module.
     */
    @Override
    public Set get() {
        return proxyProvideSet(this.module);
    }
}
