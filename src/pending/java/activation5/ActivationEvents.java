package activation5;

import app.config6.AppEventKeys;
import app.data.ActivationEvent;

import messaging.EventDefinitions;
import messaging.EventKey;

public abstract class ActivationEvents extends AppEventKeys {

    /**
     * Success and error carry the same ActivationEvent type, so listeners tell the outcome apart
     * by key.
     */
    public static final EventKey activationFinished =
        EventDefinitions.eventOf("ACTIVATION_FINISHED", ActivationEvent.class);

    public static final EventKey activationFinishedWithError =
        EventDefinitions.eventOf("ACTIVATION_FINISHED_WITH_ERROR", ActivationEvent.class);
}
