/*
 * Holds the string key of the application-audit registration command.
 */
package com.quanorix.application;

public interface ApplicationAuditCmdCode$Key {
    String REGISTER_FOR_APPLICATION_AUDIT = "REGISTER_FOR_APPLICATION_AUDIT";
}
