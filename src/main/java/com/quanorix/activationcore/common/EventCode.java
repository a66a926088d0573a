/*
 * Declares the activation module's event codes on top of those inherited from the common-core
 * EventCode, each built by EventCodeFactory from a string in the nested Key interface. Cacheable
 * items come from newCacheableEventCode with a payload class, and ACTIVATION_STATE_CHANGED is the
 * only one also given an initial value. Plain items made by newEventCode either name a payload
 * class or carry NoData when built from the key alone.
 */
package com.quanorix.activationcore.common;

import com.quanorix.activationcore.newlicensing.entities.ActivationState;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;

import java.util.List;

/**
 * public module interface, messages for this module
 */
public class EventCode extends com.quanorix.commoncore.common.EventCode {

    //
    // Message codes
    //

    /**
     * Activation state changed; starts cached as {@link ActivationState#IDLE}.
     */
    public static final CacheableEventCodeItem<ActivationState> ACTIVATION_STATE_CHANGED = EventCodeFactory.newCacheableEventCode(Key.ACTIVATION_STATE_CHANGED, ActivationState.class, ActivationState.IDLE);

    /**
     * The payload is a raw List, so its element type goes unchecked. Unlike
     * ACTIVATION_STATE_CHANGED, no initial value is passed to the factory.
     */
    public static final CacheableEventCodeItem<List> ACTIVATION_REGISTRATION_ATTRIBUTES_REQUIRED = EventCodeFactory.newCacheableEventCode(Key.ACTIVATION_REGISTRATION_ATTRIBUTES_REQUIRED, List.class);

    public static final CacheableEventCodeItem<List> ACTIVATION_GET_LICENSES = EventCodeFactory.newCacheableEventCode(Key.ACTIVATION_GET_LICENSES, List.class);

    /**
     * Canceled and wait-for-server are plain, non-cacheable events with no data, made from the key
     * alone.
     */
    public static final EventCodeItem<NoData> ACTIVATION_CANCELED = EventCodeFactory.newEventCode(Key.ACTIVATION_CANCELED);

    public static final EventCodeItem<NoData> ACTIVATION_WAIT_FOR_SERVER_ACTIVATION = EventCodeFactory.newEventCode(Key.ACTIVATION_WAIT_FOR_SERVER_ACTIVATION);

    /**
     * Loading of the Amazon user ID finished; the data is a {@link Boolean} flag.
     */
    public static final EventCodeItem<Boolean> LOADING_AMAZON_USER_ID_FINISHED = EventCodeFactory.newEventCode(Key.LOADING_AMAZON_USER_ID_FINISHED, Boolean.class);

    //
    // Message keys
    //

    public interface Key extends com.quanorix.commoncore.common.EventCode.Key {

        /**
         * NEVER CHANGE !
         * WARNING
         * !!!   Alphabetically ordered   !!!
         * WARNING
         */
        String ACTIVATION_CANCELED = "ACTIVATION_CANCELED";
        /**
         * The string ACTIVATION_CANCELED is also the value of
         * GuiEventCode.Key.ACTIVATION_CANCELED. The two items still live in different classes.
         */
        String ACTIVATION_GET_LICENSES = "ACTIVATION_GET_LICENSES";
        String ACTIVATION_REGISTRATION_ATTRIBUTES_REQUIRED = "ACTIVATION_REGISTRATION_ATTRIBUTES_REQUIRED";
        String ACTIVATION_STATE_CHANGED = "ACTIVATION_STATE_CHANGED";
        String ACTIVATION_WAIT_FOR_SERVER_ACTIVATION = "ACTIVATION_WAIT_FOR_SERVER_ACTIVATION";

        /**
         * @see EventCode#LOADING_AMAZON_USER_ID_FINISHED
         */
        String LOADING_AMAZON_USER_ID_FINISHED = "LOADING_AMAZON_USER_ID_FINISHED";
        /**
         * !!!   Alphabetically ordered   !!!
         * WARNING
         * NEVER CHANGE !
         */

    }
}
