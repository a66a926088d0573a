/*
 * Defines two activation event codes, one for a finished activation and one for an activation that
 * finished with an error, both carrying an ActivationEvent payload, alongside the inherited
 * AppEventKeys constants.
 */
package activation5;

import app.config6.AppEventKeys;
import app.data.ActivationEvent;

import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;

public abstract class ActivationEvents extends AppEventKeys {

    public static final EventCodeItem activationFinished =
        EventCodeFactory.newEventCode("ACTIVATION_FINISHED", ActivationEvent.class);

    public static final EventCodeItem activationFinishedWithError =
        EventCodeFactory.newEventCode("ACTIVATION_FINISHED_WITH_ERROR", ActivationEvent.class);
}
