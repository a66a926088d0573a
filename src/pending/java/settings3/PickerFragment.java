/*
 * Composite page whose child rows come from a MenuDescriptorKeys command result. Each picker
 * method wraps the given listener in a ChoiceHandler, builds a ChoiceDialog, preselects the option
 * matching the current value and anchors the dialog to a specific row. Scan mode and protection
 * level dialogs are kept in pendingDialog, which onSaveState confirms and clears. Detection
 * dialogs are kept in levelDialog. Most pickers pass rootView, which is captured in onViewCreated;
 * the startup picker and the confirmation dialog use getContentView instead.
 */
package settings3;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;

import com.quanorix.commongui.gui.common.fragments.BaseFragment;
import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

import app.antivirus.ui.MenuDescriptorKeys;
import app.antivirus2.StringIds;
import app.base3.MenuActions;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resources.ids.ResourceIdBlockTwo;
import app.sensitivity.DetectionSensitivity;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.utilities.StringUtils;
import app.widget.ChoiceDialog;
import app.widget.Choices;
import app.widget.ConfirmationDialog;
import app.widget.ResourceChoice;
import app.widget.StatusRowFragment;
import app.widget.TextRowFragment;

import java.util.List;

public class PickerFragment extends CompositeFragment {
    /**
     * Last unsafe or unwanted detection picker opened. Nothing here closes or clears it.
     */
    public ChoiceDialog levelDialog;
    /**
     * Last scan mode or protection level picker opened. It is confirmed, closed and set to null in
     * onSaveState.
     */
    public ChoiceDialog pendingDialog;
    /**
     * Assigned in onViewCreated, so pickers that pass it depend on the view having been created.
     */
    public View rootView;

    public PickerFragment() {
        setLayout(R.layout.antivirus_settings_layout);
    }

    @Override
    public List getChildDescriptors() {
        List descriptors = (List) CommandHelper.send(MenuDescriptorKeys.menuDescriptorsKey).getResult();
        return descriptors;
    }

    /**
     * This dialog is not kept in a field, so onSaveState does not close it. If the current code
     * matches no option, the row label is forced to notSelected.
     */
    public void showScanLevelPicker(List choices, int selectedValue, Choices.ChoiceListener listener) {
        Choices.ChoiceHandler wrapper = new Choices.ChoiceHandler(listener);
        ChoiceDialog dialog = new ChoiceDialog(wrapper);
        ResourceChoice selectedChoice = ResourceChoice.findByValue(choices, selectedValue);
        dialog.showFor(findInfoChild(R.id.updateServerItem), StringIds.updateServerTitle, choices, selectedChoice, this.rootView);
        if (selectedChoice == null) {
            findInfoChild(R.id.updateServerItem).setStatusTextRes(StringIds.notSelected);
        }
        dialog.setChoiceHandler(wrapper);
    }

    /**
     * Replaces any earlier pendingDialog, so only the newest picker is confirmed on save.
     */
    public void showUpdatePicker(List choices, int selectedValue, Choices.ChoiceListener listener) {
        Choices.ChoiceHandler wrapper = new Choices.ChoiceHandler(listener);
        this.pendingDialog = new ChoiceDialog(wrapper);
        ResourceChoice selectedChoice = ResourceChoice.findByValue(choices, selectedValue);
        TextRowFragment preferredFolderRow = findInfoChild(R.id.scanModeItem);
        int resId = ResourceIdBlockTwo.scanModeTitle;
        this.pendingDialog.showFor(preferredFolderRow, resId, choices, selectedChoice, this.rootView);
        this.pendingDialog.setChoiceHandler(wrapper);
    }

    /**
     * Same pattern as showUpdatePicker, anchored to the real-time protection row.
     */
    public void showDownloadPicker(List choices, int selectedValue, Choices.ChoiceListener listener) {
        Choices.ChoiceHandler wrapper = new Choices.ChoiceHandler(listener);
        this.pendingDialog = new ChoiceDialog(wrapper);
        this.pendingDialog.showFor(findInfoChild(R.id.realTimeProtectionItem), StringIds.protectionLevelTitle, choices, ResourceChoice.findByValue(choices, selectedValue), this.rootView);
        this.pendingDialog.setChoiceHandler(wrapper);
    }

