package com.quanorix.commongui.gui.common.fragments;

import android.os.Bundle;

import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

/**
 * Helper methods for page fragments.
 */
public class PageFragmentUtils {

    /**
     * Creates bundle object with embedded argument -
     * Serialized controller, from which the selected page elicited
     * its default values.
     *
     * @param params Actual controller
     */
    public static Bundle createBundleFromControllerParams(StateWriter<ControllerStateKey> params) {
        // Null params yield a null bundle rather than an empty one, so callers must accept null
        // arguments.
        Bundle b = null;
        if (params != null) {
            b = new Bundle();
            // Stored as raw bytes under CONTROLLER_STATE_KEY.
            b.putByteArray(PageFragment.CONTROLLER_STATE_KEY, params.getBytes());
        }
        return b;
    }
}
