/*
 * Wizard page that lists the activatable products and opens the one the user picks. Attaching to a
 * fragment loads the filtered products into a ProductSectionView. That view is also the page's
 * presenter and reports clicks back here. onAttach stores the step context that openProduct needs
 * to navigate.
 */
package app.activation5;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import app.activation6.ActivateItem;
import app.activation6.ActivationItem;
import app.activation6.ActivationItemList;
import app.inject2.RegistryAccess;
import app.resid.ResourceIds;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.wizard2.FlowHandler;
import app.wizard2.StepContext;
import activation5.ActivationKeys;
import activation5.LicenseDocument;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;

import java.util.LinkedList;
import java.util.List;

public class ActivationProductListFragment extends PageController implements ProductSectionView.ProductClickListener, FlowHandler {
    public final ProductSectionView productSection = new ProductSectionView();

    public StepContext navigator6;

    /**
     * With hideLicenseActivated set, an item with app info stays only if it is selected and the
     * activationTypeAvailable command returns Boolean.TRUE. A null result drops it, and the
     * command is sent only for selected items. Items without app info, or all items when the flag
     * is false, are kept in registry order.
     */
    public static List<ActivationItem> loadProducts(boolean hideLicenseActivated ) {
        List<ActivationItem> products = new LinkedList<>();
        for(ActivationItem item : RegistryAccess.getModel(ActivationItemList.class).getItems()) {
            if(hideLicenseActivated && item.getAppInfo()!=null && (!item.isSelected() || !Boolean.TRUE.equals(CommandHelper.send(item.getAppInfo(),ActivationKeys.activationTypeAvailable).getResult()) )) {
                continue;
            }
            products.add(item);
        }
        return products;
    }
    private void openProduct(ActivationItem item) {
        navigator6.navigate(new ActivateItem(item));
    }

    @Override
    public void onAttachToFragment(PageFragment contract) {
        super.onAttachToFragment(contract);
        setTitleRes(ResourceIds.productListTitle);
        setPendingRequest(LicenseDocument.htmlLicense);
        productSection.showProducts(loadProducts(true));
        productSection.setHost(this);
        productSection.setProductListener(this);
    }

    @Override
    public void onAttach(StepContext navigator) {
        // Must be set before any product click, because openProduct navigates through this field.
        navigator6 = navigator;
    }

    @Override
    public void onProductClick(ActivationItem product) {
        openProduct(product);
    }

    @Override
    public PageContentFragment presenter() {
        return productSection;
    }

    @Override
    public boolean accepts(IWizardEvent action) {
        return true;
    }

    @Override
    public boolean canShowPage() {
        return true;
    }

}
