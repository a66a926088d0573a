package app.di8;

import app.clock.ClockFactory;
import app.collections.EmptyLists;
import app.definition.BeanDefinition;
import app.definition.BeanKind;
import app.definition.BeanRegistrar;
import app.dsl.ModuleFactory;
import app.dsl.ModuleRegistry;
import app.function.Function2;
import app.instance.DirectInstanceFactory;
import app.instance.SingleInstanceFactory;
import kotlin.Unit;
import app.module.ModuleBuilder;
import app.parameter.ParametersHolder;
import app.preferences.AppPreferences;
import app.preferences.AppPreferencesFactory;
import app.reflect.KeyFactory2;
import app.registry.QualifierRegistry;
import app.scope.ScopeContext;
import kotlin.time.Clock;

/**
 * Module providing the clock and the app preferences.
 */
public abstract class CoreModule {

    public static final ModuleBuilder createCoreModule() {
        return ModuleFactory.create(
                false,
                m -> registerCoreBindings((ModuleBuilder) m),
                1,
                null
        );
    }

    /**
     * clockFactory is only null-checked. registerCoreBindings builds its own ClockFactory instead.
     */
    public static final ModuleBuilder createCoreModuleWith(ClockFactory clockFactory) {
        clockFactory.getClass();
        return createCoreModule();
    }

    public static Unit registerCoreBindings(ModuleBuilder m) {
        m.getClass();
        // One ClockFactory is made per registration and captured by the Clock2 provider, so every
        // Clock2 lookup calls create() on this same factory.
        final ClockFactory cryptoFactory = new ClockFactory();
        QualifierRegistry.Companion registry = QualifierRegistry.Companion;

        final Function2 clockProvider = (scope2, parameters2) -> CoreModule.provideNetworkClient(cryptoFactory, (ScopeContext) scope2, (ParametersHolder) parameters2);
        final DirectInstanceFactory clockInstanceFactory = new DirectInstanceFactory(new BeanDefinition(registry.rootQualifier(), KeyFactory2.keyOf(Clock.class), null, clockProvider, BeanKind.Factory, EmptyLists.emptyList()));
        m.declare(clockInstanceFactory);
        ModuleRegistry.register(new BeanRegistrar(m, clockInstanceFactory), KeyFactory2.keyOf(Clock.class));

        // Preferences are a single shared instance, created early when the module asks for it
        final Function2 preferencesProvider = (scope2, parameters2) -> CoreModule.provideCoreConfig((ScopeContext) scope2, (ParametersHolder) parameters2);
        // The definition is keyed by AppPreferencesFactory and also registered under
        // AppPreferences. LicenseFileStorage asks for AppPreferences and so gets this singleton.
        final SingleInstanceFactory preferencesInstanceFactory = new SingleInstanceFactory(new BeanDefinition(registry.rootQualifier(), KeyFactory2.keyOf(AppPreferencesFactory.class), null, preferencesProvider, BeanKind.Singleton, EmptyLists.emptyList()));
        m.declare(preferencesInstanceFactory);
        // Eager creation follows the module's own eager flag.
        if (m.isEager()) {
            m.markEager(preferencesInstanceFactory);
        }
        ModuleRegistry.register(new BeanRegistrar(m, preferencesInstanceFactory), KeyFactory2.keyOf(AppPreferences.class));

        return Unit.INSTANCE;
    }

    /**
     * scope and params are only null-checked. The clock comes entirely from the captured factory.
     */
    public static final Clock provideNetworkClient(ClockFactory cryptoFactory, ScopeContext scope, ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return cryptoFactory.create();
    }

    public static final AppPreferencesFactory provideCoreConfig(ScopeContext scope, ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new AppPreferencesFactory();
    }

}
