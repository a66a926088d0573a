package app.di8;

import android.content.Context;
import app.callback.Producer;
import app.config4.AboutLibrariesConfig;
import c01.b_2;
import c01.e_2;
import core.CoreDefinitions;
import kotlin.Unit;
import jq0.v_2;
import l01.d_2;
import prefs.AppPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public  abstract class AboutLibrariesModule {
    /**
     * The argument is ignored, and each call builds a new module.
     */
    public static final h01.a_2 provideModule(AboutLibrariesConfig factory) {
        return createModule();
    }


    public static final h01.a_2 createModule() {


        return p01.b_2.b(false, moduleBuilder -> registerBindings((h01.a_2) moduleBuilder), 1, null);
    }

    /**
     * The core module is included first. The Producer is registered under the same qualifier
     * string that ToolsModule's EhsViewModel factory requests, and it is also bound under the
     * plain Producer type.
     */
    public static Unit registerBindings(final h01.a_2 $this$module) {

        // One AboutLibrariesConfig instance backs every Producer created here.
        AboutLibrariesConfig configModule = new AboutLibrariesConfig();

        CoreDefinitions appContextMigration = new CoreDefinitions();
        $this$module.f(
                CoreModule.createCoreModuleWith(appContextMigration)

        );



        Function2 function2 = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createAboutLibrariesService(configModule, (n01.a_2) o, (j01.a_2) o1);
            }
        };


        b_2 propertiesInstanceHolder = new b_2(
                d_2.e.a(),
                Reflection.getOrCreateKotlinClass(Producer.class),
                new k01.c_2("com.quanorix.feature.more.ui.shared.di.AboutLibrariesProvider"),
                function2,
                c01.d_2.Factory,
                v_2.m()
        );


        f01.a_2 instanceFactory = new f01.a_2(propertiesInstanceHolder);

        $this$module.g(instanceFactory);
        p01.a_2.a(new e_2($this$module, instanceFactory), Reflection.getOrCreateKotlinClass(Producer.class));
            return Unit.INSTANCE;
    }


    /**
     * Both AppPreferences and Context must be resolvable unnamed when the Producer is first
     * requested.
     */
    public static final Producer createAboutLibrariesService(AboutLibrariesConfig configModule, n01.a_2 $this$single, j01.a_2 it) {
        return configModule.createConfigLoader(
                (AppPreferences) $this$single.b(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null),
                (Context) $this$single.b(Reflection.getOrCreateKotlinClass(Context.class), null, null)
        );
    }



}
