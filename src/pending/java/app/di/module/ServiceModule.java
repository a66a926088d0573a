package app.di.module;

import app.collections.EmptyLists;
import app.functions.Function2;
import app.instance.DirectInstanceFactory;
import kotlin.Unit;
import app.reflect.KeyFactory2;
import app.services.Service;
import di.definition.BeanDefinition;
import di.definition.BeanKind;
import di.definition.BeanRegistrar;
import di.dsl.ModuleFactory;
import di.modules.ModuleBuilder;
import di.parameters.ParametersHolder;
import di.registry.KoinPlatformTools;
import di.scope.ScopeContext;

public abstract class ServiceModule {
    /**
     * Built once when the class loads; every caller of getModule() gets this same instance.
     */
    public static final ModuleBuilder module = (ModuleBuilder) ModuleFactory.createModule(false, given -> installModule((ModuleBuilder) given), 1, null);

    public static Unit installModule(ModuleBuilder $this$module) {
        // Registers a factory definition that creates a new Service for every request.
        BeanDefinition beanDefinitionBuilderBuild = new BeanDefinition(KoinPlatformTools.Companion.getDefaultQualifier(), KeyFactory2.classKey(Service.class), null,
                (Function2) (scope, parameters) -> createService((ScopeContext) scope, (ParametersHolder) parameters),
                BeanKind.Factory, EmptyLists.emptyList());
        // The same instance factory is added to the module and handed to the registrar.
        DirectInstanceFactory instanceFactory = new DirectInstanceFactory(beanDefinitionBuilderBuild);
        $this$module.addFactory(instanceFactory);
        new BeanRegistrar($this$module, instanceFactory);
        return Unit.INSTANCE;
    }

    public static final ModuleBuilder getModule() {
        return module;
    }

    /**
     * The parameters are ignored; each result wraps only the resolving scope.
     */
    public static final Service createService(ScopeContext $this$factory, ParametersHolder it) {
        return new ServiceWrapper($this$factory);
    }
}
