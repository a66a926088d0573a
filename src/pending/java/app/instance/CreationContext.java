/*
 * Carries what one instance request needs: a logger, a scope, the requested class, an optional
 * qualifier and optional parameters. It also holds a description string built once from the
 * class's full name and the qualifier. The getters expose the class, logger and scope under the
 * names getRegistry, getType and getKey. copyWithKey derives the same request for another scope,
 * and the mask constructor lets callers leave out the qualifier and the parameters.
 */
package app.instance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CreationContext {
    @Nullable
    public final org.koin.core.qualifier.Qualifier valueSource;
    public final org.koin.core.scope.Scope scopeContext;
    public final kotlin.reflect.KClass classRef;
    @Nullable
    public final org.koin.core.parameter.ParametersHolder parameters;
    public final String description;
    @Nullable
    public org.koin.core.qualifier.TypeQualifier scopeHolder;
    public final org.koin.core.logger.Logger logger;


    @NotNull
    public final kotlin.reflect.KClass getRegistry() {
        return classRef;
    }

    @NotNull
    public final String getDescription() {
        return description;
    }

    @NotNull
    public final org.koin.core.logger.Logger getType() {
        return logger;
    }

    @Nullable
    public final org.koin.core.parameter.ParametersHolder getParameters() {
        return parameters;
    }

    @Nullable
    public final org.koin.core.qualifier.Qualifier getQualifier() {
        return valueSource;
    }

    @NotNull
    public final org.koin.core.scope.Scope getKey() {
        return scopeContext;
    }

    public CreationContext(@NotNull org.koin.core.logger.Logger instanceLogger, @NotNull org.koin.core.scope.Scope scopeContext, @NotNull kotlin.reflect.KClass classRef, @Nullable org.koin.core.qualifier.Qualifier valueSource, @Nullable org.koin.core.parameter.ParametersHolder arguments) {
        // Calling getClass on each required argument throws NullPointerException at once if it is
        // null, before any field is set. The qualifier and the parameters are not checked and may
        // be null.
        instanceLogger.getClass();
        scopeContext.getClass();
        classRef.getClass();
        logger = instanceLogger;
        this.scopeContext = scopeContext;
        this.classRef = classRef;
        this.valueSource = valueSource;
        parameters = arguments;
        String typeName = org.koin.ext.KClassExtKt.getFullName(classRef);
        // Built once at construction. For example, a type name Foo with no qualifier gives t:'Foo'
        // - q:'null'.
        description = "t:'" + typeName + "' - q:'" + valueSource + '\'';
    }

    @NotNull
    public final CreationContext copyWithKey(@NotNull org.koin.core.scope.Scope scopeKey) {
        scopeKey.getClass();
        // Keeps the logger, class, qualifier and parameters. Only the key changes, and the scope
        // holder comes from the new key.
        CreationContext c = new CreationContext(logger, scopeKey, classRef, valueSource, parameters);
        c.setScopeHolder(scopeKey.j());
        return c;
    }

    public final void setScopeHolder(@Nullable org.koin.core.qualifier.TypeQualifier scopeHolder) {
        this.scopeHolder = scopeHolder;
    }

    /**
     * Mask bit 8 drops the qualifier and bit 16 drops the parameters. For example, mask 24 passes
     * null for both.
     */
    public CreationContext(org.koin.core.logger.Logger logger, org.koin.core.scope.Scope scopeKey, kotlin.reflect.KClass registry, org.koin.core.qualifier.Qualifier qualifier, org.koin.core.parameter.ParametersHolder parameters, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(logger, scopeKey, registry, (mask & 8) != 0 ? null : qualifier, (mask & 16) != 0 ? null : parameters);
    }
}
