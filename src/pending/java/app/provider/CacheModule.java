package app.provider;

import app.license5.LicenseAlertLoader;
import app.util2.RuntimeUtils;
import component.Component;
import component.Component.ComponentSupport;
import container.core.DiContainer;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

public final class CacheModule implements Component {
    @Override // component.Component
    public DiContainer container() {
        return ComponentSupport.container(this);
    }

    // Resolves the instance from the container without qualifier or parameters.
    public final LicenseAlertLoader provideCache() {
        // A new lazy holder is made and read immediately, so no value survives between calls and
        // every call goes to the container.
        return (LicenseAlertLoader) LazyKt.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(), new Function0() {
            @Override // functions.Function0
            public final Object invoke() {
                DiContainer diContainerContainer = CacheModule.this.container();
                // The cast above fails if the resolver returns another type.
                return diContainerContainer.getDefinitions().getResolver().resolve(Reflection.getOrCreateKotlinClass(LicenseAlertLoader.class), null, null);
            }
        }).getValue();
    }
}
