/*
 * Outcome passed to a wizard's finished listener; getResultCode here always yields 0.
 */
package com.quanorix.uiframework.wizard;

public class WizardStepResult {
    public int getResultCode() {
        return 0;
    }
}
