/*
 * Shows the permission groups as a list. bindView attaches an EntryListBase adapter to the group
 * list inside the given root view, and the item binder writes each SyncProfile's id as the title
 * and its level as the danger text. The other methods toggle the counter, the loading view and the
 * empty panel. bindView must run before setGroups and those methods, because they use the adapter
 * and root view it sets.
 */
package app.permissions;

import android.view.View;
import android.widget.TextView;

import app.base3.ViewUtils;
import app.choice.SyncProfile;
import app.list.EntryListBase;
import app.resid.Ids;
import app.resid.Layouts;
import app.selection.SelectionContract;

import com.quanorix.commongui.gui.common.fragments.BaseFragment;

import java.util.List;

public class PermissionGroupListFragment extends BaseFragment {
    public SelectionContract.ItemBinder itemRenderer = new SelectionContract.ItemBinder() {
        @Override
        public void bind(Object object, View itemView, SelectionContract.BindDirection direction) {
            this.bindGroup((SyncProfile) object, itemView, direction);
        }

        public void bindGroup(SyncProfile group, View itemView, SelectionContract.BindDirection direction) {
            TextView title = (TextView) itemView.findViewById(Ids.groupTitle);
            title.setText(group.getId());
            TextView dangerLevel = (TextView) itemView.findViewById(Ids.groupLevel);
            // setText with an int treats the level as a string resource id. A level of zero or
            // below hides the view instead, with 8 being View.GONE.
            if (group.getLevel() > 0) {
                dangerLevel.setText(group.getLevel());
            }
            else {
                dangerLevel.setVisibility(8);
            }
        }

    };

    public EntryListBase adapter;

    public void bindView(View rootView) {
        setRootView(rootView);
        // A new adapter replaces any earlier one each time a view is bound.
        this.adapter = new EntryListBase(Layouts.permissionGroupEntry, itemRenderer);
        this.adapter.setEditable(false);
        this.adapter.setItemLayoutId(Layouts.permissionGroupItem);
        this.adapter.attachTo(rootView.findViewById(Ids.groupList));

    }

    public void hideCounter() {
        ViewUtils.setVisible((TextView) getRootView().findViewById(Ids.counterText), false);
    }

    public void setGroups(List groups) {
        this.adapter.setItems(groups);
    }

    public void setCounterText(int resourceId) {
        TextView counter = (TextView) getRootView().findViewById(Ids.counterText);
        counter.setText(resourceId);
        ViewUtils.setVisible(counter, true);
    }

    public void setLoadingVisible(boolean status) {
        ViewUtils.setVisible(getRootView().findViewById(Ids.loadingView), status);
    }

    public void showEmptyText(int resourceId) {
        // The info panel is hidden before the empty panel is shown with the given text resource.
        ViewUtils.setVisible(getRootView().findViewById(Ids.infoPanel), false);
        ((TextView) getRootView().findViewById(Ids.emptyText)).setText(resourceId);
        ViewUtils.setVisible(getRootView().findViewById(Ids.emptyPanel), true);
    }
}
