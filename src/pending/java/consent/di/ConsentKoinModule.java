package consent.di;

import app.pipeline2.PolicyContract;
import entrypoint.EntryPointHost;
import kotlin.Unit;
import jq0.v_2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import java.util.List;

public abstract class ConsentKoinModule {
    /**
     * Built once, when the class is initialised, from declareDefinitions.
     */
    public static final h01.a_2 consentModule = p01.b_2.b(false, module -> declareDefinitions((h01.a_2) module), 1, null);

    // Registers a factory definition for the consent service under the "Consent.LiveGrid" qualifier.
    public static Unit declareDefinitions(h01.a_2 module) {
        // The definition is keyed by this qualifier string and PolicyContract, so a lookup must
        // use the same string to find it.
        k01.c_2 qualifier = k01.b_2.b("Consent.LiveGrid");
        // The lambda defers work until the definition is requested. As a factory definition, every
        // request runs it again.
        Function2 definition = (scope, parameters) -> consentServiceDefinition((n01.a_2) scope, (j01.a_2) parameters);
        k01.c_2 scopeQualifier = l01.d_2.e.a();
        c01.d_2 kind = c01.d_2.Factory;
        List list = v_2.m();
        c01.b_2 beanDefinition = new c01.b_2(scopeQualifier, Reflection.getOrCreateKotlinClass(PolicyContract.class), qualifier, definition, kind, list);
        f01.a_2 factory = new f01.a_2(beanDefinition);
        module.g(factory);
        new c01.e_2(module, factory);
        return Unit.INSTANCE;
    }

    public static PolicyContract consentServiceDefinition(n01.a_2 scope, j01.a_2 parameters) {
        return resolveConsentService(scope, parameters);
    }

    public static final h01.a_2 getConsentModule() {
        return consentModule;
    }

    /**
     * An EntryPointHost must be available in the scope. The service comes from the host's
     * ConsentEntryPoint rather than being built here.
     */
    public static final PolicyContract resolveConsentService(n01.a_2 scope, j01.a_2 parameters) {
        EntryPointHost host = (EntryPointHost) scope.b(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null);
        return getConsentEntryPoint(host).getConsentService();
    }

    public static final ConsentEntryPoint getConsentEntryPoint(EntryPointHost host) {
        return (ConsentEntryPoint) host.getEntryPoint(Reflection.getOrCreateKotlinClass(ConsentEntryPoint.class));
    }
}
