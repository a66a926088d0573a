/*
 * Enum of ECP error kinds used as wizard pages, where each page's name is its display label.
 * allValues returns a new array in declaration order on each call.
 */
package ecp.report;

import app.wizard.WizardPage;

public enum EcpErrorType implements WizardPage {
    ECP_ERROR("ECP Error"),
    ECP_REQUEST_THRESHOLD("ECP request handling too long");

    public final String label;

    EcpErrorType(String label) {
        this.label = label;
    }

    public static EcpErrorType[] allValues() {
        return new EcpErrorType[]
                {ECP_ERROR,
                        ECP_REQUEST_THRESHOLD};
    }

    @Override
    public String getName() {
        return label;
    }
}
