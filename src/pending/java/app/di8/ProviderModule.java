package app.di8;

import accessibility.A11yPermissionHelper;
import c01.b_2;
import c01.e_2;
import kotlin.Unit;
import jq0.v_2;
import l01.d_2;
import permission.PermissionEngine;
import permission.PermissionViewModelContract;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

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
    public static Unit registerBindings(final h01.a_2 $this$module) {

         A11yPermissionHelper a11yPermissionHelper = new A11yPermissionHelper();

        Function2 definition = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createProvider(a11yPermissionHelper, (n01.a_2) o, (j01.a_2) o1);
            }
        };

        b_2 propertiesInstanceHolder = new b_2(
                d_2.e.a(),
                Reflection.getOrCreateKotlinClass(PermissionViewModelContract.class),
                null,
                definition,
                c01.d_2.Factory,
                v_2.m()
        );

        f01.a_2 factory = new f01.a_2(propertiesInstanceHolder);

        $this$module.g(factory);
        // The contract is reachable under PermissionViewModelContract only.
        p01.a_2.a(new e_2($this$module, factory), Reflection.getOrCreateKotlinClass(PermissionViewModelContract.class));
        return Unit.INSTANCE;
    }

    /**
     * Each resolution needs an unnamed PermissionEngine in the container, or this factory cannot
     * build the contract.
     */
    public static final PermissionViewModelContract createProvider(A11yPermissionHelper a11yPermissionHelper, n01.a_2 $this$single, j01.a_2 it) {
        return   a11yPermissionHelper.createViewModelContract((PermissionEngine) $this$single.b(Reflection.getOrCreateKotlinClass(PermissionEngine.class), null, null));
    }

    public static final h01.a_2 createModule() {

        return p01.b_2.b(false, moduleBuilder -> registerBindings((h01.a_2) moduleBuilder), 1, null);
    }

}
