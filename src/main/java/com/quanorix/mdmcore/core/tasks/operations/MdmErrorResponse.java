/*
 * Error response type whose only method, getTitle, throws when called.
 */
package com.quanorix.mdmcore.core.tasks.operations;

public class MdmErrorResponse {

    public String getTitle() {
        throw null;
    }
}
