/*
 * Predicate that DescriptorUtils.hasDefaultValue passes to Traversal.ifAny. invoke casts its
 * argument to ValueParameterDescriptor and returns whether that parameter declares a default
 * value.
 */
package app.reflect.util;

import app.classresolve.ValueParameterDescriptor;

import app.functions.FunctionReference;

import kotlin.jvm.functions.Function1;

public final class DefaultValueChecker extends FunctionReference implements Function1 {
    public static final DefaultValueChecker INSTANCE = new DefaultValueChecker();

    public DefaultValueChecker() {
        // Describes a one-argument reference to ValueParameterDescriptor.declaresDefaultValue,
        // with its JVM signature returning boolean.
        super(1, ValueParameterDescriptor.class, "declaresDefaultValue", "declaresDefaultValue()Z", 0);
    }

    public final Boolean declaresDefault(ValueParameterDescriptor valueParameterDescriptor) {
        valueParameterDescriptor.getClass();
        return valueParameterDescriptor.declaresDefaultValue();
    }

    @Override
    public Object invoke(Object p1) {
        return transform(p1);
    }

    public Object transform(Object p1) {
        return (declaresDefault((ValueParameterDescriptor) p1));
    }
}
