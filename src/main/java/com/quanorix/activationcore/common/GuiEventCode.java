/*
 * Declares GUI-facing activation events on top of the commontools GuiEventCode. Each is built by
 * EventCodeFactory.newEventCode, which gives a typed payload when a class is passed and NoData
 * when only the key is. There are two completion events carrying ActivationResultCodes, a status
 * event carrying ActivationStatus, and two data-less notices.
 */
package com.quanorix.activationcore.common;

import com.quanorix.activationcore.common.entities.ActivationStatus;
import com.quanorix.commontools.common.entities.ActivationResultCodes;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;

/**
 *  GUI related events
 *
 */
public class GuiEventCode extends com.quanorix.commontools.common.GuiEventCode {

    /*
        Messages
     */

    public static final EventCodeItem<ActivationResultCodes> ACTIVATION_FINISHED =
            EventCodeFactory.newEventCode(Key.ACTIVATION_FINISHED, ActivationResultCodes.class);

    /**
     * Carries the same ActivationResultCodes type as ACTIVATION_FINISHED, so the two events are
     * told apart only by their key.
     */
    public static final EventCodeItem<ActivationResultCodes> ACTIVATION_FINISHED_WITH_ERROR =
            EventCodeFactory.newEventCode(Key.ACTIVATION_FINISHED_WITH_ERROR, ActivationResultCodes.class);

    /**
     * Carries an ActivationStatus payload, unlike the completion events, which carry result codes.
     */
    public static final EventCodeItem<ActivationStatus> ACTIVATION_STATUS =
            EventCodeFactory.newEventCode(Key.ACTIVATION_STATUS, ActivationStatus.class);

    public static final EventCodeItem<NoData> ACTIVATION_WAIT_FOR_DEXTER_ACTIVATION = EventCodeFactory.newEventCode(Key.ACTIVATION_WAIT_FOR_DEXTER_ACTIVATION);

    /**
     * A distinct field from EventCode.ACTIVATION_CANCELED, although both are built from the key
     * string ACTIVATION_CANCELED.
     */
    public static final EventCodeItem<NoData> ACTIVATION_CANCELED = EventCodeFactory.newEventCode(Key.ACTIVATION_CANCELED);

    /*
        Message Keys
     */

    public interface Key extends com.quanorix.commontools.common.GuiEventCode.Key {
        /**
         * WARNING
         * ---- -------
         * !!!   Alphabetically ordered   !!!
         * WARNING
         * ---- -------
         */
        String ACTIVATION_CANCELED = "ACTIVATION_CANCELED";
        /**
         * These keys join those inherited from commontools GuiEventCode.Key; a same-named constant
         * here would hide the inherited one.
         */
        String ACTIVATION_FINISHED = "ACTIVATION_FINISHED";
        String ACTIVATION_FINISHED_WITH_ERROR = "ACTIVATION_FINISHED_WITH_ERROR";
        String ACTIVATION_STATUS = "ACTIVATION_STATUS";
        String ACTIVATION_WAIT_FOR_DEXTER_ACTIVATION = "ACTIVATION_WAIT_FOR_SERVER_ACTIVATION";
        /**
         * WARNING
         * ---- -------
         * !!!   Alphabetically ordered   !!!
         * WARNING
         * ---- -------
         */
    }
}
