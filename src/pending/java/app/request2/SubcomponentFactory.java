/*
 * Dagger factory for SuspendingRequestRunner that mixes injected and caller-supplied inputs: the
 * PermissionEngine comes from the stored provider and the Permission from the caller of
 * createInstance. The two are handed to a new runner on each call.
 */
package app.request2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import permission.Permission;
import permission.PermissionEngine;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SubcomponentFactory {
    public final Provider provider;

    public SubcomponentFactory(Provider provider) {this.provider = provider;}

    public static SubcomponentFactory create(Provider<PermissionEngine> provider) {
        return new SubcomponentFactory(provider);
    }

    public static SuspendingRequestRunner newInstance(PermissionEngine repository,
                                                      Permission request) {
        return new SuspendingRequestRunner(repository, request);
    }

    public SuspendingRequestRunner createInstance(Permission request) {
        // A new runner is built per call; whether runners share one engine depends on how the
        // provider itself is scoped.
        return newInstance((PermissionEngine) provider.get(), request);
    }
}
