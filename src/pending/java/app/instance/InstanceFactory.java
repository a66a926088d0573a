/*
 * Base for factories that turn a Koin bean definition into objects. create logs the definition and
 * runs its definition function with the context's key and parameters. Any failure is logged with
 * its stack trace and rethrown wrapped in an InstanceCreationException. Subclasses decide through
 * invoke when create is called.
 */
package app.instance;

import org.jetbrains.annotations.NotNull;

public abstract class InstanceFactory {
    public static final Defaults Companion;
    /**
     * Bean definition fixed at construction; it supplies the definition function and is printed in
     * every log and error message.
     */
    public final org.koin.core.definition.BeanDefinition container;


    @NotNull
    public final org.koin.core.definition.BeanDefinition getContainer() {
        return container;
    }

    public InstanceFactory(@NotNull org.koin.core.definition.BeanDefinition beanDefinition) {
        beanDefinition.getClass();
        container = beanDefinition;
    }

    @NotNull
    public Object create(@NotNull CreationContext context) {
        Object resolved;
        context.getClass();
        context.getType().a("| (+) '" + container + "'");
        try {
            org.koin.core.parameter.ParametersHolder parameters = context.getParameters();
            // A context without parameters gets an empty holder, so the definition function never
            // receives null.
            if (parameters == null) {
                parameters = org.koin.core.parameter.ParametersHolderKt.emptyParametersHolder();
            }
            // Only Exception subclasses are caught; errors such as OutOfMemoryError pass through
            // unlogged and unwrapped.
            resolved = container.getDefinition().invoke(context.getKey(), parameters);
        } catch (Exception e) {
            String stackTrace = org.koin.mp.KoinPlatformTools.INSTANCE.getStackTrace(e);
            context.getType().c("* Instance creation error : could not create instance for '" + container + "': " + stackTrace);
            // The wrapped exception keeps the original as its cause. The leading throw tells Java
            // this path ends, so resolved needs no value here.
            throw sneakyThrow(new org.koin.core.error.InstanceCreationException("Could not create instance for '" + container + '\'', e));
        }
        return resolved;
    }

    @NotNull
    public abstract Object invoke(@NotNull CreationContext context);

    // Rethrows the exception without declaring it, even when it is a checked one
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Companion is a stateless Defaults object created once, when the class loads.
        Companion = new Defaults((kotlin.jvm.internal.DefaultConstructorMarker) null);
    }

    public static final class Defaults {
        public Defaults(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public Defaults() {
        }
    }
}
