package app.di8;

import accessibility.A11yPermissionHelper;
import c01.b_2;
import c01.e_2;
import hq0.l0_2;
import jq0.v_2;
import l01.d_2;
import permission.PermissionEngine;
import permission.PermissionViewModelContract;
import yq0.p_2;
import zq0.q0_2;

public abstract class ProviderModule   {
    /**
     * The argument is ignored, and each call builds a new module.
     */
    public static final h01.a_2 provideModule(A11yPermissionHelper factory) {
        return createModule();
    }

    /**
     * One A11yPermissionHelper per registration backs every PermissionViewModelContract this
     * module creates.
     */
    public static l0_2 registerBindings(final h01.a_2 $this$module) {

         A11yPermissionHelper a11yPermissionHelper = new A11yPermissionHelper();

        p_2 definition = new p_2() {
            @Override
            public Object O(Object o, Object o1) {
                return createProvider(a11yPermissionHelper, (n01.a_2) o, (j01.a_2) o1);
            }
        };

        b_2 propertiesInstanceHolder = new b_2(
                d_2.e.a(),
                q0_2.b(PermissionViewModelContract.class),
                null,
                definition,
                c01.d_2.Factory,
                v_2.m()
        );

        f01.a_2 factory = new f01.a_2(propertiesInstanceHolder);

        $this$module.g(factory);
        // The contract is reachable under PermissionViewModelContract only.
        p01.a_2.a(new e_2($this$module, factory), q0_2.b(PermissionViewModelContract.class));
        return l0_2.a;
    }

    /**
     * Each resolution needs an unnamed PermissionEngine in the container, or this factory cannot
     * build the contract.
     */
    public static final PermissionViewModelContract createProvider(A11yPermissionHelper a11yPermissionHelper, n01.a_2 $this$single, j01.a_2 it) {
        return   a11yPermissionHelper.createViewModelContract((PermissionEngine) $this$single.b(q0_2.b(PermissionEngine.class), null, null));
    }

    public static final h01.a_2 createModule() {

        return p01.b_2.b(false, moduleBuilder -> registerBindings((h01.a_2) moduleBuilder), 1, null);
    }

}
