package com.quanorix.uiframework.interfaces;

/**
 * A page that can run as a step of a wizard and report its result to it.
 */
public interface IWizardPage {

    boolean isInWizard();

    void setWizardPageResult(int resultCode);
}
