/*
 * On activation, asks the router to open the screen described by LegalModuleDescriptor within the
 * given coroutine scope, passing 10 as the last argument; deactivation keeps the interface's
 * default behavior.
 */
package app.info;

import app.factories.Router;
import app.feature.ActivationListener;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Reflection;

public final class PrivacyNavigator implements ActivationListener {
    public final Router router;

    public PrivacyNavigator(Router router)
    {
        this.router = router;
    }



    @Override
    public void activate(CoroutineScope scope)
    {
        router.openScreen(scope, Reflection.getOrCreateKotlinClass(LegalModuleDescriptor.class),10);
    }

    @Override
    public void deactivate()
    {
        ActivationListener.super.deactivate();
    }
}
