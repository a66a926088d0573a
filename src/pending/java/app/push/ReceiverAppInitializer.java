/*
 * Sets up broadcast handling when the component starts. It declares AccessibilityToggleScreen as a
 * requirement, registers the broadcast and action-scheduling modules and the alarm service through
 * the features() chain, and makes sure the shared ServiceHub holds a CoreReceiver built with the
 * application context.
 */
package app.push;

import com.quanorix.framework.components.ApplicationComponents;

import com.quanorix.commoncore.core.broadcast.CoreReceiver;

import app.accessibility2.AccessibilityToggleScreen;


import app.inject2.ServiceHub;

import app.lifecycle.FeatureComponent;

import app.scheduler2.ActionScheduler;

import device2.AlarmScheduler;

import app.di10.BroadcastModule;

public class ReceiverAppInitializer extends FeatureComponent {

    @Override
    public boolean isReady() {
        features().withRequirement(AccessibilityToggleScreen.class).withModule(BroadcastModule.class, new BroadcastModule())
                .withModule(ActionScheduler.class, new ActionScheduler())
                .withService(AlarmScheduler.class, new AlarmScheduler());
        final ServiceHub registry = ServiceHub.getInstance();
        // CoreReceiver is registered only if none is bound yet, so running this again keeps the
        // existing receiver.
        if (registry.peekBinding(CoreReceiver.class) == null)
            registry.registerClearable(CoreReceiver.class, new CoreReceiver(ApplicationComponents.getApplicationContext()));
        // Returns true on every path, whether or not a new receiver was bound.
        return true;
    }
}
