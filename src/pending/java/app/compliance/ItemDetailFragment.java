/*
 * Shows the installed apps that hold one permission type, in single-selection mode, with apps
 * already in the exception rules marked as selected. The permission type travels as saved state:
 * createPermissionArgs writes it, and onSettingsLoaded reads it back. onSettingsSaved keeps it
 * across restores, and attachFragment loads the list from it.
 */
package app.compliance;

import com.quanorix.commongui.common.ControllerStateKey;

import app.base3.SelectableListFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.framework.commands.CommandHelper;
import app.events3.RequestKeys;
import app.filter2.FilterRuleKeys;
import com.quanorix.logger.Logger;
import app.ui.fragments.CheckableListFragment;
import app.ui8.ScreenPresenter;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import java.util.List;
import status.PermissionType;

public class ItemDetailFragment extends SelectableListFragment {
    public CheckableListFragment adapter = new CheckableListFragment(true);
    public PermissionType itemData;

    public static StateWriter createPermissionArgs(PermissionType permissionType) {
        StateWriter stateWriter = new StateWriter();
        stateWriter.putObject(ControllerStateKey.CURRENT_ITEM_DATA, permissionType);
        return stateWriter;
    }

    /**
     * Three commands fill the screen. The permission's flag value selects the installed apps, and
     * the current exception rules decide which of them show as selected. When itemData is null,
     * nothing is loaded and an error is logged.
     */
    private void loadItemData() {
        PermissionType permissionType = this.itemData;
        if (permissionType != null) {
            setTitleRes(permissionType.getTitleRes());
            this.adapter.setDescriptionRes(this.itemData.getDescriptionRes());
            this.adapter.setItems((List) CommandHelper.send(RequestKeys.installedAppsGetByPermission, this.itemData.getFlagValue()).getResult());
            this.adapter.updateSelectedIds((List) CommandHelper.send(FilterRuleKeys.getExceptionRules).getResult());
            return;
        }
        Logger.error(RuleDetailScreen.class, "288ce7649e44e297cb84f5d9e03164bbe2dde8b097a9be472e8fb9cc1d12a46b");
    }

    @Override
    public void attachFragment(PageFragment fragmentContract) {
        super.attachFragment(fragmentContract);
        setSelectionAdapter(this.adapter.getAdapter());
        // Only one app can be selected at a time.
        setMultiSelect(false);
        // Loading needs itemData, so the state must already have been read when the fragment
        // attaches.
        loadItemData();
    }

    @Override
    public void onSettingsLoaded(StateReader stateReader) {
        super.onSettingsLoaded(stateReader);
        // A missing entry leaves itemData as whatever the reader returns, which loadItemData
        // checks for null.
        this.itemData = (PermissionType) stateReader.getObject(ControllerStateKey.CURRENT_ITEM_DATA, PermissionType.class);
    }

    @Override
    public void onSettingsSaved(StateWriter stateWriter) {
        super.onSettingsSaved(stateWriter);
        stateWriter.putObject(ControllerStateKey.CURRENT_ITEM_DATA, this.itemData);
    }

    @Override
    public ScreenPresenter getPresenter() {
        return this.adapter;
    }
}
