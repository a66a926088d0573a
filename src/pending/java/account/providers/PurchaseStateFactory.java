/*
 * Builds PlanViewModel objects for Dagger from thirteen providers. The constructor and create only
 * keep the providers; each get() call reads every provider once, unboxes the three Boolean flags
 * and hands all values to newInstance, which calls the PlanViewModel constructor. Nothing is
 * shared between get() calls beyond the stored providers, so each call yields a new PlanViewModel
 * built from whatever the providers return at that moment. newInstance can also be called directly
 * when the values are already at hand.
 */
package account.providers;

import app.rules2.ActivationHandler;
import app.association4.AssociationStatusReader;
import app.callback.Producer;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import keys.KeyProvider;
import license.LicenseInfoProvider;
import app.licensing.logging.Logger2;
import product.PriceInfo;
import product.ProductInfo;
import app.store.AppStoreApi;
import account.sync2.SyncRetryer;

/**
 * These annotations are metadata for Dagger. The class itself caches nothing, so two get() calls
 * on one factory give two distinct PlanViewModel objects.
 */
@DaggerGenerated
@QualifierMetadata({"com.quanorix.feature.purchase.api.qualifier.IsInAppPurchasingAvailable",
        "com.quanorix.feature.purchase.api.qualifier.IsMultiplePurchaseAllowed",
        "com.quanorix.feature.purchase.api.qualifier.IsCustomBrandingRequired"})
@ScopeMetadata
public final class PurchaseStateFactory implements Factory<PlanViewModel> {
    // Fields are public and final and set once in the constructor; all thirteen are read on every
    // get() call.
    public final Provider<LicenseInfoProvider> licenseInfoProviderProvider;
    public final Provider<AssociationStatusReader> associationStatusReaderProvider;
    // The three flag providers share the type Provider<Boolean> and are told apart only by
    // position, so swapping two of them in create or the constructor compiles and silently swaps
    // the flags.
    public final Provider<Boolean> inAppPurchasingAvailableProvider;
    public final Provider<Boolean> multiplePurchaseAllowedProvider;
    public final Provider<Boolean> customBrandingRequiredProvider;
    public final Provider<ProductInfo> productInfoProvider;
    public final Provider<Producer> producerProvider;
    public final Provider<SyncRetryer> syncRetryerProvider;
    public final Provider<KeyProvider> keyProviderProvider;
    public final Provider<PriceInfo> priceInfoProvider;
    public final Provider<AppStoreApi> appStoreApiProvider;
    public final Provider<Logger2> loggerProvider;
    public final Provider<ActivationHandler> activationHandlerProvider;

    // Stores all thirteen providers as given; none is queried here.
    public PurchaseStateFactory(Provider<LicenseInfoProvider> licenseInfoProviderProvider, Provider<AssociationStatusReader> associationStatusReaderProvider, Provider<Boolean> inAppPurchasingAvailableProvider, Provider<Boolean> multiplePurchaseAllowedProvider, Provider<Boolean> customBrandingRequiredProvider, Provider<ProductInfo> productInfoProvider, Provider<Producer> producerProvider, Provider<SyncRetryer> syncRetryerProvider, Provider<KeyProvider> keyProviderProvider, Provider<PriceInfo> priceInfoProvider, Provider<AppStoreApi> appStoreApiProvider, Provider<Logger2> loggerProvider, Provider<ActivationHandler> activationHandlerProvider) {
        this.licenseInfoProviderProvider = licenseInfoProviderProvider;
        this.associationStatusReaderProvider = associationStatusReaderProvider;
        this.inAppPurchasingAvailableProvider = inAppPurchasingAvailableProvider;
        this.multiplePurchaseAllowedProvider = multiplePurchaseAllowedProvider;
        this.customBrandingRequiredProvider = customBrandingRequiredProvider;
        this.productInfoProvider = productInfoProvider;
        this.producerProvider = producerProvider;
        this.syncRetryerProvider = syncRetryerProvider;
        this.keyProviderProvider = keyProviderProvider;
        this.priceInfoProvider = priceInfoProvider;
        this.appStoreApiProvider = appStoreApiProvider;
        this.loggerProvider = loggerProvider;
        this.activationHandlerProvider = activationHandlerProvider;
    }

