/*
 * List page that shows one row per AuditCounter whose limit maps to a PermissionType. bindToView
 * builds a multi-select list adapter with this fragment as its item binder; setItems passes
 * counters to it along with a comparator on getLimit, and the adapter calls bind for each row.
 * showCounts decides whether rows with failures show the failure count and an information
 * highlight instead of the total.
 */
package app.picker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.selection.SelectionContract;
import app.selection.SelectionContract.BindDirection;
import app.selection.SelectionContract.ItemBinder;

import security.audit.AuditCounter;

import app.list.BaseSelectableList;
import app.list.EntryListBase;

import status.PermissionType;

import app.res.RawRes;
import app.res.StringRes;
import app.res.ViewRes;

import app.resid.Ids;
import app.resid.ResourceIds;

import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.commongui.gui.helpers.RTLHelper;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import com.quanorix.commongui.androidapi.GuiResources;

import app.widget.StatusRowFragment;
import app.widget.StatusRowFragment.StatusLevel;

import java.util.Comparator;
import java.util.List;

public class AppListFragment extends PageContentFragment implements ItemBinder {
    public BaseSelectableList listAdapter;
    /**
     * Read only when a row is bound; changing it does not redraw rows that are already bound.
     */
    public boolean showCounts;
    public final Comparator<AuditCounter> sortComparator;

    public AppListFragment() {
        this.showCounts = true;
        // Orders counters ascending by their limit
        this.sortComparator = new Comparator<AuditCounter>() {
            @Override
            public int compare(AuditCounter first, AuditCounter second) {
                if (first.getLimit() > second.getLimit()) {
                    return 1;
                }
                if (first.getLimit() < second.getLimit()) {
                    return -1;
                }
                return 0;
            }
        };
        setContentLayoutId(RawRes.appListFragment);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        // listAdapter exists only after this runs, and setItems and getAdapter depend on it.
        this.listAdapter = new EntryListBase(app.resid.Layouts.appListItem, this);
        this.listAdapter.setBackEnabled(true);
        this.listAdapter.attachView(view.findViewById(ViewRes.listView));
        this.listAdapter.setMultiSelect(true);
    }

    @Override
    public void bind(Object item, View view, BindDirection direction) {
        // Items are cast to AuditCounter, the only type setItems supplies.
        bindItem((AuditCounter) item, view, direction);
    }

    public SelectionContract getAdapter() {
        return this.listAdapter;
    }

    public void bindItem(AuditCounter auditCounter, View view, BindDirection direction) {
        String counts;
        // A limit with no matching PermissionType leaves the view untouched.
        PermissionType permission = PermissionType.fromFlag(auditCounter.getLimit());
        if (permission != null) {
            TextView appTextView = (TextView) view.findViewById(Ids.title);
            appTextView.setText(permission.getTitleRes());
            // Example: with showCounts true and 3 failures, the row shows the failure-count string
            // for 3, the status icon and the information background; with 0 failures, or with
            // showCounts false, it shows the total count on the normal background.
            boolean descriptionOnly = this.showCounts && auditCounter.getFailures() > 0;
            if (descriptionOnly) {
                counts = GuiResources.getCountsString(ResourceIds.countFormat, StringRes.failureCount, auditCounter.getFailures());
            } else {
                counts = GuiResources.getCountsString(ResourceIds.countFormat, ResourceIds.totalCount, auditCounter.getTotal());
            }
            TextView auditCountView = (TextView) view.findViewById(Ids.summary);
            auditCountView.setText(counts);
            auditCountView.setVisibility(View.VISIBLE);
            // Both icon views are set only when the permission has an icon resource; otherwise
            // neither icon view is touched.
            if (permission.getIconRes() > 0) {
                ImageView appIconView = (ImageView) view.findViewById(Ids.icon);
                appIconView.setImageResource(permission.getIconRes());
                appIconView.setVisibility(View.VISIBLE);
                ImageView statusIconView = (ImageView) view.findViewById(ViewRes.statusIcon);
                statusIconView.setVisibility(descriptionOnly ? View.VISIBLE : View.GONE);
                statusIconView.setImageResource(StatusRowFragment.getIconRes(StatusLevel.INFORMATION));
            }
            GuiHelper.setBackgroundResource(view, StatusRowFragment.getBackgroundRes(descriptionOnly ? StatusLevel.INFORMATION : StatusLevel.NORMAL));
            RTLHelper.revertView(view);
        }
    }

    public void setItems(List<AuditCounter> auditCounters) {
        // Must run after bindToView, because the adapter is created there.
        this.listAdapter.updateEntities(auditCounters, this.sortComparator);
    }

    public void setShowCounts(boolean showCounts) {
        this.showCounts = showCounts;
    }
}
