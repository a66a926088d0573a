/*
 * Shows a message page built from two strings passed as PARAM_1 and PARAM_2, which toBundle
 * creates from a Pair. The strings are read back on restore and written on save. initFragment puts
 * the second string in the form and shows the first through showText, or a default title when the
 * first is empty. Only MENU_ITEM_01 is offered.
 */
package app.antitheft2;

import com.quanorix.commongui.common.FragmentStateKey;

import android.util.Pair;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.utilities.StringUtils;
import app.base3.MenuActions;
import app.base3.ProgressFragment;
import uires.GuiStrings;

public class MessageFragment extends ProgressFragment {
    public String firstValue;
    public String secondValue;
    public forms.MessageFragment model = new forms.MessageFragment();

    @Override
    public PageContentFragment getFragment() {
        return this.model;
    }

    /**
     * Both Pair members must be Strings or null; any other type fails the cast.
     */
    public static StateWriter toBundle(Pair value) {
        StateWriter targetBundle = new StateWriter();
        targetBundle.put(FragmentStateKey.PARAM_1, (String) value.first);
        targetBundle.put(FragmentStateKey.PARAM_2, (String) value.second);
        return targetBundle;
    }

    @Override
    public void onRestoreState(StateReader reader) {
        super.onRestoreState(reader);
        this.firstValue = reader.readString(FragmentStateKey.PARAM_1);
        this.secondValue = reader.readString(FragmentStateKey.PARAM_2);
    }

    @Override
    public void onSaveState(StateWriter writer) {
        super.onSaveState(writer);
        writer.put(FragmentStateKey.PARAM_1, this.firstValue);
        writer.put(FragmentStateKey.PARAM_2, this.secondValue);
    }

    @Override
    public void onAction(int menuId) {
        super.onAction(menuId);
        refreshMenu();
    }

    @Override
    public void initFragment() {
        super.initFragment();
        this.model.attachHost(this);
        this.model.setMessage(this.secondValue);
        // A null or empty first value falls back to the default title resource.
        if (StringUtils.isNullOrEmpty(this.firstValue)) {
            showMessage(GuiStrings.messageDefaultTitle);
        } else {
            showText(this.firstValue);
        }
        showOptions(null, MenuActions.MENU_ITEM_01);
    }
}
