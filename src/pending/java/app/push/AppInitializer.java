/*
 * Start-up step that builds a CommandDispatcher, adds a PlanMatcher feature to it and hands it to
 * CommandHelper as event handler. isReady always returns true, and createServiceManager is the
 * hook for supplying another dispatcher.
 */
package app.push;

import app.dispatch2.CommandDispatcher;

import app.lifecycle.FeatureComponent;

import app.runtime.TaskExecutor;

import app.scheduler.HandlerDispatcher;

import com.quanorix.framework.commands.CommandHelper;

import plan.PlanMatcher;

public class AppInitializer extends FeatureComponent {

    @Override
    public boolean isReady() {
        final CommandDispatcher serviceManager = createServiceManager();

        serviceManager.registerFeature(new PlanMatcher());

        CommandHelper.registerEventHandler(serviceManager);
        // The dispatcher is registered only after setup, so the registered instance already holds
        // PlanMatcher; TaskExecutor and HandlerDispatcher are registered as new instances.
        features().withModule(CommandDispatcher.class, serviceManager).withModule(TaskExecutor.class, new TaskExecutor()).withService(HandlerDispatcher.class, new HandlerDispatcher());
        return true;
    }

    /**
     * Creates the instance of service manager which will be registered.
     */
    public CommandDispatcher createServiceManager() {
        return new CommandDispatcher();
    }
}
