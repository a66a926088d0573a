/*
 * Resolves thirteen application services from the global Koin container and hands each one to
 * callers on demand. Every provide method follows the same path. It wraps a type-specific
 * initializer in a Kotlin Lazy using the platform's default lazy mode, then reads that Lazy at
 * once. The initializer's invoke therefore runs a root-scope lookup on each call. Several Dagger
 * factories in this package call these methods, so a Dagger-built graph can receive objects whose
 * definitions live in Koin.
 */
package injection3;

import org.koin.core.component.KoinComponent;
import app.license4.LicenseSource;
import org.koin.mp.KoinPlatformTools;
import org.koin.core.Koin;
import app.config2.ConfigSource;
import features.Feature;
import features.HttpResponse;
import features.KeySource;
import features.LicenseCatalog;
import features.LicenseInfoProvider;
import features.NetworkMonitor;
import features.ProductInfo;
import features.ServerInfo;
import features.StatusLevel;
import features.SubscriptionState;
import kotlin.LazyKt;
import store.StoreSource;

public final class AppComponent implements KoinComponent {

	@Override
	public Koin getKoin() {
		// Uses the interface's default implementation, which returns the global Koin context. Koin
		// must therefore be started before any provide method below is called.
		return KoinComponent.DefaultImpls.getKoin(this);
	}

	/**
	 * The Lazy is created and dropped inside this call, so nothing is cached in this class.
	 * Whether repeated calls return the same NetworkMonitor depends only on how that type is
	 * registered in Koin.
	 */
	public final NetworkMonitor provideNetworkMonitor() {
		return (NetworkMonitor) LazyKt.lazy(
				KoinPlatformTools.INSTANCE.defaultLazyMode(), 
				new NetworkMonitorInitializer(AppComponent.this, null, null)
		).getValue();
	}

	public final ConfigSource provideConfigSource() {
		// The lookup passes no qualifier and no parameters. If Koin holds no ConfigSource
		// definition, the root scope throws rather than returning null.
		return (ConfigSource) LazyKt.lazy(
				KoinPlatformTools.INSTANCE.defaultLazyMode(), 
				new ConfigSourceInitializer(AppComponent.this, null, null)
		).getValue();
	}

	public final SubscriptionState provideSubscriptionState() {
		// The cast cannot fail for a correctly registered definition, because the initializer asks
		// Koin for exactly this class.
		return (SubscriptionState) LazyKt.lazy(
				KoinPlatformTools.INSTANCE.defaultLazyMode(), 
				new SubscriptionStateInitializer(AppComponent.this, null, null)
		).getValue();
	}

	public final Feature provideFeature() {
		// Called by ProvideFeatureFactory, which adds a null check on top of this result.
		return (Feature) LazyKt.lazy(
				KoinPlatformTools.INSTANCE.defaultLazyMode(), 
				new FeatureInitializer(AppComponent.this, null, null)
		).getValue();
	}

	public final LicenseCatalog provideLicenseCatalog() {
		return (LicenseCatalog) LazyKt.lazy(
				KoinPlatformTools.INSTANCE.defaultLazyMode(), 
				new LicenseCatalogInitializer(AppComponent.this, null, null)
		).getValue();
	}

	public final ProductInfo provideProductInfo() {
		return (ProductInfo) LazyKt.lazy(
				KoinPlatformTools.INSTANCE.defaultLazyMode(), 
				new ProductInfoInitializer(AppComponent.this, null, null)
		).getValue();
	}

	public final KeySource provideKeySource() {
		return (KeySource) LazyKt.lazy(
				KoinPlatformTools.INSTANCE.defaultLazyMode(), 
				new KeySourceInitializer(AppComponent.this, null, null)
		).getValue();
	}

	public final LicenseInfoProvider provideLicenseInfoProvider() {
		return (LicenseInfoProvider) LazyKt.lazy(
				KoinPlatformTools.INSTANCE.defaultLazyMode(), 
				new LicenseInfoProviderInitializer(AppComponent.this, null, null)
		).getValue();
	}

	public final LicenseSource provideLicenseSource() {
		// LicenseSource comes from a different package than most of the types here, but it is
		// resolved the same way.
		return (LicenseSource) LazyKt.lazy(
				KoinPlatformTools.INSTANCE.defaultLazyMode(), 
				new LicenseSourceInitializer(AppComponent.this, null, null)
		).getValue();
	}

	public final StoreSource provideStoreSource() {
		return (StoreSource) LazyKt.lazy(
				KoinPlatformTools.INSTANCE.defaultLazyMode(), 
				new StoreSourceInitializer(AppComponent.this, null, null)
		).getValue();
	}

	public final StatusLevel provideStatusLevel() {
		return (StatusLevel) LazyKt.lazy(
				KoinPlatformTools.INSTANCE.defaultLazyMode(), 
				new StatusLevelInitializer(AppComponent.this, null, null)
		).getValue();
	}

	public final ServerInfo provideServerInfo() {
		return (ServerInfo) LazyKt.lazy(
				KoinPlatformTools.INSTANCE.defaultLazyMode(), 
				new ServerInfoInitializer(AppComponent.this, null, null)
		).getValue();
	}

	public final HttpResponse provideHttpResponse() {
		// Like every other method here, this builds a new initializer bound to this component with
		// null qualifier and null parameters, so there is no way to select a named HttpResponse
		// definition.
		return (HttpResponse) LazyKt.lazy(
				KoinPlatformTools.INSTANCE.defaultLazyMode(), 
				new HttpResponseInitializer(AppComponent.this, null, null)
		).getValue();
	}


}
