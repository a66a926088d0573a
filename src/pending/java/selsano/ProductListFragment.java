/*
 * Composite fragment that, once its view exists, registers a child view for each catalog item with
 * admin permission, attaches the item's count to the expandable child with the same id, and hides
 * the views of items not marked visible.
 */
package selsano;

import android.view.View;

import app.update.model.UpdateItem;
import app.update.model.UpdateItemCatalog;
import app.usb.PermissionLevel;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

public class ProductListFragment extends CompositeFragment {
    public final UpdateItemCatalog items;

    public UpdateItemCatalog getItems() {
        return this.items;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        for (UpdateItem updateItem : getItems().getAll()) {
            // The item code doubles as the view id for every lookup in this loop.
            addChildWithAccess(view.findViewById(updateItem.getCode()), updateItem.getMaxVersion(), updateItem.getFlagMask(), PermissionLevel.ADMIN);

            findExpandableChild(updateItem.getCode()).addChildWithFlag(updateItem.getCount());

            if (!updateItem.isVisible()) {
                view.findViewById(updateItem.getCode()).setVisibility(View.GONE);
            }
        }
    }

    public ProductListFragment(UpdateItemCatalog items, int layoutId) {
        this.items = items;
        setLayoutId(layoutId);
    }
}
