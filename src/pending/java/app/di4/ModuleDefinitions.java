package app.di4;

import app.entrypoint.EntryPointHost;
import java.util.List;
import nl.Processor;

public abstract class ModuleDefinitions {

    // Builder call in its default-argument form (mask 1, no marker).
    public static final h01.a_2 module = p01.b_2.b(false, module -> defineModule((h01.a_2) module), 1, null);

    /**
     * Registers one Factory-kind definition for Processor in the given module. Each resolution of
     * that definition runs resolveService.
     */
    public static kotlin.Unit defineModule(h01.a_2 module) {
        final kotlin.jvm.functions.Function2 remoteConfig = (scope, paramsHolder) -> resolveService((n01.a_2) scope, (j01.a_2) paramsHolder);

        final k01.c_2 qualifier = l01.d_2.e.a();
        final c01.d_2 kind = c01.d_2.Factory;
        final List secondaryTypes = jq0.v_2.m();
        final c01.b_2 instance = new c01.b_2(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Processor.class), null, remoteConfig, kind, secondaryTypes);
        final f01.a_2 factory = new f01.a_2(
                instance
        );

        module.g(factory);
        new c01.e_2(module, factory);

        return kotlin.Unit.INSTANCE;
    }

    /**
     * Processor comes from RemoteConfigEntryPoint, reached through the EntryPointHost obtained
     * from scope. The casts throw ClassCastException if a different type comes back.
     */
    public static Processor resolveService(n01.a_2 scope, j01.a_2 parameters) {
        final EntryPointHost entryPointHost = (EntryPointHost) scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null);
        final RemoteConfigEntryPoint companion = ModuleDefinitions.extractEntryPoint(entryPointHost);
        return companion.getRemoteConfig();
    }

    public static RemoteConfigEntryPoint extractEntryPoint(EntryPointHost entryPointHost) {
        return (RemoteConfigEntryPoint) entryPointHost.getEntryPoint(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RemoteConfigEntryPoint.class));
    }

    public static h01.a_2 getModule() {
        return module;
    }
}
