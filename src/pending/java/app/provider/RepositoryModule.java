package app.provider;

import app.license5.SessionBundle;
import app.util2.RuntimeUtils;
import component.Component;
import component.Component.ComponentSupport;
import container.core.DiContainer;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

public final class RepositoryModule implements Component {
    @Override // component.Component
    public DiContainer container() {
        return ComponentSupport.container(this);
    }

    // Resolves the instance from the container without qualifier or parameters.
    public final SessionBundle provideRepository() {
        // The lazy wrapper is created and read in the same call, so it holds nothing between
        // calls; each call resolves from the container again.
        return (SessionBundle) LazyKt.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(), new Function0() {
            @Override // functions.Function0
            public final Object invoke() {
                // The container is looked up on each resolution.
                DiContainer diContainerContainer = RepositoryModule.this.container();
                return diContainerContainer.getDefinitions().getResolver().resolve(Reflection.getOrCreateKotlinClass(SessionBundle.class), null, null);
            }
        }).getValue();
    }
}
