/*
 * Reports the MDM enrollment state to the native environment. appendMdmEnrollmentStatus asks for
 * the state through a command and writes it under the MDM_ENROLLED key.
 * onMdmEnrollmentStatusChanged then passes a map holding only that entry to updateEnvironment.
 */
package com.quanorix.commoncore.helpers;

import com.quanorix.commoncore.core.helpers.NativeEnvironmentRegister;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.nativeapi.common.NativeEnvironmentHelper;

import java.util.HashMap;
import java.util.Map;

public class EndpointNativeEnvironmentRegister extends NativeEnvironmentRegister {

    public EndpointNativeEnvironmentRegister() {}

    public static void appendMdmEnrollmentStatus(Map<String, String> extras) {
        Boolean enabled = CommandHelper.send(MdmCmdCode.MDM_GET_IS_ENROLLED).getResult();
        // A null command result counts as not enrolled.
        extras.put("MDM_ENROLLED", NativeEnvironmentHelper.getNativeBooleanString(enabled != null && enabled));
    }

    public void onMdmEnrollmentStatusChanged() {
        Map<String, String> parameters = new HashMap<>();
        appendMdmEnrollmentStatus(parameters);
        updateEnvironment(parameters);
    }
}
