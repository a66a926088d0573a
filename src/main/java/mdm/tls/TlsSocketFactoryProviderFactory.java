/*
 * Supplies TlsSocketFactoryProvider objects for Dagger. The factory itself is one shared instance
 * held in InstanceHolder, created when that holder class is first initialized, while get() builds
 * a new provider on every call.
 */
package mdm.tls;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class TlsSocketFactoryProviderFactory implements Factory<TlsSocketFactoryProvider> {

	public static TlsSocketFactoryProviderFactory getInstance() {
		return TlsSocketFactoryProviderFactory.InstanceHolder.INSTANCE;
	}

	public static TlsSocketFactoryProvider createInstance() {
		return new TlsSocketFactoryProvider();
	}

	@Override
	public TlsSocketFactoryProvider get() {
		return createInstance();
	}

	public abstract static class InstanceHolder {
		public static final TlsSocketFactoryProviderFactory INSTANCE = new TlsSocketFactoryProviderFactory();
	}

}
