/*
 * Dagger-generated factory that builds a CommandPresenter from three providers. The static create
 * and newInstance helpers let generated code wrap the providers or construct the presenter
 * directly, and the scope metadata marks it as singleton-scoped.
 */
package app.commands;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata(value = "javax.inject.Singleton")
public final class CommandPresenter_Factory implements Factory<CommandPresenter> {
    /**
     * Held as providers and resolved only when get runs.
     */
    public final Provider<CommandObservable> sourceProvider;
    public final Provider<CommandDispatcher> senderProvider;
    public final Provider<CommandRepository> gatewayProvider;

    public CommandPresenter_Factory(Provider<CommandObservable> source, Provider<CommandDispatcher> sender, Provider<CommandRepository> gateway) {
        this.sourceProvider = source;
        this.senderProvider = sender;
        this.gatewayProvider = gateway;
    }

    @Override
    public CommandPresenter get() {
        // Calls each provider on every get, in constructor order: source, dispatcher, repository.
        return newInstance(this.sourceProvider.get(), this.senderProvider.get(), this.gatewayProvider.get());
    }

    public static CommandPresenter_Factory create(Provider<CommandObservable> source, Provider<CommandDispatcher> sender, Provider<CommandRepository> gateway) {
        return new CommandPresenter_Factory(source, sender, gateway);
    }

    public static CommandPresenter newInstance(CommandObservable source, CommandDispatcher sender, CommandRepository gateway) {
        return new CommandPresenter(source, sender, gateway);
    }
}
