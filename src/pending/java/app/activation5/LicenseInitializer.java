/*
 * Registers the get-licenses handler and adds one preselected account-activation item to the
 * shared ActivationItemList. The item opens ForgotPasswordFragment and belongs to the
 * existing-license section.
 */
package app.activation5;

import com.quanorix.app.endpointsecurity.R;

import app.resources.ids.ResourceIdBlockTwo;
import app.lifecycle.FeatureComponent;
import jt.AppInfos;
import activation4.ItemLayouts;
import activation4.LicenseFeature;
import app.activation6.ActivationItem;
import app.activation6.ActivationItemList;
import app.activation6.ActivationMode;

public class LicenseInitializer extends FeatureComponent {
    @Override
    public boolean isReady() {
        features().register(LicenseFeature.GetLicensesHandler.class);
        final ActivationItemList itemList = (ActivationItemList) getModel(ActivationItemList.class);
        // The item's app info lets LicenseFragment.getRules ask whether account activation is
        // available, and EXISTING_LICENSE places the item in that section of LicenseListFragment.
        final ActivationItem rule = new ActivationItem.Builder()
                .setTargetClass(ForgotPasswordFragment.class)
                .setAppInfo(AppInfos.account)
                .setLayout(ItemLayouts.account)
                .setDimensions(ResourceIdBlockTwo.accountActivationTitle, ResourceIdBlockTwo.accountActivationDescription, R.color.accountActivationIcon)
                .setSelected()
                .setMode(ActivationMode.EXISTING_LICENSE)
                .build();

        itemList.addItem(rule);

        // Reports ready right away, with no condition.
        return true;
    }
}
