/*
 * Builds a details page of three option rows that needs ADMIN access for its role selector and its
 * expandable option. It also holds four panels that callers can hide. onViewCreated must run
 * before any other method, because it registers the child rows that the lookup calls find by view
 * id and assigns the panel fields. The options panel is shown only while the root is hidden.
 */
package app.forms;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;

import app.resid.Drawables;
import app.resources.ids.ResourceIdBlockTwo;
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
        setLayoutId(R.layout.details);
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
        showRoleSelector(ResourceIdBlockTwo.detailsTitle, PermissionLevel.ADMIN);
        addChildWithFlag(view.findViewById(R.id.firstOption), ResourceIdBlockTwo.firstOptionTitle, R.color.firstOptionIcon, true);
        addChildWithIndex(view.findViewById(R.id.secondOption), ResourceIdBlockTwo.secondOptionTitle, Drawables.secondOptionIcon);
        // This lookup depends on the addChildWithIndex call just above having registered the same
        // view id.
        findInfoChild(R.id.secondOption).setTitleRes(ResourceIdBlockTwo.secondOptionSubtitle);
        createChildFragment(view.findViewById(R.id.expandableOption), ResourceIdBlockTwo.expandableOptionTitle, R.color.expandableOptionIcon, true, PermissionLevel.ADMIN);
        // Same ordering rule: the expandable child must already exist from createChildFragment.
        findExpandableChild(R.id.expandableOption).setExpandable(true, true);
        optionsPanel = view.findViewById(R.id.optionsPanel);
        hintPanel = view.findViewById(R.id.hintPanel);
        contactsPanel = view.findViewById(R.id.contactsPanel);
        actionsPanel = view.findViewById(R.id.actionsPanel);
    }

    public void restoreDefaults()
    {
        findExpandableChild(R.id.expandableOption).setExpanded(false);
        // Collapses the expandable option and hides both extra panels, so the page returns to its
        // compact state.
        setViewsVisible(false, new int[]{R.id.firstExtraPanel, R.id.secondExtraPanel});
    }

    @Override
    public void setRootVisible(boolean visible)
    {
        super.setRootVisible(visible);
        final View optionsPanel = this.optionsPanel;
        // The options panel mirrors the root inversely: setRootVisible(true) hides it and
        // setRootVisible(false) shows it.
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
