/*
 * Supplies ContactsPresenter instances for dependency injection, taking the settings store,
 * contact source, permission checker and permission-state cache from four providers.
 */
package permission.status;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.apps2.PermissionChecker;
import app.permissions3.FeatureStateCache;
import device2.ContactsManager;
import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * The Singleton scope is recorded only as metadata; get itself always builds a new presenter, so
 * reuse of one instance depends on the component that holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
public final class ContactsPresenterFactory implements Factory<ContactsPresenter> {
    public final Provider<SettingsServiceModule> databaseProvider;
    public final Provider<ContactsManager> sourceProvider;
    public final Provider<PermissionChecker> checkerProvider;
    public final Provider<FeatureStateCache> requesterProvider;

    /**
     * Only stores the providers; none is queried until get runs.
     */
    public ContactsPresenterFactory(Provider<SettingsServiceModule> databaseProvider, Provider<ContactsManager> sourceProvider, Provider<PermissionChecker> checkerProvider, Provider<FeatureStateCache> requesterProvider) {
        this.databaseProvider = databaseProvider;
        this.sourceProvider = sourceProvider;
        this.checkerProvider = checkerProvider;
        this.requesterProvider = requesterProvider;
    }

    @Override 
    public ContactsPresenter get() {
        // Each provider is queried on every call, in argument order, and each result is cast to
        // the matching parameter type.
        return newInstance((SettingsServiceModule) this.databaseProvider.get(), (ContactsManager) this.sourceProvider.get(), (PermissionChecker) this.checkerProvider.get(), (FeatureStateCache) this.requesterProvider.get());
    }

    public static ContactsPresenterFactory create(Provider<SettingsServiceModule> databaseProvider, Provider<ContactsManager> sourceProvider, Provider<PermissionChecker> checkerProvider, Provider<FeatureStateCache> requesterProvider) {
        return new ContactsPresenterFactory(databaseProvider, sourceProvider, checkerProvider, requesterProvider);
    }

    /**
     * Direct construction without providers, passing the four dependencies through unchanged.
     */
    public static ContactsPresenter newInstance(SettingsServiceModule database, ContactsManager contactSource, PermissionChecker permissionChecker, FeatureStateCache permissionRequester) {
        return new ContactsPresenter(database, contactSource, permissionChecker, permissionRequester);
    }
}
