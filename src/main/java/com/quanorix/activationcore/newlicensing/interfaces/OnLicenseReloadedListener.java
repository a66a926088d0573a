/*
 * Callback with no arguments for a license reload; the mediator module rechecks license state on
 * it.
 */
package com.quanorix.activationcore.newlicensing.interfaces;

public interface OnLicenseReloadedListener {
    void onLicenseReloaded();
}
