/*
 * Callback pair telling a listener whether authentication succeeded or was cancelled.
 */
package com.quanorix.commongui.gui.common;

public interface OnAuthenticatedListener
{
    void onAuthenticated();
    void onAuthenticationCanceled();
}
