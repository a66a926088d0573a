/*
 * Dagger factory that builds NativeCommandExecutor from four providers. get resolves the feature
 * checker, environment params and execution mode on each call, but passes the CommandRunner
 * provider through unresolved. newInstance does the same construction from plain values. get
 * itself returns a new executor every time, since nothing in this class caches one.
 */
package app.command2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import execution.ExecutionMode;

/**
 * Scope metadata marks the executor as javax.inject.Singleton.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class NativeCommandExecutorFactory implements Factory<NativeCommandExecutor> {

    /**
     * Held as raw Providers, so get must cast each resolved value. A provider bound to the wrong
     * type fails with ClassCastException only when get runs.
     */
    public final Provider contextProvider;
    public final Provider environmentProvider;
    public final Provider commandDataProvider;
    /**
     * The mode it yields decides tryStart: anything other than ExecutionMode.DEFAULT moves the
     * executor straight to FAILED.
     */
    public final Provider modeProvider;

    public NativeCommandExecutorFactory(Provider userAuthProvider,
            Provider environmentProvider,
            Provider commandDataProvider,
            Provider executionMode) {
        // contextProvider supplies the NativeFeatureChecker.
        this.contextProvider = userAuthProvider;
        this.environmentProvider = environmentProvider;
        this.commandDataProvider = commandDataProvider;
        this.modeProvider = executionMode;
    }

    public static NativeCommandExecutorFactory create(Provider<NativeFeatureChecker> userAuthProvider,
            Provider<NativeEnvironmentParams> environmentProvider,
            Provider<CommandRunner> commandDataProvider,
            Provider<ExecutionMode> executionMode) {
        // The typed parameters are stored in raw fields, so their type arguments are dropped.
        return new NativeCommandExecutorFactory(userAuthProvider, environmentProvider, commandDataProvider, executionMode);
    }

    public static NativeCommandExecutor newInstance(NativeFeatureChecker userAuthProvider,
            NativeEnvironmentParams environment,
            javax.inject.Provider commandDataProvider,
            ExecutionMode mode) {
        return new NativeCommandExecutor(userAuthProvider, environment, commandDataProvider, mode);
    }

    @Override
    public NativeCommandExecutor get() {
        // The CommandRunner provider is passed unresolved, so getData() builds one on demand. This
        // keeps the executor constructible even though building a CommandRunner needs an executor.
        return newInstance((NativeFeatureChecker) this.contextProvider.get(),
                (NativeEnvironmentParams) this.environmentProvider.get(),
                this.commandDataProvider,
                (ExecutionMode) this.modeProvider.get());
    }
}
