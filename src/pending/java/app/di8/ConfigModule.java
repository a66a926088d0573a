package app.di8;

import app.consent2.TermsProductId;
import app.termsofuse.TermsOfUseConfig;
import c01.b_2;
import c01.e_2;
import entrypoint.EntryPointHost;
import hq0.l0_2;
import jq0.v_2;
import l01.d_2;
import app.di11.TermsModule;
import yq0.p_2;
import zq0.q0_2;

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
    public static l0_2 registerModules(final h01.a_2 $this$module) {

        TermsModule termsModule = new TermsModule();
        p_2 function2 =
                new p_2() {
                    @Override
                    public Object O(Object scope, Object params) {
                        return createConfig(termsModule, (n01.a_2) scope, (j01.a_2) params);

                    }
                };
        d_2.a_2 anyValue = d_2.e;
        b_2 definition = new b_2(anyValue.a(), q0_2.b(TermsOfUseConfig.class), null, function2, c01.d_2.Factory, v_2.m());
        f01.a_2 abstractInstanceFactory = new f01.a_2(definition);
        $this$module.g(abstractInstanceFactory);
        p01.a_2.a(new e_2($this$module, abstractInstanceFactory), q0_2.b(TermsOfUseConfig.class));


        // The product id is produced by NameResolver instead of an anonymous factory.
        NameResolver function21 = new NameResolver(termsModule);
        d_2.a_2 scopeRegistry = d_2.e;
        b_2 definition1 = new b_2(scopeRegistry.a(), q0_2.b(TermsProductId.class), null, function21, c01.d_2.Factory, v_2.m());
        f01.a_2 abstractInstanceFactory1 = new f01.a_2(definition1);
        $this$module.g(abstractInstanceFactory1);
        // TermsProductId is bound under its own type and has no name.
        p01.a_2.a(new e_2($this$module, abstractInstanceFactory1), q0_2.b(TermsProductId.class));
        return l0_2.a;
}

    /**
     * The EntryPointHost is resolved unnamed.
     */
    public static final TermsOfUseConfig createConfig(TermsModule termsModule, n01.a_2 $this$single, j01.a_2 it) {
        return termsModule.createTermsOfUseConfig((EntryPointHost) $this$single.b(q0_2.b(EntryPointHost.class), null, null));
    }

    public static final h01.a_2 createModule() {
        return p01.b_2.b(false, moduleBuilder -> registerModules((h01.a_2) moduleBuilder), 1, null);
    }
}
