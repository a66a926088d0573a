package com.quanorix.mdmcore.core.tasks.operations;

import com.quanorix.mdmcore.core.entities.InstallTaskRequiredApplication;

/**
 * Carries an operation code, the application it applies to, if any, and a result slot that stays
 * null until setResult is called.
 */
public class DownloadApplicationOperationDescriptor {

    /**
     * Command used for the operation.
     */
    public int m_operation;

    /**
     * The required application.
     */
    public InstallTaskRequiredApplication m_requiredApplication;

    /**
     * Operation result
     */
    public Object m_result;

    /**
     * Create operation descriptor based on a given command
     *
     * @param operation operation code
     */
    public DownloadApplicationOperationDescriptor(final int operation) {
        // This form leaves m_requiredApplication null, so getRequiredApplication returns null for
        // descriptors built this way.
        m_operation = operation;
    }

    /**
     * Create operation descriptor based on a given command and application data
     *
     * @param operation           operation code
     * @param requiredApplication The required application
     */
    public DownloadApplicationOperationDescriptor(final int operation, final InstallTaskRequiredApplication requiredApplication) {
        m_operation = operation;
        m_requiredApplication = requiredApplication;
    }

    /**
     * Returns the operation code given to the constructor.
     */
    public int getCommand() {
        return m_operation;
    }

    public InstallTaskRequiredApplication getRequiredApplication() {
        return m_requiredApplication;
    }

    public void setResult(Object result) {
        m_result = result;
    }
}
