package di.enrollment;

import kotlin.Unit;

import java.util.List;

import jq0.v_2;

import app.value.c_2;

import l01.d_2;

import nl.ApplicationService;
import nl.Handler2;
import nl.ServiceHolder;
import nl.Transformer2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

import entrypoint.EntryPointHost;

public abstract class EnrollmentModule {
    public static final h01.a_2 getModule() {
        return module;
    }

    /**
     * Built once when the class loads; the lambda hands the builder to registerDefinitions.
     */
    public static final h01.a_2 module = p01.b_2.b(false, builder -> registerDefinitions((h01.a_2) builder), 1, null);

    /**
     * Registers a factory definition for each enrollment service.
     */
    public static Unit registerDefinitions(h01.a_2 moduleBuilder) {
        // Each of the four blocks has the same shape: a factory lambda, a fresh qualifier, a
        // definition for one type, then moduleBuilder.g to add it.
        Function2 statusFactory = (scope, params) -> provideEnrollmentStatus((n01.a_2) scope, (j01.a_2) params);
        d_2.a_2 qualifiers = d_2.e;
        c_2 statusQualifier = qualifiers.a();
        c01.d_2 kind = c01.d_2.Factory;
        List statusBindings = v_2.m();
        // ApplicationService is served by getNetworkState; the bound type and the getter used by
        // its provider must stay in step.
        c01.b_2 statusDefinition = new c01.b_2(statusQualifier, Reflection.getOrCreateKotlinClass(ApplicationService.class), null, statusFactory, kind, statusBindings);
        f01.a_2 statusInstanceFactory = new f01.a_2(statusDefinition);
        moduleBuilder.g(statusInstanceFactory);
        new c01.e_2(moduleBuilder, statusInstanceFactory);

        Function2 configFactory = (scope, params) -> provideEnrollmentConfig((n01.a_2) scope, (j01.a_2) params);
        c_2 configQualifier = qualifiers.a();
        List configBindings = v_2.m();
        // ServiceHolder is bound to getDeviceInfo.
        c01.b_2 configDefinition = new c01.b_2(configQualifier, Reflection.getOrCreateKotlinClass(ServiceHolder.class), null, configFactory, kind, configBindings);
        f01.a_2 configInstanceFactory = new f01.a_2(configDefinition);
        moduleBuilder.g(configInstanceFactory);
        new c01.e_2(moduleBuilder, configInstanceFactory);

        Function2 infoFactory = (scope, params) -> provideEnrollmentInfo((n01.a_2) scope, (j01.a_2) params);
        c_2 infoQualifier = qualifiers.a();
        List infoBindings = v_2.m();
        // Handler2 is bound to getUpdateChecker.
        c01.b_2 infoDefinition = new c01.b_2(infoQualifier, Reflection.getOrCreateKotlinClass(Handler2.class), null, infoFactory, kind, infoBindings);
        f01.a_2 infoInstanceFactory = new f01.a_2(infoDefinition);
        moduleBuilder.g(infoInstanceFactory);
        new c01.e_2(moduleBuilder, infoInstanceFactory);

        Function2 sourceFactory = (scope, params) -> provideEnrollmentSource((n01.a_2) scope, (j01.a_2) params);
        c_2 sourceQualifier = qualifiers.a();
        List sourceBindings = v_2.m();
        // Transformer2 is bound to getProfileStore.
        c01.b_2 sourceDefinition = new c01.b_2(sourceQualifier, Reflection.getOrCreateKotlinClass(Transformer2.class), null, sourceFactory, kind, sourceBindings);
        f01.a_2 sourceInstanceFactory = new f01.a_2(sourceDefinition);
        moduleBuilder.g(sourceInstanceFactory);
        new c01.e_2(moduleBuilder, sourceInstanceFactory);
        return Unit.INSTANCE;
    }

    public static final ApplicationService provideEnrollmentStatus(n01.a_2 scope, j01.a_2 it) {
        return resolveEnrollmentComponent(scope).getNetworkState();
    }

    public static final ServiceHolder provideEnrollmentConfig(n01.a_2 scope, j01.a_2 it) {
        return resolveEnrollmentComponent(scope).getDeviceInfo();
    }

    public static final Handler2 provideEnrollmentInfo(n01.a_2 scope, j01.a_2 it) {
        return resolveEnrollmentComponent(scope).getUpdateChecker();
    }

    public static final Transformer2 provideEnrollmentSource(n01.a_2 scope, j01.a_2 it) {
        return resolveEnrollmentComponent(scope).getProfileStore();
    }

    /**
     * All four providers go through here, so every request repeats the EntryPointHost lookup and
     * the NetworkEntryPoint resolution.
     */
    public static final NetworkEntryPoint resolveEnrollmentComponent(n01.a_2 scope) {
        EntryPointHost entryPoint;
        // Looked up by class alone, with both remaining arguments passed as null.
        entryPoint = (EntryPointHost) scope.b(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null);

        return (NetworkEntryPoint) entryPoint.resolve(Reflection.getOrCreateKotlinClass(NetworkEntryPoint.class));
    }
}
