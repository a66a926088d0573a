package app.di8;

import app.consent2.TermsProductId;
import app.termsofuse.TermsOfUseConfig;
import c01.b_2;
import c01.e_2;
import entrypoint.EntryPointHost;
import kotlin.Unit;
import jq0.v_2;
import l01.d_2;
import app.di11.TermsModule;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public abstract class ConfigModule {
    /**
     * The argument is ignored, and a new module is built on each call.
     */
    public static final h01.a_2 provideModule(TermsModule factory) {
        return createModule();
    }

    /**
     * One TermsModule instance backs both definitions. TermsOfUseConfig also needs an
     * EntryPointHost to be resolvable.
     */
    public static Unit registerModules(final h01.a_2 $this$module) {

        TermsModule termsModule = new TermsModule();
        Function2 function2 =
                new Function2() {
                    @Override
                    public Object invoke(Object scope, Object params) {
                        return createConfig(termsModule, (n01.a_2) scope, (j01.a_2) params);

                    }
                };
        d_2.a_2 anyValue = d_2.e;
        b_2 definition = new b_2(anyValue.a(), Reflection.getOrCreateKotlinClass(TermsOfUseConfig.class), null, function2, c01.d_2.Factory, v_2.m());
        f01.a_2 abstractInstanceFactory = new f01.a_2(definition);
        $this$module.g(abstractInstanceFactory);
        p01.a_2.a(new e_2($this$module, abstractInstanceFactory), Reflection.getOrCreateKotlinClass(TermsOfUseConfig.class));


        // The product id is produced by NameResolver instead of an anonymous factory.
        NameResolver function21 = new NameResolver(termsModule);
        d_2.a_2 scopeRegistry = d_2.e;
        b_2 definition1 = new b_2(scopeRegistry.a(), Reflection.getOrCreateKotlinClass(TermsProductId.class), null, function21, c01.d_2.Factory, v_2.m());
        f01.a_2 abstractInstanceFactory1 = new f01.a_2(definition1);
        $this$module.g(abstractInstanceFactory1);
        // TermsProductId is bound under its own type and has no name.
        p01.a_2.a(new e_2($this$module, abstractInstanceFactory1), Reflection.getOrCreateKotlinClass(TermsProductId.class));
        return Unit.INSTANCE;
}

    /**
     * The EntryPointHost is resolved unnamed.
     */
    public static final TermsOfUseConfig createConfig(TermsModule termsModule, n01.a_2 $this$single, j01.a_2 it) {
        return termsModule.createTermsOfUseConfig((EntryPointHost) $this$single.b(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null));
    }

    public static final h01.a_2 createModule() {
        return p01.b_2.b(false, moduleBuilder -> registerModules((h01.a_2) moduleBuilder), 1, null);
    }
}
