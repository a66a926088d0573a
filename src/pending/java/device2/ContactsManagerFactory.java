/*
 * Dagger factory for ContactsManager. On every get() it pulls one ContentResolver and one
 * PermissionChecker from its providers and passes them to newInstance, so each call builds a
 * separate ContactsManager. create only wraps the two providers. newInstance can also be called
 * directly with values that are already resolved.
 */
package device2;

import android.content.ContentResolver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.apps2.PermissionChecker;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactsManagerFactory implements Factory<ContactsManager> {
    public final Provider<ContentResolver> contentResolverProvider;
    public final Provider<PermissionChecker> permissionsProvider;

    public ContactsManagerFactory(Provider<ContentResolver> contentResolverProvider, Provider<PermissionChecker> permissionsProvider) {
        this.contentResolverProvider = contentResolverProvider;
        this.permissionsProvider = permissionsProvider;
    }

    @Override
    public ContactsManager get() {
        return newInstance(this.contentResolverProvider.get(), this.permissionsProvider.get());
    }

    public static ContactsManagerFactory create(Provider<ContentResolver> contentResolverProvider, Provider<PermissionChecker> permissionsProvider) {
        return new ContactsManagerFactory(contentResolverProvider, permissionsProvider);
    }

    public static ContactsManager newInstance(ContentResolver contentResolver, PermissionChecker permissionChecker) {
        return new ContactsManager(contentResolver, permissionChecker);
    }
}
