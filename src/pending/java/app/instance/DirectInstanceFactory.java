/*
 * Factory with no caching: every invoke builds a fresh object through the base class create, so
 * each request yields a new instance.
 */
package app.instance;

import org.jetbrains.annotations.NotNull;

public final class DirectInstanceFactory extends InstanceFactory {
    public DirectInstanceFactory(@NotNull org.koin.core.definition.BeanDefinition beanDefinition) {
        super(beanDefinition);
        beanDefinition.getClass();
    }

    @Override
    public Object invoke(@NotNull CreationContext context) {
        context.getClass();
        return create(context);
    }
}