    // Every call queries all thirteen providers anew, so whether two view models share a
    // dependency depends on what each provider returns, not on this factory.
    @Override
    public PlanViewModel get() {
        // Providers are queried in constructor order. If one throws, creation stops and the later
        // providers are never queried.
        LicenseInfoProvider licenseInfoProvider = this.licenseInfoProviderProvider.get();
        AssociationStatusReader associationStatusReader = this.associationStatusReaderProvider.get();
        // Unboxing happens here, so a null Boolean fails before productInfo and the providers
        // after it are read.
        boolean inAppPurchasingAvailable = this.inAppPurchasingAvailableProvider.get().booleanValue();
        boolean multiplePurchaseAllowed = this.multiplePurchaseAllowedProvider.get().booleanValue();
        boolean customBrandingRequired = this.customBrandingRequiredProvider.get().booleanValue();
        ProductInfo productInfo = this.productInfoProvider.get();
        Producer producer = this.producerProvider.get();
        SyncRetryer syncRetryer = this.syncRetryerProvider.get();
        KeyProvider keyProvider = this.keyProviderProvider.get();
        // The last four providers are read inline in the argument list; Java evaluates arguments
        // left to right, so they are still queried after keyProvider and in constructor order.
        return newInstance(licenseInfoProvider, associationStatusReader, inAppPurchasingAvailable, multiplePurchaseAllowed, customBrandingRequired, productInfo, producer, syncRetryer, keyProvider, this.priceInfoProvider.get(), this.appStoreApiProvider.get(), this.loggerProvider.get(), this.activationHandlerProvider.get());
    }

    // Only stores the providers; none is queried until get().
    public static PurchaseStateFactory create(Provider<LicenseInfoProvider> licenseInfoProviderProvider, Provider<AssociationStatusReader> associationStatusReaderProvider, Provider<Boolean> inAppPurchasingAvailableProvider, Provider<Boolean> multiplePurchaseAllowedProvider, Provider<Boolean> customBrandingRequiredProvider, Provider<ProductInfo> productInfoProvider, Provider<Producer> producerProvider, Provider<SyncRetryer> syncRetryerProvider, Provider<KeyProvider> keyProviderProvider, Provider<PriceInfo> priceInfoProvider, Provider<AppStoreApi> appStoreApiProvider, Provider<Logger2> loggerProvider, Provider<ActivationHandler> activationHandlerProvider) {
        // A null provider is accepted here and only fails when get() dereferences it.
        return new PurchaseStateFactory(licenseInfoProviderProvider, associationStatusReaderProvider, inAppPurchasingAvailableProvider, multiplePurchaseAllowedProvider, customBrandingRequiredProvider, productInfoProvider, producerProvider, syncRetryerProvider, keyProviderProvider, priceInfoProvider, appStoreApiProvider, loggerProvider, activationHandlerProvider);
    }

    // Passes every argument straight to PlanViewModel.
    public static PlanViewModel newInstance(LicenseInfoProvider licenseInfoProvider, AssociationStatusReader associationStatusReader, boolean inAppPurchasingAvailable, boolean multiplePurchaseAllowed, boolean customBrandingRequired, ProductInfo productInfo, Producer producer, SyncRetryer syncRetryer, KeyProvider keyProvider, PriceInfo priceInfo, AppStoreApi appStoreApi, Logger2 logger, ActivationHandler activationHandler) {
        // Takes primitive flags, so direct callers skip the unboxing step that get() performs and
        // cannot pass null for them.
        return new PlanViewModel(licenseInfoProvider, associationStatusReader, inAppPurchasingAvailable, multiplePurchaseAllowed, customBrandingRequired, productInfo, producer, syncRetryer, keyProvider, priceInfo, appStoreApi, logger, activationHandler);
    }
}
