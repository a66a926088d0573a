package injection3;

import component.Component;
import app.value.ValueSource;
import features.LicenseInfoProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * This class is used to initialize lazy properties in the Component.
 */
public final class LicenseInfoProviderInitializer implements Function0 {
	public LicenseInfoProviderInitializer(Component component, ValueSource valueSource, Function0 parameters) {
		this.component = component;
		this.valueSource = valueSource;
		this.parameters = parameters;
	}

	/**
	 * Looks up LicenseInfoProvider in the given component's registry on every run and holds no
	 * result. Every shown caller passes null for valueSource and parameters.
	 */
	@Override public final Object invoke() {
		Component component = this.component;
		ValueSource valueSource = this.valueSource;
		Function0 parameters = this.parameters;
		return component.getContainer().getDefinitions().getRegistry().resolve(Reflection.getOrCreateKotlinClass(LicenseInfoProvider.class), valueSource, parameters);
	}

	public final Component component;
	public final ValueSource valueSource;
	public final Function0 parameters;
}
