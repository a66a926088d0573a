/*
 * An edit screen for one exception entry: a text field holding an application id that is saved
 * when DONE is tapped. buildArguments stores the rule's index and id, onRestoreState reads them
 * back, and onAttachToFragment shows the id. Without arguments the index stays -1, so saveItem
 * adds a new exception instead of updating one. Requires the ADMIN permission level.
 */
package app.compliance;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.common.ControllerStateKey;

import app.base3.MenuItems;
import app.control.AppControlHelpUrls;
import app.resources.ids.ResourceIdBlockTwo;
import app.rules.ApplicationRule;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import app.tasks2.Message2;
import com.quanorix.framework.commands.CommandHelper;
import app.filter2.FilterRuleKeys;
import app.ui.fragments.TextInputFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.usb.PermissionLevel;
import com.quanorix.commongui.gui.common.fragments.PageFragment;

public class AppItemPage extends PageController {

    public TextInputFragment presenter = new TextInputFragment();

    /**
     * -1 marks a new entry; any other value is the index of the exception being edited.
     */
    public int currentIndex = -1;
    /**
     * Starts empty, so a new entry opens with a blank field.
     */
    public String currentData = "";

    public AppItemPage() {
    }


    public static StateWriter buildArguments(ApplicationRule rule) {
        StateWriter args = new StateWriter();
        args.writeInt(ControllerStateKey.CURRENT_ITEM_INDEX, rule.getIndex());
        args.writeString(ControllerStateKey.CURRENT_ITEM_DATA, rule.getApplicationId());
        return args;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        showNotice(ResourceIdBlockTwo.exceptionItemTitle);
        setPendingRequest(AppControlHelpUrls.exceptionsAddHelp);
        onItemChanged(null, MenuItems.DONE);
        presenter.setToggleListener(new ToggleListener());
        presenter.setScreen(this);
        // Shows the restored id, or an empty field for a new entry.
        presenter.setText(currentData);
    }

    @Override
    public void onRestoreState(StateReader args) {
        currentIndex = args.readInt(ControllerStateKey.CURRENT_ITEM_INDEX);
        currentData = args.readString(ControllerStateKey.CURRENT_ITEM_DATA);
    }

    @Override
    public void onSaveState(StateWriter args) {
        // Saves the loaded index and id, not the text currently typed in the presenter.
        args.writeInt(ControllerStateKey.CURRENT_ITEM_INDEX, currentIndex);
        args.writeString(ControllerStateKey.CURRENT_ITEM_DATA, currentData);
    }

    @Override
    public void onAction(int id) {
        if (id == MenuItems.DONE.getResolvedId()) {
            // Saves first and then leaves; returning here keeps DONE away from the base handler.
            saveItem();
            navigateBack();
            return;
        }
        super.onAction(id);
    }

    /**
     * For example, index 2 sends updateExceptionRule with index 2 and the typed text, while index
     * -1 sends addExceptionRules with the text alone.
     */
    private void saveItem() {
        int currentIndex = this.currentIndex;
        if (currentIndex == -1) {
            CommandHelper.send(FilterRuleKeys.addExceptionRules, presenter.getText());
            return;
        }
        CommandHelper.send(FilterRuleKeys.updateExceptionRule, new Message2(currentIndex, presenter.getText()));
    }

    @Override
    public PermissionLevel getDefaultRight() {
        return PermissionLevel.ADMIN;
    }

    @Override
    public PageContentFragment getFragment() {
        return presenter;
    }
}
