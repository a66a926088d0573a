package app.provider;

import app.util2.RuntimeUtils;
import callfilter.lookup.CallFilterStateLoader;
import component.Component;
import component.Component.ComponentSupport;
import container.core.DiContainer;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

public final class SessionModule implements Component {
    @Override // component.Component
    public DiContainer container() {
        return ComponentSupport.container(this);
    }

    // Resolves the instance from the container without qualifier or parameters.
    public final CallFilterStateLoader provideSession() {
        // The thread-safety mode governs only this single lazy read; the holder is discarded after
        // getValue, so each call resolves anew.
        return (CallFilterStateLoader) LazyKt.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(), new Function0() {
            @Override // functions.Function0
            public final Object invoke() {
                DiContainer diContainerContainer = SessionModule.this.container();
                // A result of another type fails at the cast with ClassCastException.
                return diContainerContainer.getDefinitions().getResolver().resolve(Reflection.getOrCreateKotlinClass(CallFilterStateLoader.class), null, null);
            }
        }).getValue();
    }
}
