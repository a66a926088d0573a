/*
 * Factory that builds its bean once and hands back the same object afterwards. invoke passes the
 * creation step as a lambda, together with this factory, to KoinPlatformTools.INSTANCE.h. It then
 * returns the stored field through requireInstance.
 */
package app.instance;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SingleInstanceFactory extends InstanceFactory {
    @Nullable
    public Object instance;

    public SingleInstanceFactory(@NotNull org.koin.core.definition.BeanDefinition beanDefinition) {
        super(beanDefinition);
        beanDefinition.getClass();
    }

    /**
     * True once any creation has stored a non-null result in instance.
     */
    public boolean hasInstance(@NotNull CreationContext context) {
        return instance != null;
    }

    @Override
    @NotNull
    public Object create(@NotNull CreationContext context) {
        context.getClass();
        // Once an instance exists, create returns it instead of running the definition again.
        return instance == null ? super.create(context) : requireInstance();
    }

    @Override
    @NotNull
    public Object invoke(@NotNull final CreationContext context) {
        context.getClass();
        org.koin.mp.KoinPlatformTools.INSTANCE.h(this, () -> {
            // The check inside the lambda keeps a second invoke from overwriting the stored
            // object.
            if (!hasInstance(context)) {
                instance = create(context);
            }
            return Unit.INSTANCE;
        });
        // If instance is still null at this point, requireInstance throws IllegalStateException
        // instead of returning null.
        return requireInstance();
    }

    public final Object requireInstance() {
        Object obj = instance;
        if (obj != null) {
            return obj;
        }
        // Reached only when instance is still null: throws IllegalStateException.
        kotlin.jvm.internal.Intrinsics.throwIllegalState("Single instance created couldn't return value");
        return null;
    }
}
