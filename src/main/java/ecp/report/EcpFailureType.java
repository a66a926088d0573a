/*
 * Enum of ECP failure kinds used as wizard steps, where each step's name is its display label.
 * allValues returns a new array in declaration order on each call.
 */
package ecp.report;

import app.wizard.WizardStep;

public enum EcpFailureType implements WizardStep {
    ECP_ERROR("ECP Error"),
    ECP_NETWORK_ERROR("ECP Network Error"),
    ECP_XML_PARSER_ERROR("ECP xml parser");

    public final String label;

    EcpFailureType(String label) {
        this.label = label;
    }

    public static EcpFailureType[] allValues() {
        return new EcpFailureType[]{ECP_ERROR, ECP_NETWORK_ERROR, ECP_XML_PARSER_ERROR};
    }

    @Override
    public String getName() {
        return label;
    }
}
