/*
 * Builds a Koin module that includes the core module and registers a factory definition for
 * Producer under a fixed string qualifier. Each resolution of that definition runs
 * createAboutLibrariesService. That method fetches ConfigProvider and Context from the resolving
 * scope and hands them to an AboutLibrariesConfig created once per module build.
 */
package app.di8;

import android.content.Context;
import app.callback.Producer;
import app.config4.AboutLibrariesConfig;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.KoinDefinition;
import core.CoreDefinitions;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import org.koin.core.registry.ScopeRegistry;
import threading.ConfigProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public  abstract class AboutLibrariesModule {
    /**
     * The factory argument is not used; every call returns a fresh module from createModule.
     */
    public static final org.koin.core.module.Module provideModule(AboutLibrariesConfig factory) {
        return createModule();
    }


    public static final org.koin.core.module.Module createModule() {


        // Passing false means the module's definitions are not flagged for creation at start.
        return org.koin.dsl.ModuleDSLKt.module(false, moduleBuilder -> registerBindings((org.koin.core.module.Module) moduleBuilder));
    }

    public static Unit registerBindings(final org.koin.core.module.Module $this$module) {

        // This single config instance is captured by the function below and shared by every
        // Producer that this module's definition creates.
        AboutLibrariesConfig configModule = new AboutLibrariesConfig();

        CoreDefinitions appContextMigration = new CoreDefinitions();
        $this$module.includes(
                CoreModule.createCoreModuleWith(appContextMigration)

        );



        Function2 function2 = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createAboutLibrariesService(configModule, (org.koin.core.scope.Scope) o, (org.koin.core.parameter.ParametersHolder) o1);
            }
        };


        // The definition lives in the root scope, is of Kind.Factory and starts with no secondary
        // types; callers must ask for Producer with this same string qualifier to reach it.
        BeanDefinition propertiesInstanceHolder = new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(Producer.class),
                new org.koin.core.qualifier.StringQualifier("com.quanorix.feature.more.ui.shared.di.AboutLibrariesProvider"),
                function2,
                org.koin.core.definition.Kind.Factory,
                CollectionsKt.emptyList()
        );


        // FactoryInstanceFactory runs the definition function on every get instead of keeping one
        // instance.
        org.koin.core.instance.FactoryInstanceFactory instanceFactory = new org.koin.core.instance.FactoryInstanceFactory(propertiesInstanceHolder);

        // Indexes the factory under Producer plus its qualifier; bind then records Producer as a
        // secondary type of the same definition.
        $this$module.indexPrimaryType(instanceFactory);
        org.koin.dsl.DefinitionBindingKt.bind(new KoinDefinition($this$module, instanceFactory), Reflection.getOrCreateKotlinClass(Producer.class));
            return Unit.INSTANCE;
    }


    /**
     * Both lookups are unqualified and take no parameters; if ConfigProvider or Context has no
     * definition, Koin fails this resolution.
     */
    public static final Producer createAboutLibrariesService(AboutLibrariesConfig configModule, org.koin.core.scope.Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        return configModule.createConfigLoader(
                (ConfigProvider) $this$single.get(Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null),
                (Context) $this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null)
        );
    }



}
