package app.instance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CreationContext {
    @Nullable
    public final k01.a_2 valueSource;
    public final n01.a_2 scopeContext;
    public final hr0.d_2 classRef;
    @Nullable
    public final j01.a_2 parameters;
    public final String description;
    @Nullable
    public k01.d_2 scopeHolder;
    public final g01.c_2 logger;


    @NotNull
    public final hr0.d_2 getRegistry() {
        return classRef;
    }

    @NotNull
    public final String getDescription() {
        return description;
    }

    @NotNull
    public final g01.c_2 getType() {
        return logger;
    }

    @Nullable
    public final j01.a_2 getParameters() {
        return parameters;
    }

    @Nullable
    public final k01.a_2 getQualifier() {
        return valueSource;
    }

    @NotNull
    public final n01.a_2 getKey() {
        return scopeContext;
    }

    public CreationContext(@NotNull g01.c_2 instanceLogger, @NotNull n01.a_2 scopeContext, @NotNull hr0.d_2 classRef, @Nullable k01.a_2 valueSource, @Nullable j01.a_2 arguments) {
        instanceLogger.getClass();
        scopeContext.getClass();
        classRef.getClass();
        logger = instanceLogger;
        this.scopeContext = scopeContext;
        this.classRef = classRef;
        this.valueSource = valueSource;
        parameters = arguments;
        String typeName = q01.a_2.a(classRef);
        // Built once at construction. For example, a type name Foo with no qualifier gives t:'Foo'
        // - q:'null'.
        description = "t:'" + typeName + "' - q:'" + valueSource + '\'';
    }

    @NotNull
    public final CreationContext copyWithKey(@NotNull n01.a_2 scopeKey) {
        scopeKey.getClass();
        // Keeps the logger, class, qualifier and parameters. Only the key changes, and the scope
        // holder comes from the new key.
        CreationContext c = new CreationContext(logger, scopeKey, classRef, valueSource, parameters);
        c.setScopeHolder(scopeKey.j());
        return c;
    }

    public final void setScopeHolder(@Nullable k01.d_2 scopeHolder) {
        this.scopeHolder = scopeHolder;
    }

    /**
     * Mask bit 8 drops the qualifier and bit 16 drops the parameters. For example, mask 24 passes
     * null for both.
     */
    public CreationContext(g01.c_2 logger, n01.a_2 scopeKey, hr0.d_2 registry, k01.a_2 qualifier, j01.a_2 parameters, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(logger, scopeKey, registry, (mask & 8) != 0 ? null : qualifier, (mask & 16) != 0 ? null : parameters);
    }
}
