package app.di4;

import api.ApiClient;
import component.Component;
import kotlin.jvm.functions.Function0;
import reflect.ClassKeys;
import app.value.ValueSource;

/**
 * Looks up ApiClient in the container's root scope when invoked.
 */
public final class LazyInitializer implements Function0 {
    public final Component component;
    public final ValueSource valueSource;
    public final Function0 parameters;

    /**
     * valueSource and parameters may be null; LazyHolder passes both as null.
     */
    @Override
    public final Object invoke() {
        Component component = this.component;
        ValueSource valueSource = this.valueSource;
        Function0 function0 = this.parameters;
        return component
                .getContainer()
                .getDefinitions()
                .getRootScope()
                .get(
                        ClassKeys.keyOf(
                                ApiClient.class
                        ),
                        valueSource,
                        function0
                );
    }

    public LazyInitializer(Component component, ValueSource valueSource, Function0 function0) {
        super();
        this.component = component;
        this.valueSource = valueSource;
        this.parameters = function0;
    }
}
