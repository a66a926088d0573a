/*
 * Builds a LicenseLoader, returned as a MigrationStep, from two objects taken out of the global
 * Koin container: a LicenseStorage and a Logger2. LicensingServiceFactory is the shown caller.
 */
package injection3;

import app.licensing.logging.Logger2;
import org.koin.mp.KoinPlatformTools;
import app.inject3.LicenseLoader;
import com.quanorix.core.licensing.universal.storage.LicenseStorage;
import org.koin.core.Koin;
import kotlin.LazyKt;
import org.koin.core.component.KoinComponent;
import settings.migration.MigrationStep;

public final class LicensingComponent implements KoinComponent {

	@Override public Koin getKoin() {
		return KoinComponent.DefaultImpls.getKoin(this);
	}

	public MigrationStep provideLicensingService() {
		// Both dependencies are looked up on every call through throwaway Lazy wrappers that are
		// read at once. A fresh LicenseLoader is constructed each time, and the storage is
		// resolved before the logger.
		return new LicenseLoader((LicenseStorage) LazyKt.lazy(
				KoinPlatformTools.INSTANCE.defaultLazyMode(), new LicenseStorageInitializer(LicensingComponent.this, null, null)
		).getValue(), (Logger2) LazyKt.lazy(
				KoinPlatformTools.INSTANCE.defaultLazyMode(), new SettingsInitializer(LicensingComponent.this, null, null)
		).getValue());
	}


}
