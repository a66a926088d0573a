/*
 * Builds a Koin module that provides the terms-of-use configuration and the terms product id.
 * registerModules makes one TermsModule and registers two root-scope factory definitions:
 * TermsOfUseConfig, through an anonymous Function2 that calls createConfig, and TermsProductId,
 * through a NameResolver that holds the same TermsModule. No other module is included, so the
 * EntryPointHost that createConfig needs has to be provided by another loaded module.
 */
package app.di8;

import app.consent2.TermsProductId;
import app.termsofuse.TermsOfUseConfig;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.KoinDefinition;
import app.entrypoint.EntryPointHost;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import org.koin.core.registry.ScopeRegistry;
import app.di11.TermsModule;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public abstract class ConfigModule {
    /**
     * The argument is ignored, and a new module is built on each call.
     */
    public static final org.koin.core.module.Module provideModule(TermsModule factory) {
        // Each call makes a new TermsModule inside registerModules as well, so separately built
        // modules never share one.
        return createModule();
    }

    /**
     * One TermsModule instance backs both definitions. TermsOfUseConfig also needs an
     * EntryPointHost to be resolvable.
     */
    public static Unit registerModules(final org.koin.core.module.Module $this$module) {

        TermsModule termsModule = new TermsModule();
        Function2 function2 =
                new Function2() {
                    @Override
                    public Object invoke(Object scope, Object params) {
                        return createConfig(termsModule, (org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) params);

                    }
                };
        ScopeRegistry.Companion anyValue = ScopeRegistry.Companion;
        // The definition is Kind.Factory and unnamed, so each plain TermsOfUseConfig lookup calls
        // createConfig again.
        BeanDefinition definition = new BeanDefinition(anyValue.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(TermsOfUseConfig.class), null, function2, org.koin.core.definition.Kind.Factory, CollectionsKt.emptyList());
        org.koin.core.instance.FactoryInstanceFactory abstractInstanceFactory = new org.koin.core.instance.FactoryInstanceFactory(definition);
        $this$module.indexPrimaryType(abstractInstanceFactory);
        // The bound type equals the primary type, so this adds no further lookup key.
        org.koin.dsl.DefinitionBindingKt.bind(new KoinDefinition($this$module, abstractInstanceFactory), Reflection.getOrCreateKotlinClass(TermsOfUseConfig.class));


        // The product id is produced by NameResolver instead of an anonymous factory.
        NameResolver function21 = new NameResolver(termsModule);
        // A local alias for the companion; it gives the same root scope qualifier as the first
        // definition.
        ScopeRegistry.Companion scopeRegistry = ScopeRegistry.Companion;
        BeanDefinition definition1 = new BeanDefinition(scopeRegistry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(TermsProductId.class), null, function21, org.koin.core.definition.Kind.Factory, CollectionsKt.emptyList());
        org.koin.core.instance.FactoryInstanceFactory abstractInstanceFactory1 = new org.koin.core.instance.FactoryInstanceFactory(definition1);
        $this$module.indexPrimaryType(abstractInstanceFactory1);
        // TermsProductId is bound under its own type and has no name.
        org.koin.dsl.DefinitionBindingKt.bind(new KoinDefinition($this$module, abstractInstanceFactory1), Reflection.getOrCreateKotlinClass(TermsProductId.class));
        // The DSL lambda must return Unit once both definitions are registered.
        return Unit.INSTANCE;
}

    /**
     * The EntryPointHost is resolved unnamed.
     */
    public static final TermsOfUseConfig createConfig(TermsModule termsModule, org.koin.core.scope.Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        // The EntryPointHost is fetched from the scope Koin passes in, at the moment each
        // TermsOfUseConfig is built.
        return termsModule.createTermsOfUseConfig((EntryPointHost) $this$single.get(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null));
    }

    public static final org.koin.core.module.Module createModule() {
        // Passes false for the created-at-start flag and uses registerModules as the module body.
        return org.koin.dsl.ModuleDSLKt.module(false, moduleBuilder -> registerModules((org.koin.core.module.Module) moduleBuilder));
    }
}
