/*
 * Content fragment that renders a list of activation products and forwards clicks. bindToView must
 * run before showProducts, because showProducts writes into the section view that bindToView
 * finds. Each showProducts call with items builds a fresh list. That list's rows are filled by
 * bind, and its clicks come back through onItemClick to the registered ProductClickListener.
 */
package app.activation5;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;

import java.util.List;

import app.activation6.ActivationItem;
import app.base3.ViewUtils;
import app.list.BaseSelectableList;
import app.list.EntryListBase;
import app.resid.Ids;
import app.resid.Layouts;
import app.resid.ResourceIds;
import app.resources7.ViewIdResources;
import app.selection.SelectionContract;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class ProductSectionView extends PageContentFragment implements SelectionContract.ItemBinder, SelectionContract.OnItemClickListener {
    public ProductClickListener productListener;
    public View sectionView;

    public ProductSectionView() {
        setContentLayoutId(Layouts.productSection);
    }

    /**
     * A new list is created on each call, with this fragment as both row binder and click
     * listener.
     */
    private void setupProductList(View view, List<ActivationItem> items) {
        BaseSelectableList<ActivationItem> list = new EntryListBase<>(Layouts.productItem, this);
        list.attachView(view.findViewById(R.id.list));
        list.setVisible(false);
        list.setMultiSelect(true);
        list.setClickListener(this);

        list.setItems(items);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        sectionView = view.findViewById(Ids.productSection);
    }

    @Override
    public void bind(Object item, View view, SelectionContract.BindDirection dir) {
        bindProductView((ActivationItem) item, view, dir);
    }

    public void bindProductView(ActivationItem item, View view, SelectionContract.BindDirection dir) {
        ViewUtils.setTextResource(view, ViewIdResources.title, item.getTitleRes());
        // A subtitle resource of zero or below hides the subtitle row; a positive one sets its
        // text and shows it.
        if (item.getSubtitleRes() > 0) {
            ViewUtils.setTextResource(view, ViewIdResources.subtitle, item.getSubtitleRes());
            view.findViewById(ViewIdResources.subtitle).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(ViewIdResources.subtitle).setVisibility(View.GONE);
        }

        // The icon resource is applied as the view background, not as an image source.
        view.findViewById(Ids.icon).setBackgroundResource(item.getIconRes());

        RTLHelper.revertView(view);
    }

    /**
     * Without a listener the click is dropped; the clicked view is not used.
     */
    public void notifyProductClicked(ActivationItem product, View view) {
        if (productListener != null) {
            productListener.onProductClick(product);
        }
    }

    public void showProducts(List<ActivationItem> products) {
        final int count = products.size();
        {
            // An empty list hides the whole section and builds no list.
            if (count > 0) {
                sectionView.setVisibility(View.VISIBLE);
                setupProductList(sectionView.findViewById(R.id.list), products);
                ViewUtils.setTextResource(sectionView, R.id.listHeader, ResourceIds.productListHeader);
            } else {
                sectionView.setVisibility(View.GONE);
            }
        }
    }

    public void setProductListener(ProductClickListener productListener) {
        this.productListener = productListener;
    }

    public interface ProductClickListener {
        void onProductClick(ActivationItem product);
    }

    @Override
    public void onItemClick(Object object, View clickedView) {
        // The cast holds because showProducts fills the list only with ActivationItems.
        notifyProductClicked((ActivationItem) object, clickedView);
    }
}
