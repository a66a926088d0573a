/*
 * Mutable holder of the page classes, device and back flags that the step builders read; the mode
 * is fixed at construction. ActivationSettingsFactory fills only some fields, and class fields
 * left unset stay null, which the builders check before adding the related steps.
 */
package app.activation5;

import app.activation.ui.ActivationSource;
import app.activation6.ActivationItem;

public class ActivationSettings {
    public Class startClass;
    public Class licenseClass;
    public Class activationClass;
    public Class exportClass;
    public Class buyClass;
    public Class upgradeClass;
    /**
     * Item for the forced resync step; when null, ActivationStepsBuilder adds no RESYNC_STEP.
     */
    public ActivationItem device;
    /**
     * When false, ActivationStepsBuilder leaves the exit step out of the post-activation flow.
     */
    public boolean backEnabled;
    /**
     * When true, ActivationFragment.proceedToNext sends ACTIVATION_ERROR instead of moving
     * forward.
     */
    public boolean showingBack;
    public ActivationSource mode;

    public ActivationSettings(ActivationSource mode) {
        this.mode = mode;
    }

    public Class getStartClass() {
        return startClass;
    }

    public Class getActivationClass() {
        return activationClass;
    }

    public ActivationItem getDevice() {
        return device;
    }

    public Class getLicenseClass() {
        return licenseClass;
    }

    public Class getExportClass() {
        return buyClass;
    }

    public Class getUpgradeClass() {
        return upgradeClass;
    }

    public boolean isShowingBack() {
        return showingBack;
    }

    public ActivationSource getMode() {
        return mode;
    }

    public Class getBuyClass() {
        return exportClass;
    }

    public boolean isBackEnabled() {
        return backEnabled;
    }

    public void setStartClass(Class startClass) {
        this.startClass = startClass;
    }

    public void setActivationClass(Class activationClass) {
        this.activationClass = activationClass;
    }

    public void setDevice(ActivationItem device) {
        this.device = device;
    }

    public void setBuyClass(Class buyClass) {
        this.buyClass = buyClass;
    }

    public void setUpgradeClass(Class upgradeClass) {
        this.upgradeClass = upgradeClass;
    }

    public void setShowingBack(boolean showingBack) {
        this.showingBack = showingBack;
    }

    public void setExportClass(Class exportPage) {
        this.exportClass = exportPage;
    }

    public void setBackEnabled(boolean enabled) {
        this.backEnabled = enabled;
    }
}
