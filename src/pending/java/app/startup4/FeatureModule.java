/*
 * Registers two task handlers with the shared command dispatcher when readiness is checked. The
 * dispatcher is looked up from the registry by class, and isReady then reports true
 * unconditionally.
 */
package app.startup4;

import app.lifecycle.ListedTask;

import app.dispatch2.CommandDispatcher;

import app.mdm.ScanTaskHandler;
import app.mdm.UpdateTaskHandler;

import app.inject2.RegistryAccess;

public class FeatureModule extends ListedTask {
    public FeatureModule() {
    }

    @Override
    public boolean isReady() {
        // The registry lookup is cast straight to CommandDispatcher. Each call to isReady builds
        // and registers fresh ScanTaskHandler and UpdateTaskHandler instances.
        CommandDispatcher dispatcher = (CommandDispatcher)RegistryAccess.getModel(CommandDispatcher.class);
        dispatcher.registerModule(new ScanTaskHandler());
        dispatcher.registerModule(new UpdateTaskHandler());
        return true;
    }
}
