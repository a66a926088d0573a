/*
 * Registers SmsToolControlModule for all modes whenever init runs. When the product config's
 * SMS_TOOL_ENABLED flag is set, it also registers two receivers by class and prepares a single
 * shared SmsToolReceiver lifetime component with two intent filters. If that receiver is already
 * registered it is reused, otherwise it is created from the application context.
 */
package com.quanorix.commoncore.core.initializers;

import android.content.IntentFilter;

import com.quanorix.commoncore.core.broadcast.SmsToolControlReceiver;
import com.quanorix.commoncore.core.broadcast.SmsToolLogReceiver;
import com.quanorix.commoncore.core.broadcast.SmsToolReceiver;
import com.quanorix.commoncore.core.module.modules.SmsToolControlModule;
import com.quanorix.commontools.core.components.ApplicationFeature;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ApplicationComponentsManager;

public class SmsToolFeatureInitializer extends ApplicationFeature {

    @Override
    public boolean init() {
        // The control module is registered whatever the SMS_TOOL_ENABLED flag says.
        forAllModes().registerCoreModule(new SmsToolControlModule());
        if (CommonProductConfig.getInstance().SMS_TOOL_ENABLED) {
            forAllModes().registerBroadcastReceivers(SmsToolControlReceiver.class, SmsToolLogReceiver.class);

            ApplicationComponentsManager instance = ApplicationComponentsManager.getInstance();

            SmsToolReceiver smsToolReceiver = instance.getLifeTimeComponent(SmsToolReceiver.class);
            // A receiver that is already registered is reused, so at most one SmsToolReceiver
            // exists as a lifetime component.
            if (smsToolReceiver == null) {
                smsToolReceiver = new SmsToolReceiver(ApplicationComponents.getApplicationContext());
                instance.registerLifeTimeComponent(SmsToolReceiver.class, smsToolReceiver);
            }

            // Both filters are registered on every call to init, including when an existing
            // receiver is reused.
            smsToolReceiver.registerIntentFilter(new IntentFilter("com.quanorix.action.SMS_TOOL_ACTIVATION_TOKEN"));
            smsToolReceiver.registerIntentFilter(new IntentFilter("com.quanorix.action.SMS_TOOL_LOG_EVENT"));
        }

        // Success is reported whether or not the SMS tool is enabled.
        return true;
    }
}
