package app.ui.fragments;

import android.view.View;

import app.overlay.ResourceUtils;
import app.resid.ResourceIds;
import ids.ScanStrings;
import app.resources.ids.ScanLayouts;
import app.resources.ids.ScanViewIds;
import app.usb.PermissionLevel;
import app.widget.TextRowFragment;
import app.widget.ToggleRowFragment;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

/**
 * Overview screen with a main row, two counter rows, a toggle and a third counter row.
 */
public class StatusOverviewFragment extends CompositeFragment {
    public StatusOverviewFragment() {
        setLayoutRes(ScanLayouts.statusOverviewLayout);
    }

    /**
     * These lookups find children that exist only after onViewCreated has added them.
     */
    public TextRowFragment getFirstCounter() {
        return findInfoChild(ScanViewIds.firstCounter);
    }

    public TextRowFragment getSecondCounter() {
        return findInfoChild(ScanViewIds.secondCounter);
    }

    public final TextRowFragment getThirdCounter() {
        return findInfoChild(ScanViewIds.thirdCounter);
    }

    public ToggleRowFragment getMainSwitch() {
        return findExpandableChild(ScanViewIds.mainSwitch);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // The main row and the switch are added with ADMIN permission. The counter rows use plain
        // addChildFragment.
        TextRowFragment textRowFragment = (TextRowFragment) addChildWithAccess(view.findViewById(ScanViewIds.mainRow),
                ScanStrings.mainRowTitle,
                0, PermissionLevel.ADMIN);
        textRowFragment.setRootClickable(true);
        textRowFragment.setStatusTextRes(ScanStrings.mainRowSummary);
        addChildFragment(view.findViewById(ScanViewIds.firstCounter),
                ScanStrings.firstCounterTitle).setRootClickable(true);
        addChildFragment(view.findViewById(ScanViewIds.secondCounter),
                ScanStrings.secondCounterTitle).setRootClickable(true);
        ToggleRowFragment toggleRowFragment = (ToggleRowFragment) addChildWithAccess(view.findViewById(ScanViewIds.mainSwitch),
                ScanStrings.mainSwitchTitle, 0, PermissionLevel.ADMIN);
        toggleRowFragment.setRootClickable(true);
        toggleRowFragment.setCheckedTextRes(ScanStrings.mainSwitchSummary);
        // Both toggle states use the same summary, so the text does not change when the switch
        // flips.
        toggleRowFragment.setUncheckedTextRes(ScanStrings.mainSwitchSummary);
        // Unlike the first two counters, this row is not made clickable.
        addChildFragment(view.findViewById(ScanViewIds.thirdCounter), ScanStrings.thirdCounterTitle);
    }

    /**
     * The count is passed to ResourceUtils together with both the no-items string and the count
     * string.
     */
    public void showFirstCounterText(int i) {
        getFirstCounter().setStatusText(ResourceUtils.getStringOrFormatted(ScanStrings.noItems, ScanStrings.itemCount, i));
    }

    public void showSecondCounterText(int i) {
        getSecondCounter().setStatusText(ResourceUtils.getStringOrFormatted(ScanStrings.noSecondItems, ScanStrings.secondItemCount, i));
    }

    /**
     * A count of zero hides the row and leaves its earlier text in place. A nonzero count sets the
     * text before the row is shown.
     */
    public void updateThirdCounter(int i) {
        TextRowFragment thirdCounter = getThirdCounter();
        if (i != 0) {
            thirdCounter.setStatusText(ResourceUtils.getFormattedString(ResourceIds.thirdCounterFormat, i));
        }
        thirdCounter.setRootVisible(i != 0);
    }
}
