/*
 * Shows a list of ApplicationRecord rows, each titled with its package name and given an icon
 * looked up by that name in a map the caller supplies. bindToView builds the EntryListBase adapter
 * with this fragment as item binder and starts it hidden. showItems later hands the adapter the
 * records and swaps the empty view for the content view.
 */
package app.ui2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.adapter.ItemAdapter;
import app.base3.ViewUtils;
import app.guard.ApplicationRecord;
import app.list.EntryListBase;
import app.resid.Ids;
import app.resid.Layouts;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import java.util.HashMap;
import java.util.List;

public class ImageListFragment extends PageContentFragment implements ItemAdapter.ItemBinder {

    public View emptyView;
    public View contentView;
    public HashMap drawableMap;
    public EntryListBase imageAdapter;

    public ImageListFragment() {
        setContentLayoutId(Layouts.imageList);
    }

    /**
     * Returns null for a package that has no entry in the map, and setImageDrawable(null) then
     * clears the row's image. setDrawables must run before any row is bound, because the map is
     * read directly here.
     */
    private Drawable getDrawable(String pkg) {
        return (Drawable) drawableMap.get(pkg);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        imageAdapter = new EntryListBase(Layouts.imageListItem, this);
        imageAdapter.attachView(view.findViewById(Ids.itemList));
        imageAdapter.setVisible(false);
        emptyView = view.findViewById(Ids.emptyState);
        contentView = view.findViewById(Ids.contentContainer);
    }

    @Override
    public void bind(Object item, View view, ItemAdapter.BindDirection direction) {
        // Every item given to the adapter must be an ApplicationRecord, or this cast throws
        // ClassCastException.
        bindItem((ApplicationRecord) item, view, direction);
    }

    public void bindItem(ApplicationRecord applicationRecord, View view, ItemAdapter.BindDirection direction) {
        ViewUtils.setText2(view, Ids.itemTitle, applicationRecord.getPackageName());
        ImageView imageView = view.findViewById(Ids.itemIcon);
        imageView.setImageDrawable(getDrawable(applicationRecord.getPackageName()));
        RTLHelper.revertView(view);
    }

    public void showItems(List items) {
        imageAdapter.setItems(items);
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    public void setDrawables(HashMap drawables) {
        drawableMap = drawables;
    }
}
