/*
 * Shows the installed apps of one app category as a single-select checkable list, checking those
 * matched by exception rules. The category arrives through createArguments, is read back in
 * onRestoreState and saved again in onSaveState under the same key. onAttachToFragment then loads
 * the list. With no category, nothing is loaded and an error is logged.
 */
package app.compliance;

import com.quanorix.commongui.common.ControllerStateKey;

import app.base3.SelectableListFragment;
import com.quanorix.framework.commands.CommandHelper;
import app.events3.RequestKeys;
import app.filter2.FilterRuleKeys;
import app.guard.CategorizedApplication;
import com.quanorix.logger.Logger;
import app.market.CategoryIcons;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import app.ui.fragments.CheckableListFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import java.util.List;

public class ItemDetailScreen extends SelectableListFragment {

    public CheckableListFragment itemListModel = new CheckableListFragment(false);
    /**
     * Null until restored; while it is null the list stays empty.
     */
    public CategorizedApplication.AppCategory currentItemData;

    /**
     * Writes the category as an enum under CURRENT_ITEM_DATA, the key that onRestoreState reads.
     */
    public static StateWriter createArguments(CategorizedApplication.AppCategory itemData) {
        StateWriter settings = new StateWriter();
        settings.writeEnum(ControllerStateKey.CURRENT_ITEM_DATA, itemData);
        return settings;
    }

    private void loadItemData() {
        if (this.currentItemData != null) {
            // The category's icon resource is shown as the notice.
            this.showNotice(CategoryIcons.getCategoryIconRes(this.currentItemData));
            // Apps are fetched for this category only, and then the exception rules decide which
            // of them appear checked.
            List appsForCategory = (List) CommandHelper.send(RequestKeys.installedAppsGetAllCategory, this.currentItemData).getResult();
            this.itemListModel.setItems(appsForCategory);

            List exceptions = (List) CommandHelper.send(FilterRuleKeys.getExceptionRules).getResult();
            this.itemListModel.updateSelectedIds(exceptions);
        } else {
            Logger.error(RuleDetailScreen.class, "a47395d5cfd8c1bc3a152b9a3cd9a9cfe85d4deac8d9dfca9b6243409ba389bb");
        }

    }

    @Override
    public void onAttachToFragment(PageFragment contentPage) {
        super.onAttachToFragment(contentPage);
        this.setSelectionAdapter(this.itemListModel.getAdapter());
        this.setMultiSelect(false);
        this.loadItemData();
    }

    @Override
    public PageContentFragment getFragment() {
        return this.itemListModel;
    }

    @Override
    public void onRestoreState(StateReader settings) {
        // Base state is restored first, then the category.
        super.onRestoreState(settings);
        this.currentItemData = (CategorizedApplication.AppCategory) settings.readEnum(ControllerStateKey.CURRENT_ITEM_DATA, CategorizedApplication.AppCategory.class);
    }

    @Override
    public void onSaveState(StateWriter settings) {
        super.onSaveState(settings);
        settings.writeEnum(ControllerStateKey.CURRENT_ITEM_DATA, this.currentItemData);
    }
}
