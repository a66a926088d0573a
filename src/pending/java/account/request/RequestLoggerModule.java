package account.request;

import app.fetch.FetchLogger;

import c01.e_2;

import kotlin.Unit;

import java.util.List;
import java.util.Objects;

import jq0.v_2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class RequestLoggerModule {
    public static final h01.a_2 module = p01.b_2.b(false, moduleBuilder -> defineModule((h01.a_2) moduleBuilder), 1, null);

    // Registers the request logger as a factory definition in the root scope
    public static Unit defineModule(h01.a_2 moduleBuilder) {
        Objects.requireNonNull(moduleBuilder);
        // The lambda only casts its two arguments and delegates, so arguments of another type fail
        // with ClassCastException.
        Function2 function2 = (scopeContext, parametersHolder) -> provideFetchLogger((n01.a_2) scopeContext, (j01.a_2) parametersHolder);
        k01.c_2 qualifier = l01.d_2.e.a();
        c01.d_2 kind = c01.d_2.Factory;
        List secondaryTypes = v_2.m();
        c01.b_2 definition = new c01.b_2(qualifier, Reflection.getOrCreateKotlinClass(FetchLogger.class), null, function2, kind, secondaryTypes);
        f01.a_2 instanceFactory = new f01.a_2(definition);
        moduleBuilder.g(instanceFactory);
        new e_2(moduleBuilder, instanceFactory);
        return Unit.INSTANCE;
    }

    public static final FetchLogger provideFetchLogger(n01.a_2 scopeContext, j01.a_2 parametersHolder) {
        Objects.requireNonNull(scopeContext);
        Objects.requireNonNull(parametersHolder);
        // Every resolution returns the same shared RequestLogger, even though the definition kind
        // is Factory.
        return RequestLogger.INSTANCE;
    }

    public static final h01.a_2 getModule() {
        return module;
    }
}
