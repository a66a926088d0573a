package app.di2;

import app.callback.Producer;
import app.config.IdentifierSource;
import app.config.ServiceIdentifier;
import app.entry.EntryPointHost;

import c01.d_2;
import c01.e_2;

import kotlin.Unit;

import java.util.List;

import app.http2.w0_2;

import jq0.v_2;

import app.value.c_2;

import p01.b_2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class ServiceModuleKt {
    public static final h01.a_2 module = b_2.b(false, builder -> defineModule((h01.a_2) builder), 1, null);

    /** Registers a factory definition that provides {@link Producer} through {@link ScopedResolver}. */
    public static Unit defineModule(h01.a_2 builder) {
        // Always builds a ScopedResolver over the resolving scope; it is registered under Producer
        // below.
        Function2 definition = (scope, parameters) -> createProducer((n01.a_2) scope, (j01.a_2) parameters);
        c_2 qualifier = l01.d_2.e.a();
        d_2 kind = d_2.Factory;
        List secondaryTypes = v_2.m();
        c01.b_2 beanDefinition = new c01.b_2(qualifier, Reflection.getOrCreateKotlinClass(Producer.class), null, definition, kind,
                secondaryTypes);
        f01.a_2 instanceFactory = new f01.a_2(beanDefinition);
        builder.g(instanceFactory);
        new e_2(builder, instanceFactory);
        return Unit.INSTANCE;
    }

    public static final ServiceEntryPoint provideService(EntryPointHost host) {
        return lookupService(host);
    }

    public static final ServiceIdentifier provideIdentifier(IdentifierSource source) {
        return createIdentifier(source);
    }

    /**
     * parameters are ignored; the resolver depends only on the scope it is created in.
     */
    public static final Producer createProducer(n01.a_2 scope, j01.a_2 parameters) {
        return new ScopedResolver(scope);
    }

    public static final h01.a_2 getModule() {
        return module;
    }

    public static final ServiceEntryPoint lookupService(EntryPointHost host) {
        // The host must expose a ServiceEntryPoint; any other result fails this cast.
        return (ServiceEntryPoint) host.getEntryPoint(Reflection.getOrCreateKotlinClass(ServiceEntryPoint.class));
    }

    public static final ServiceIdentifier createIdentifier(IdentifierSource source) {
        // Built from the string form of the source's value, so a null value throws
        // NullPointerException here.
        return new ServiceIdentifier(w0_2.d(source.getValue().toString()));
    }
}
