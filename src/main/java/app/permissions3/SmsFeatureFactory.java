/*
 * Dagger factory for SmsFeature: get() obtains a NotificationListenerAccess and a
 * PermissionRepository from its two providers and passes them to newInstance, which calls the
 * constructor. create wraps the providers, and newInstance can also be called directly with ready
 * values.
 */
package app.permissions3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.permission2.NotificationListenerAccess;
import app.permissions2.PermissionRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SmsFeatureFactory implements Factory<SmsFeature> {
    /**
     * Raw Provider fields; their values are cast in get().
     */
    public final Provider first;
    public final Provider second;

    public SmsFeatureFactory(Provider<NotificationListenerAccess> first, Provider<PermissionRepository> second) {
        this.first = first;
        this.second = second;
    }

    public static SmsFeatureFactory create(Provider<NotificationListenerAccess> first, Provider<PermissionRepository> second) {
        return new SmsFeatureFactory(first, second);
    }

    public static SmsFeature newInstance(NotificationListenerAccess permission, PermissionRepository checker) {
        return new SmsFeature(permission, checker);
    }

    /**
     * Scope is metadata only, so this factory builds a new SmsFeature on every call.
     */
    @Override
    public SmsFeature get() {
        return newInstance((NotificationListenerAccess) first.get(), (PermissionRepository) second.get());
    }
}
