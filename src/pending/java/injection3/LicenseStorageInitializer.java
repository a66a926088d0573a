package injection3;

import component.Component;
import app.value.ValueSource;
import com.quanorix.core.licensing.universal.storage.LicenseStorage;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * This class is used to initialize lazy properties in the Component.
 */
public final class LicenseStorageInitializer implements Function0 {
	public LicenseStorageInitializer(Component component, ValueSource valueSource, Function0 parameters) {
		this.component = component;
		this.valueSource = valueSource;
		this.parameters = parameters;
	}

	/**
	 * Looks up LicenseStorage in the given component's registry each time it runs and keeps no
	 * result. The shown caller passes null for valueSource and parameters.
	 */
	@Override public final Object invoke() {
		Component component = this.component;
		ValueSource valueSource = this.valueSource;
		Function0 parameters = this.parameters;
		return component.getContainer().getDefinitions().getRegistry().resolve(Reflection.getOrCreateKotlinClass(LicenseStorage.class), valueSource, parameters);
	}

	public final Component component;
	public final ValueSource valueSource;
	public final Function0 parameters;
}
