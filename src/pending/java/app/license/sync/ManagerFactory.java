/*
 * Dagger singleton-scoped factory that assembles a LicenseSync from four providers: subscription
 * hub, sync uploader, sync controller and license catalog. Each get() call resolves all four and
 * passes them to newInstance in the constructor's order.
 */
package app.license.sync;

import app.catalog.LicenseCatalog;
import app.hub.SubscriptionHub;
import app.sync4.SyncController;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata({"javax.inject.Singleton"})
@QualifierMetadata
@DaggerGenerated
public final class ManagerFactory implements Factory<LicenseSync> {
    public final Provider schedulerProvider;
    public final Provider serviceProvider;
    public final Provider sourceProvider;
    public final Provider storageProvider;

    public ManagerFactory(Provider subscriptionHubProvider, Provider syncUploaderProvider, Provider syncControllerProvider, Provider licenseCatalogProvider) {
        // The field names do not match the types they hold: sourceProvider carries the
        // SubscriptionHub, serviceProvider the SyncUploader, schedulerProvider the SyncController
        // and storageProvider the LicenseCatalog; keep this mapping when editing get().
        this.sourceProvider = subscriptionHubProvider;
        this.serviceProvider = syncUploaderProvider;
        this.schedulerProvider = syncControllerProvider;
        this.storageProvider = licenseCatalogProvider;
    }

    public static ManagerFactory create(Provider<SubscriptionHub> subscriptionHubProvider, Provider<SyncUploader> syncUploaderProvider, Provider<SyncController> syncControllerProvider, Provider<LicenseCatalog> licenseCatalogProvider) {
        return new ManagerFactory(subscriptionHubProvider, syncUploaderProvider, syncControllerProvider, licenseCatalogProvider);
    }

    public static LicenseSync newInstance(SubscriptionHub subscriptionHub, SyncUploader syncUploader, SyncController syncController, LicenseCatalog licenseCatalog) {
        return new LicenseSync(subscriptionHub, syncUploader, syncController, licenseCatalog);
    }

    @Override
    public LicenseSync get() {
        // The providers are resolved left to right, so any side effects of the hub provider happen
        // before the uploader's, and so on.
        return newInstance((SubscriptionHub) this.sourceProvider.get(), (SyncUploader) this.serviceProvider.get(), (SyncController) this.schedulerProvider.get(), (LicenseCatalog) this.storageProvider.get());
    }
}
