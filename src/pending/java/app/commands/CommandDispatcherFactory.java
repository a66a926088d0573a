/*
 * Dependency-injection factory that builds a CommandDispatcher from a router provider and a map
 * from command classes to handler providers. get reads both providers each time and constructs a
 * new dispatcher on every call.
 */
package app.commands;

import app.activation.commands.PendingResultRouter;
import app.command4.PendingCommand;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommandDispatcherFactory implements Factory<CommandDispatcher> {
    public final Provider gatewayProvider;

    public final Provider handlersProvider;

    public CommandDispatcherFactory(Provider gatewayProvider, Provider handlersProvider) {
        this.gatewayProvider = gatewayProvider;
        this.handlersProvider = handlersProvider;
    }

    @Override
    public CommandDispatcher get() {
        // The providers are raw, so a provider bound to the wrong type surfaces as
        // ClassCastException here rather than when it is wired.
        return newInstance((PendingResultRouter) gatewayProvider.get(), (Map) handlersProvider.get());
    }

    public static CommandDispatcherFactory create(Provider<PendingResultRouter> gateway,
                                                  Provider<Map<Class<? extends PendingCommand.BaseCommand>, javax.inject.Provider>> handlers) {
        return new CommandDispatcherFactory(gateway, handlers);
    }

    /**
     * Bypasses the providers for callers that already hold both dependencies.
     */
    public static CommandDispatcher newInstance(PendingResultRouter gateway, Map handlers) {
        return new CommandDispatcher(gateway, handlers);
    }
}
