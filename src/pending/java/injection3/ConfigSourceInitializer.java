/*
 * Resolves one ConfigSource from the Koin root scope when a Kotlin Lazy first evaluates it.
 * AppComponent passes itself as the component and null for both the qualifier and the parameters.
 */
package injection3;

import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;
import app.config2.ConfigSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * This class is used to initialize lazy properties in the KoinComponent.
 */
public final class ConfigSourceInitializer implements Function0 {
	public ConfigSourceInitializer(KoinComponent component, Qualifier valueSource, Function0 parameters) {
		this.component = component;
		this.valueSource = valueSource;
		this.parameters = parameters;
	}

	@Override public final Object invoke() {
		KoinComponent component = this.component;
		Qualifier valueSource = this.valueSource;
		Function0 parameters = this.parameters;
		// Turns the Java class into the KClass Koin expects and asks the component's root scope
		// for the matching definition. A null qualifier selects the unqualified one.
		return component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ConfigSource.class), valueSource, parameters);
	}

	public final KoinComponent component;
	public final Qualifier valueSource;
	public final Function0 parameters;
}
