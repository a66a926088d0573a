/*
 * Resolves the LicenseStorage that LicensingComponent hands to LicenseLoader. It runs as the
 * initializer of a Kotlin Lazy and queries the root scope of the component's Koin instance.
 */
package injection3;

import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;
import com.quanorix.core.licensing.universal.storage.LicenseStorage;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * This class is used to initialize lazy properties in the KoinComponent.
 */
public final class LicenseStorageInitializer implements Function0 {
	public LicenseStorageInitializer(KoinComponent component, Qualifier valueSource, Function0 parameters) {
		this.component = component;
		this.valueSource = valueSource;
		this.parameters = parameters;
	}

	@Override public final Object invoke() {
		KoinComponent component = this.component;
		Qualifier valueSource = this.valueSource;
		Function0 parameters = this.parameters;
		// Asks the root scope for LicenseStorage with the stored qualifier and parameters.
		// LicensingComponent passes null for both, so the unqualified definition is used.
		return component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(LicenseStorage.class), valueSource, parameters);
	}

	public final KoinComponent component;
	public final Qualifier valueSource;
	public final Function0 parameters;
}
