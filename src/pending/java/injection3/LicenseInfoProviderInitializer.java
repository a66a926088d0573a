package injection3;

import component.Component;
import app.value.ValueSource;
import features.LicenseInfoProvider;
import yq0.a_2;
import reflect.KeyFactory2;

/**
 * This class is used to initialize lazy properties in the Component.
 */
public final class LicenseInfoProviderInitializer implements a_2 {
	public LicenseInfoProviderInitializer(Component component, ValueSource valueSource, a_2 parameters) {
		this.component = component;
		this.valueSource = valueSource;
		this.parameters = parameters;
	}

	/**
	 * Looks up LicenseInfoProvider in the given component's registry on every run and holds no
	 * result. Every shown caller passes null for valueSource and parameters.
	 */
	@Override public final Object a() {
		Component component = this.component;
		ValueSource valueSource = this.valueSource;
		a_2 parameters = this.parameters;
		return component.getContainer().getDefinitions().getRegistry().resolve(KeyFactory2.keyOf(LicenseInfoProvider.class), valueSource, parameters);
	}

	public final Component component;
	public final ValueSource valueSource;
	public final a_2 parameters;
}
