/*
 * Supplies fixed default bindings for injection: each method returns a shared singleton, a new
 * no-op object, an empty flow or its own argument, and the AppModule*Factory classes call these
 * and reject null results. The two static flow methods back the EventHandler and ChannelSource
 * bindings through method references.
 */
package app.di;

import app.antiphishing5.BooleanSuspendAction;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import app.riskcheck.result.ProtectionSettings;
import endpoint.settings.EndpointSettings;
import net.talletra.ChannelSource;
import net.talletra.OwCallback;
import net.talletra.OwHandler;
import session.SessionPolicy;
import events.ClockSource;
import events.EventHandler;
import app.riskcheck.result.ReloadSignal;

public final class AppModule {

    public static Flow provideDefaultDispatcher() {
        return FlowKt.emptyFlow();
    }

    public static Flow provideDefaultScheduler() {
        return FlowKt.emptyFlow();
    }

    public ClockSource clockSource() {
        return ConfigSupplier.INSTANCE;
    }

    /**
     * A handler returned here yields an empty flow, which completes without emitting, each time it
     * is invoked.
     */
    public EventHandler eventHandler() { return AppModule::provideDefaultDispatcher; }
    public ChannelSource listenerRef() { return AppModule::provideDefaultScheduler; }

    public OwCallback noopCallback() { return new NoopOwCallback(); }

    public OwHandler noopHandler() { return new NoopOwHandler(); }

    /**
     * Returns the argument unchanged. This compiles only because EndpointSettings is a
     * ProtectionSettings, so the binding re-exposes one object under another type.
     */
    public ProtectionSettings mapRequest(EndpointSettings request) {
        return request;
    }

    public BooleanSuspendAction sessionStore() { return NullResultSupplier.INSTANCE; }

    public SessionPolicy sessionPolicy() { return SessionSupplier.INSTANCE; }

    public ReloadSignal timeoutPolicy() { return ResultHandlerSupplier.INSTANCE; }
}
