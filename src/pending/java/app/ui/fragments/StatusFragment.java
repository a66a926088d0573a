/*
 * Shows an app's title, icon, summary and status, along with one or two action views. bindViews
 * caches every view, so the setters must run after it. updateStatus switches between a no-detail
 * state and a detail state with one or two actions. setTitleAndIcon uses the title as the key for
 * looking up the icon.
 */
package app.ui.fragments;

import com.quanorix.app.endpointsecurity.R;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.apps2.PackageInfoHelper;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.framework.environment.IEnvironmentInjector;

public class StatusFragment
    extends PageContentFragment
    implements IEnvironmentInjector
{

    public StatusFragment()
    {
        setLayoutId(R.layout.fragment_status);
    }

    private TextView titleView;
    private TextView summaryView;
    private TextView statusView;
    private TextView detailView;
    private TextView actionView;
    private TextView secondaryActionView;
    private ImageView iconView;

    @Override
    public void bindViews(View root)
    {
        super.bindViews(root);
        titleView          = root.findViewById(R.id.title);
        summaryView        = root.findViewById(R.id.label);
        statusView         = root.findViewById(R.id.status);
        detailView         = root.findViewById(R.id.detail);
        actionView         = root.findViewById(R.id.action);
        secondaryActionView = root.findViewById(R.id.secondary_action);
        iconView           = root.findViewById(R.id.icon);
    }

    public void updateStatus(String message, boolean singleAction)
    {
        // With a null message the detail is hidden. The actions are hidden only when singleAction
        // is false; when it is true, they keep whatever visibility they had before.
        if (message == null) {
            detailView.setVisibility(View.GONE);
            statusView.setText(ResourceIdBlockTwo.status_no_detail);
            if (!singleAction) {
                actionView.setVisibility(View.GONE);
                secondaryActionView.setVisibility(View.GONE);
            }
        } else {
            statusView.setText(ResourceIdBlockTwo.status_detail);
            detailView.setVisibility(View.VISIBLE);
            detailView.setText(message);

            // One action shows the primary view with single_action text and hides the secondary.
            // Otherwise both views are shown with the first and second action texts.
            if (singleAction) {
                actionView.setText(ResourceIdBlockTwo.single_action);
                actionView.setVisibility(View.VISIBLE);
                secondaryActionView.setVisibility(View.GONE);
            } else {
                actionView.setText(ResourceIdBlockTwo.first_action);
                secondaryActionView.setText(ResourceIdBlockTwo.second_action);
                actionView.setVisibility(View.VISIBLE);
                secondaryActionView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setSummary(String summary)
    {
        summaryView.setText(summary);
    }

    public void setTitleAndIcon(String title)
    {
        titleView.setText(title);
        // The title string is the argument given to getAppIcon, so it must be a value the helper
        // can resolve to an icon.
        Drawable icon = getComponent(PackageInfoHelper.class).getAppIcon(title);
        iconView.setImageDrawable(icon);
    }
}
