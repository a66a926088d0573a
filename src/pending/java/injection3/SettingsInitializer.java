package injection3;

import component.Component;
import app.licensing.logging.Logger2;
import app.value.ValueSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * This class is used to initialize lazy properties in the Component.
 */
public final class SettingsInitializer implements Function0 {
	public SettingsInitializer(Component component, ValueSource valueSource, Function0 parameters) {
		this.component = component;
		this.valueSource = valueSource;
		this.parameters = parameters;
	}

	/**
	 * Looks up Logger2 in the given component's registry each time it runs and keeps no result.
	 * The shown caller passes null for valueSource and parameters.
	 */
	@Override public final Object invoke() {
		Component component = this.component;
		ValueSource valueSource = this.valueSource;
		Function0 parameters = this.parameters;
		return component.getContainer().getDefinitions().getRegistry().resolve(Reflection.getOrCreateKotlinClass(Logger2.class), valueSource, parameters);
	}

	public final Component component;
	public final ValueSource valueSource;
	public final Function0 parameters;
}