    /**
     * The option is matched by the DetectionSensitivity enum value instead of an int code.
     */
    public void showLevelPicker(List choices, DetectionSensitivity selected, Choices.ChoiceListener listener) {
        Choices.ChoiceHandler wrapper = new Choices.ChoiceHandler(listener);
        this.levelDialog = new ChoiceDialog(wrapper);
        ResourceChoice selectedChoice = ResourceChoice.findByValue(choices, selected);
        TextRowFragment protectionRow = findInfoChild(R.id.unwantedDetectionItem);
        int resId = StringIds.unwantedDetectionTitle;
        this.levelDialog.showFor(protectionRow, resId, choices, selectedChoice, this.rootView);
        this.levelDialog.setChoiceHandler(wrapper);
    }

    /**
     * Identical to showLevelPicker except for the anchor row and title. Both share levelDialog.
     */
    public void showOffPicker(List choices, DetectionSensitivity selected, Choices.ChoiceListener listener) {
        Choices.ChoiceHandler wrapper = new Choices.ChoiceHandler(listener);
        this.levelDialog = new ChoiceDialog(wrapper);
        ResourceChoice selectedChoice = ResourceChoice.findByValue(choices, selected);
        TextRowFragment protectionRow = findInfoChild(R.id.unsafeDetectionItem);
        int resId = StringIds.unsafeDetectionTitle;
        this.levelDialog.showFor(protectionRow, resId, choices, selectedChoice, this.rootView);
        this.levelDialog.setChoiceHandler(wrapper);
    }

    /**
     * A null or empty address shows the noServerAddress text at SECURITY_RISK level. Any other
     * address is shown as given at NORMAL level.
     */
    public void setStatusText(String message) {
        TextRowFragment statusRow = findInfoChild(R.id.customServerItem);
        statusRow.setStatusText(StringUtils.isNullOrEmpty(message) ? GuiResources.getString(ResourceIdBlockTwo.noServerAddress) : message);
        StatusRowFragment.StatusLevel level = StringUtils.isNullOrEmpty(message) ? StatusRowFragment.StatusLevel.SECURITY_RISK : StatusRowFragment.StatusLevel.NORMAL;
        statusRow.setStatusLevel(level);
    }

    /**
     * Shows or hides the custom server row. The controller passes true only when the update server
     * code is 2.
     */
    public void setStatusChecked(boolean checked) {
        findInfoChild(R.id.customServerItem).setRootVisible(checked);
    }

    /**
     * Unlike the other pickers, the handler is set before showing and the dialog anchors to
     * getContentView.
     */
    public void showStartupPicker(List choices, int selectedValue, Choices.ChoiceListener listener) {
        Choices.ChoiceHandler wrapper = new Choices.ChoiceHandler(listener);
        ChoiceDialog dialog = new ChoiceDialog(wrapper);
        dialog.setChoiceHandler(wrapper);
        ResourceChoice selectedChoice = ResourceChoice.findByValue(choices, selectedValue);
        TextRowFragment warningsRow = findInfoChild(R.id.databaseWarningItem);
        int resId = StringIds.warningIntervalTitle;
        dialog.showFor(warningsRow, resId, choices, selectedChoice, getContentView());
    }

    /**
     * Offers DISMISS and CONFIRM; the caller's listener decides what each action does.
     */
    public void showSettingsDialog(BaseFragment.ClickListener listener) {
        ConfirmationDialog slideUpMenu = new ConfirmationDialog();
        int resId = StringIds.confirmationTitle;
        int messageResId = StringIds.confirmationMessage;
        slideUpMenu.setup(resId, messageResId, MenuActions.DISMISS, MenuActions.CONFIRM);
        slideUpMenu.setClickListener(listener);
        slideUpMenu.showIn(getContentView());
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        // Stored for the picker methods above.
        this.rootView = v;
    }

    @Override
    public void onSaveState(StateWriter sw) {
        // Confirming before the base class writes state applies an open scan mode or protection
        // picker. Detection and startup pickers are not handled here.
        if (this.pendingDialog != null) {
            this.pendingDialog.confirmAndClose();
            this.pendingDialog = null;
        }
        super.onSaveState(sw);
    }
}
