/*
 * Builds a Koin module, held once in a static field, whose only definition returns a
 * ServiceWrapper whenever Service is requested. installModule registers that definition on the
 * module the DSL hands it. createService is the definition body that wraps the resolving scope.
 */
package app.di.module;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.services.Service;
import di.registry.KoinPlatformTools;

public abstract class ServiceModule {
    /**
     * The false argument is Koin's createdAtStart flag, and the lambda runs installModule against
     * the module being built.
     */
    public static final org.koin.core.module.Module module = (org.koin.core.module.Module) org.koin.dsl.ModuleDSLKt.module(false, given -> installModule((org.koin.core.module.Module) given));

    public static Unit installModule(org.koin.core.module.Module $this$module) {
        // Registers a factory definition that creates a new Service for every request.
        org.koin.core.definition.BeanDefinition beanDefinitionBuilderBuild = new org.koin.core.definition.BeanDefinition(KoinPlatformTools.Companion.getDefaultQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Service.class), null,
                (Function2) (scope, parameters) -> createService((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parameters),
                org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList());
        org.koin.core.instance.FactoryInstanceFactory instanceFactory = new org.koin.core.instance.FactoryInstanceFactory(beanDefinitionBuilderBuild);
        // Indexing under the primary type is what lets a lookup of Service reach this factory. No
        // secondary types are bound, as the empty list above shows.
        $this$module.indexPrimaryType(instanceFactory);
        new org.koin.core.definition.KoinDefinition($this$module, instanceFactory);
        return Unit.INSTANCE;
    }

    public static final org.koin.core.module.Module getModule() {
        return module;
    }

    /**
     * The parameters holder is ignored, so parameters passed at resolution have no effect.
     */
    public static final Service createService(org.koin.core.scope.Scope $this$factory, org.koin.core.parameter.ParametersHolder it) {
        return new ServiceWrapper($this$factory);
    }
}
