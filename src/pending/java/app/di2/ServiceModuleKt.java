/*
 * Declares a Koin module with one factory definition for Producer, whose instances are
 * ScopedResolver objects bound to the resolving scope. It also holds the static helpers
 * ScopedResolver uses to reach the service entry point and build its identifier. The module is
 * built once, when the class initializes, and defineModule writes the definition into it by hand
 * rather than through the DSL shortcuts.
 */
package app.di2;

import app.callback.Producer;
import app.config.IdentifierSource;
import app.config.ServiceIdentifier;
import app.entrypoint.EntryPointHost;

import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;

import kotlin.Unit;

import java.util.List;

import io.ktor.http.URLUtilsKt;

import kotlin.collections.CollectionsKt;

import org.koin.core.qualifier.StringQualifier;

import org.koin.dsl.ModuleDSLKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class ServiceModuleKt {
    public static final org.koin.core.module.Module module = ModuleDSLKt.module(false, builder -> defineModule((org.koin.core.module.Module) builder));

    /** Registers a factory definition that provides {@link Producer} through {@link ScopedResolver}. */
    public static Unit defineModule(org.koin.core.module.Module builder) {
        // Koin calls this with the resolving scope and its parameters; createProducer builds its
        // resolver from the scope.
        Function2 definition = (scope, parameters) -> createProducer((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parameters);
        StringQualifier qualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Factory;
        List secondaryTypes = CollectionsKt.emptyList();
        // The definition sits under the root scope qualifier, is typed as Producer, and has a null
        // name qualifier and an empty list of secondary types.
        org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(Producer.class), null, definition, kind,
                secondaryTypes);
        // With Kind.Factory and a FactoryInstanceFactory, each resolution runs the definition
        // again and yields a new ScopedResolver instead of a shared one.
        org.koin.core.instance.FactoryInstanceFactory instanceFactory = new org.koin.core.instance.FactoryInstanceFactory(beanDefinition);
        // Indexing by the primary type is what makes the definition resolvable from this module;
        // the KoinDefinition built next is not kept.
        builder.indexPrimaryType(instanceFactory);
        new KoinDefinition(builder, instanceFactory);
        return Unit.INSTANCE;
    }

    public static final ServiceEntryPoint provideService(EntryPointHost host) {
        return lookupService(host);
    }

    public static final ServiceIdentifier provideIdentifier(IdentifierSource source) {
        return createIdentifier(source);
    }

    public static final Producer createProducer(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        return new ScopedResolver(scope);
    }

    public static final org.koin.core.module.Module getModule() {
        return module;
    }

    public static final ServiceEntryPoint lookupService(EntryPointHost host) {
        return (ServiceEntryPoint) host.resolve(Reflection.getOrCreateKotlinClass(ServiceEntryPoint.class));
    }

    public static final ServiceIdentifier createIdentifier(IdentifierSource source) {
        // The source value is turned into text with toString, passed through URLUtilsKt.d, and
        // wrapped in a ServiceIdentifier.
        return new ServiceIdentifier(URLUtilsKt.d(source.getValue().toString()));
    }
}
