/*
 * Static access to models stored in the ServiceHub model registry.
 */
package app.inject2;

import app.dispatch2.CompositeHandler;

public abstract class RegistryAccess {
    /**
     * The cast fails if the class resolves to something other than a CompositeHandler.
     */
    public static CompositeHandler getModel(Class cls) {
        return (CompositeHandler) ServiceHub.getInstance().lookupBinding(cls);
    }

    public static void putModel(Class cls, CompositeHandler model) {
        ServiceHub.getInstance().registerModel(cls, model);
    }
}
