/*
 * Builds a Koin module with a single factory that produces a PermissionViewModelContract.
 * registerBindings makes one A11yPermissionHelper and captures it in an anonymous Function2. Each
 * lookup of the contract calls createProvider, which resolves a PermissionEngine from the
 * requesting scope and passes it to the helper.
 */
package app.di8;

import accessibility.A11yPermissionHelper;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.KoinDefinition;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import org.koin.core.registry.ScopeRegistry;
import permission.PermissionEngine;
import permission.PermissionViewModelContract;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public abstract class ProviderModule   {
    /**
     * The argument is ignored, and each call builds a new module.
     */
    public static final org.koin.core.module.Module provideModule(A11yPermissionHelper factory) {
        // Because createModule builds from scratch, each call gets a new module and a new helper.
        return createModule();
    }

    /**
     * One A11yPermissionHelper per registration backs every PermissionViewModelContract this
     * module creates.
     */
    public static Unit registerBindings(final org.koin.core.module.Module $this$module) {

         // Created once per registration and captured by the factory below; it is not registered
         // in the container itself.
         A11yPermissionHelper a11yPermissionHelper = new A11yPermissionHelper();

        Function2 definition = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createProvider(a11yPermissionHelper, (org.koin.core.scope.Scope) o, (org.koin.core.parameter.ParametersHolder) o1);
            }
        };

        // Unnamed root-scope factory, so every plain PermissionViewModelContract lookup creates a
        // new contract.
        BeanDefinition propertiesInstanceHolder = new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(PermissionViewModelContract.class),
                null,
                definition,
                org.koin.core.definition.Kind.Factory,
                CollectionsKt.emptyList()
        );

        // The FactoryInstanceFactory runs the definition on every get instead of keeping one
        // instance.
        org.koin.core.instance.FactoryInstanceFactory factory = new org.koin.core.instance.FactoryInstanceFactory(propertiesInstanceHolder);

        $this$module.indexPrimaryType(factory);
        // The contract is reachable under PermissionViewModelContract only.
        org.koin.dsl.DefinitionBindingKt.bind(new KoinDefinition($this$module, factory), Reflection.getOrCreateKotlinClass(PermissionViewModelContract.class));
        return Unit.INSTANCE;
    }

    /**
     * Each resolution needs an unnamed PermissionEngine in the container, or this factory cannot
     * build the contract.
     */
    public static final PermissionViewModelContract createProvider(A11yPermissionHelper a11yPermissionHelper, org.koin.core.scope.Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        // The PermissionEngine is resolved anew on each call; the parameters are not read.
        return   a11yPermissionHelper.createViewModelContract((PermissionEngine) $this$single.get(Reflection.getOrCreateKotlinClass(PermissionEngine.class), null, null));
    }

    public static final org.koin.core.module.Module createModule() {

        // The first argument is false, so the module is not marked for creation at start.
        return org.koin.dsl.ModuleDSLKt.module(false, moduleBuilder -> registerBindings((org.koin.core.module.Module) moduleBuilder));
    }

}
