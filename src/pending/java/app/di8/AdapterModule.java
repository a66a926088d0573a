package app.di8;

import adapter.Adapter;

import c01.b_2;
import c01.e_2;

import kotlin.Unit;

import java.util.List;

import jq0.v_2;

import app.factory.InstanceProvider;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class AdapterModule {
    /**
     * The provider argument is not used. declareAdapterModule creates a fresh InstanceProvider.
     */
    public static final h01.a_2 createAdapterModule(InstanceProvider provider) {
        return buildAdapterModule();
    }

    public static final h01.a_2 buildAdapterModule() {
        return p01.b_2.b(false, (builder) -> declareAdapterModule((h01.a_2) builder), 1, null);
    }

    public static Unit declareAdapterModule(h01.a_2 module) {
        // Captured by the definition, so every Adapter comes from create() on this one instance.
        InstanceProvider provider = new InstanceProvider();
        Function2 definition = (scope, parametersHolder) -> buildAdapter(provider, (n01.a_2) scope, (j01.a_2) parametersHolder);

        k01.c_2 qualifier = l01.d_2.e.a();
        c01.d_2 kind = c01.d_2.Factory;
        List secondaryTypes = v_2.m();
        b_2 bean = new b_2(qualifier, Reflection.getOrCreateKotlinClass(Adapter.class), null, definition, kind, secondaryTypes);
        f01.a_2 factory = new f01.a_2(bean);
        module.g(factory);
        // The second type passed here is Adapter itself, the same as the declared type.
        p01.a_2.a(new e_2(module, factory), Reflection.getOrCreateKotlinClass(Adapter.class));
        return Unit.INSTANCE;
    }

    public static final Adapter buildAdapter(InstanceProvider provider, n01.a_2 scope, j01.a_2 parametersHolder) {
        return provider.create();
    }
}
