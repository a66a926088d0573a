/*
 * Callback with no arguments for a license change; the mediator module implements it.
 */
package com.quanorix.activationcore.newlicensing.interfaces;

public interface OnLicenseChangedListener {
    void onLicenseChanged();
}
