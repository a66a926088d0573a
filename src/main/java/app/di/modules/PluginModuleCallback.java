/*
 * Stateless singleton Producer whose provide ignores its continuation and returns the
 * AlreadyConnected enrollment outcome at once. PluginModule passes it as a redirect callback.
 */
package app.di.modules;

import app.callback.Producer;

import lormelor.enrollment.view.EnrollmentOutcome;

public final class PluginModuleCallback implements Producer {
    public static final PluginModuleCallback INSTANCE = new PluginModuleCallback();

    @Override
    public final Object provide(kotlin.coroutines.Continuation continuation) {
        return EnrollmentOutcome.AlreadyConnected.INSTANCE;
    }
}
