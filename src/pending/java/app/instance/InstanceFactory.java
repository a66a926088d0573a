package app.instance;

import org.jetbrains.annotations.NotNull;

/**
 * Base factory: turns its definition into an instance and reports failures through the context's
 * logger.
 */
public abstract class InstanceFactory {
    public static final Defaults Companion;
    public final c01.b_2 container;


    @NotNull
    public final c01.b_2 getContainer() {
        return container;
    }

    public InstanceFactory(@NotNull c01.b_2 beanDefinition) {
        beanDefinition.getClass();
        container = beanDefinition;
    }

    @NotNull
    public Object create(@NotNull CreationContext context) {
        Object resolved;
        context.getClass();
        // Logs the definition before creating, so a failure that follows can be traced to it.
        context.getType().a("| (+) '" + container + "'");
        try {
            j01.a_2 parameters = context.getParameters();
            // Missing parameters fall back to j01.b_2.a(), so O never receives null.
            if (parameters == null) {
                parameters = j01.b_2.a();
            }
            resolved = container.b().O(context.getKey(), parameters);
        } catch (Exception e) {
            String stackTrace = s01.b_2.a.e(e);
            context.getType().c("* Instance creation error : could not create instance for '" + container + "': " + stackTrace);
            // Throws the wrapper without declaring it. The return statement after the call is
            // never reached.
            throw sneakyThrow(new d01.c_2("Could not create instance for '" + container + '\'', e));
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
