/*
 * Builds an overview screen with an admin-level summary row, three counter rows and an admin-level
 * main switch, and updates the counters' status text. onViewCreated adds every row. The getters
 * find the counter and switch rows again by id, so the update methods work only after
 * onViewCreated has run.
 */
package app.ui.fragments;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;

import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.ResourceIds;
import app.usb.PermissionLevel;
import app.widget.TextRowFragment;
import app.widget.ToggleRowFragment;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

public class StatusOverviewFragment extends CompositeFragment {
    public StatusOverviewFragment() {
        setLayoutRes(R.layout.status_overview_layout);
    }

    public TextRowFragment getFirstCounter() {
        return findInfoChild(R.id.firstCounter);
    }

    public TextRowFragment getSecondCounter() {
        return findInfoChild(R.id.secondCounter);
    }

    public final TextRowFragment getThirdCounter() {
        return findInfoChild(R.id.thirdCounter);
    }

    public ToggleRowFragment getMainSwitch() {
        return findExpandableChild(R.id.mainSwitch);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        TextRowFragment textRowFragment = (TextRowFragment) addChildWithAccess(view.findViewById(R.id.mainRow),
                R.string.mainRowTitle,
                0, PermissionLevel.ADMIN);
        textRowFragment.setRootClickable(true);
        textRowFragment.setStatusTextRes(R.string.mainRowSummary);
        addChildFragment(view.findViewById(R.id.firstCounter),
                R.string.firstCounterTitle).setRootClickable(true);
        addChildFragment(view.findViewById(R.id.secondCounter),
                R.string.secondCounterTitle).setRootClickable(true);
        ToggleRowFragment toggleRowFragment = (ToggleRowFragment) addChildWithAccess(view.findViewById(R.id.mainSwitch),
                R.string.mainSwitchTitle, 0, PermissionLevel.ADMIN);
        toggleRowFragment.setRootClickable(true);
        toggleRowFragment.setCheckedTextRes(R.string.mainSwitchSummary);
        // The same summary string is shown whether the switch is checked or not.
        toggleRowFragment.setUncheckedTextRes(R.string.mainSwitchSummary);
        // Unlike the other rows, the third counter gets no clickable setting here.
        addChildFragment(view.findViewById(R.id.thirdCounter), R.string.thirdCounterTitle);
    }

    /**
     * The count is passed to GuiResources together with both the no-items string and the count
     * string.
     */
    public void showFirstCounterText(int i) {
        getFirstCounter().setStatusText(GuiResources.getCountsString(R.string.noItems, R.string.itemCount, i));
    }

    /**
     * Follows the same pattern as showFirstCounterText, with its own pair of strings.
     */
    public void showSecondCounterText(int i) {
        getSecondCounter().setStatusText(GuiResources.getCountsString(R.string.noSecondItems, R.string.secondItemCount, i));
    }

    /**
     * Zero hides the row and leaves its old text. Any other value, negatives included, sets the
     * formatted text and shows the row. For example, 3 fills thirdCounterFormat with 3 and makes
     * the row visible.
     */
    public void updateThirdCounter(int i) {
        TextRowFragment thirdCounter = getThirdCounter();
        if (i != 0) {
            thirdCounter.setStatusText(GuiResources.getString(ResourceIds.thirdCounterFormat, i));
        }
        thirdCounter.setRootVisible(i != 0);
    }
}
