package app.forms;

import android.view.View;

import app.resid.Drawables;
import app.resources.ids.ResourceIdBlockTwo;
import app.resources.ids.ScanColors;
import app.resources.ids.ScanLayouts;
import app.resources.ids.ScanViewIds;
import app.ui8.LockableFragment;
import app.usb.PermissionLevel;

public class DetailsFragment extends LockableFragment
{
    public View optionsPanel;
    public View hintPanel;
    public View contactsPanel;
    public View actionsPanel;

    public DetailsFragment()
    {
        setLayoutId(ScanLayouts.details);
    }

    public void hideHintPanel()
    {
        hintPanel.setVisibility(View.GONE);
    }

    public void hideSecondaryPanels()
    {
        contactsPanel.setVisibility(View.GONE);
        actionsPanel.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view)
    {
        super.onViewCreated(view);
        // The children must be registered before their lookups below. findInfoChild and
        // findExpandableChild only find ids that were added here first.
        showRoleSelector(ResourceIdBlockTwo.detailsTitle, PermissionLevel.ADMIN);
        addChildWithFlag(view.findViewById(ScanViewIds.firstOption), ResourceIdBlockTwo.firstOptionTitle, ScanColors.firstOptionIcon, true);
        addChildWithIndex(view.findViewById(ScanViewIds.secondOption), ResourceIdBlockTwo.secondOptionTitle, Drawables.secondOptionIcon);
        findInfoChild(ScanViewIds.secondOption).setTitleRes(ResourceIdBlockTwo.secondOptionSubtitle);
        createChildFragment(view.findViewById(ScanViewIds.expandableOption), ResourceIdBlockTwo.expandableOptionTitle, ScanColors.expandableOptionIcon, true, PermissionLevel.ADMIN);
        findExpandableChild(ScanViewIds.expandableOption).setExpandable(true, true);
        // The panel fields stay null until this runs. hideHintPanel, hideSecondaryPanels and
        // setRootVisible all depend on it.
        optionsPanel = view.findViewById(ScanViewIds.optionsPanel);
        hintPanel = view.findViewById(ScanViewIds.hintPanel);
        contactsPanel = view.findViewById(ScanViewIds.contactsPanel);
        actionsPanel = view.findViewById(ScanViewIds.actionsPanel);
    }

    /**
     * Collapses the expandable option and hides both extra panels.
     */
    public void restoreDefaults()
    {
        findExpandableChild(ScanViewIds.expandableOption).setExpanded(false);
        setViewsVisible(false, new int[]{ScanViewIds.firstExtraPanel, ScanViewIds.secondExtraPanel});
    }

    @Override
    public void setRootVisible(boolean visible)
    {
        // The options panel is the inverse of the root: it is shown when the root is hidden and
        // removed when the root is visible.
        super.setRootVisible(visible);
        final View optionsPanel = this.optionsPanel;
        final boolean b = !visible;
        int visibility;
        if (b) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        optionsPanel.setVisibility(visibility);
    }
}
