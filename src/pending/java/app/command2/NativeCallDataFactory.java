/*
 * Dagger factory for CommandRunner: each get asks both providers for their current values, a
 * NativeCommandExecutor and a ConfigProvider, and passes them to a new runner.
 */
package app.command2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import threading.ConfigProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NativeCallDataFactory implements Factory<CommandRunner> {

    /**
     * These are raw providers, and get casts what they return, so a binding of the wrong type
     * fails there with ClassCastException.
     */
    public final Provider executorProvider;
    public final Provider settingsProvider;

    public NativeCallDataFactory(Provider executorProvider,
            Provider settingsProvider) {
        this.executorProvider = executorProvider;
        this.settingsProvider = settingsProvider;
    }

    public static NativeCallDataFactory create(Provider<NativeCommandExecutor> executor,
            Provider<ConfigProvider> settings) {
        return new NativeCallDataFactory(executor, settings);
    }

    /**
     * Static entry point that builds a runner directly, without any provider.
     */
    public static CommandRunner newInstance(NativeCommandExecutor nativeCommandExecutor,
            ConfigProvider configProvider) {
        return new CommandRunner(nativeCommandExecutor, configProvider);
    }

    @Override
    public CommandRunner get() {
        return newInstance((NativeCommandExecutor) this.executorProvider.get(), (ConfigProvider) this.settingsProvider.get());
    }
}
