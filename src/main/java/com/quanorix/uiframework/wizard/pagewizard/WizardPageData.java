/*
 * Payload for the view model's page-replacement LiveData; isConsumed here always returns false.
 */
package com.quanorix.uiframework.wizard.pagewizard;

public class WizardPageData {
    public boolean isConsumed() {
        return false;
    }
}
