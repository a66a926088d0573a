/*
 * Builds a Koin module with two root-scope definitions: a Clock made by a ClockFactory on every
 * lookup, and one shared AppPreferencesFactory that can also be looked up as AppPreferences.
 * createCoreModule hands registerCoreBindings to the Koin module DSL, which runs it once to fill
 * the new module. The provider methods run later, whenever Koin resolves the matching type.
 */
package app.di8;

import app.clock.ClockFactory;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.preferences.AppPreferences;
import app.preferences.AppPreferencesFactory;
import org.koin.core.registry.ScopeRegistry;
import kotlin.time.Clock;

/**
 * Module providing the clock and the app preferences.
 */
public abstract class CoreModule {

    /**
     * The false argument is the DSL's createdAtStart flag, so a module built here reports false
     * from get_createdAtStart() and the preferences singleton is built on its first lookup.
     */
    public static final org.koin.core.module.Module createCoreModule() {
        return org.koin.dsl.ModuleDSLKt.module(false, m -> registerCoreBindings((org.koin.core.module.Module) m));
    }

    /**
     * getClass() throws NullPointerException for a null factory; otherwise the result is a new
     * module built exactly as by createCoreModule().
     */
    public static final org.koin.core.module.Module createCoreModuleWith(ClockFactory clockFactory) {
        clockFactory.getClass();
        return createCoreModule();
    }

    public static Unit registerCoreBindings(org.koin.core.module.Module m) {
        m.getClass();
        // One ClockFactory per registration: the provider lambda below captures it, so every Clock
        // lookup through this module calls create() on this same factory instance.
        final ClockFactory cryptoFactory = new ClockFactory();
        ScopeRegistry.Companion registry = ScopeRegistry.Companion;

        final Function2 clockProvider = (scope2, parameters2) -> CoreModule.provideNetworkClient(cryptoFactory, (org.koin.core.scope.Scope) scope2, (org.koin.core.parameter.ParametersHolder) parameters2);
        // Factory kind: Koin calls clockProvider again on each resolution, so two get(Clock) calls
        // yield the results of two separate create() calls.
        final org.koin.core.instance.FactoryInstanceFactory clockInstanceFactory = new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(registry.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Clock.class), null, clockProvider, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList()));
        m.indexPrimaryType(clockInstanceFactory);
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(m, clockInstanceFactory), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Clock.class));

        // Preferences are a single shared instance, created early when the module asks for it
        final Function2 preferencesProvider = (scope2, parameters2) -> CoreModule.provideCoreConfig((org.koin.core.scope.Scope) scope2, (org.koin.core.parameter.ParametersHolder) parameters2);
        // Singleton kind: the first resolution of AppPreferencesFactory or AppPreferences runs
        // provideCoreConfig, and every later lookup of either type returns that cached instance.
        final org.koin.core.instance.SingleInstanceFactory preferencesInstanceFactory = new org.koin.core.instance.SingleInstanceFactory(new org.koin.core.definition.BeanDefinition(registry.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppPreferencesFactory.class), null, preferencesProvider, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList()));
        m.indexPrimaryType(preferencesInstanceFactory);
        if (m.get_createdAtStart()) {
            m.prepareForCreationAtStart(preferencesInstanceFactory);
        }
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(m, preferencesInstanceFactory), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppPreferences.class));

        return Unit.INSTANCE;
    }

    public static final Clock provideNetworkClient(ClockFactory cryptoFactory, org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return cryptoFactory.create();
    }

    public static final AppPreferencesFactory provideCoreConfig(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new AppPreferencesFactory();
    }

}
