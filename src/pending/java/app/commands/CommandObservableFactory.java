/*
 * Dependency-injection factory for CommandObservable: get pulls a ScanComponent from the stored
 * provider on each call and passes it to newInstance, which constructs a fresh CommandObservable.
 */
package app.commands;

import app.scan.component.ScanComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommandObservableFactory implements Factory<CommandObservable> {
    public final Provider provider;

    public CommandObservableFactory(Provider source) {
        this.provider = source;
    }

    public static CommandObservableFactory create(Provider<ScanComponent> source) {
        return new CommandObservableFactory(source);
    }

    /**
     * Also usable directly when a ScanComponent is already at hand, without a provider.
     */
    public static CommandObservable newInstance(ScanComponent source) {
        return new CommandObservable(source);
    }

    @Override
    public CommandObservable get() {
        return newInstance((ScanComponent) this.provider.get());
    }
}
