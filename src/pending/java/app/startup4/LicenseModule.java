/*
 * Supplies the license and activation startup components. createModules returns this component
 * followed by a LicenseInitializer, whatever the config says. configure registers the licensing
 * controller, state module and activation command handler, and adds one entry to the shared
 * activation item list that routes to the host fragment for entering a license key.
 */
package app.startup4;

import java.util.Collection;
import java.util.LinkedList;

import app.features.FeatureConfig;

import app.lifecycle.FeatureComponent;

import activation5.ActivationKeys;
import activation5.ActivationType;

import app.activation6.ActivationItem;
import app.activation6.ActivationItemList;
import app.activation6.ActivationMode;

import app.activation5.ActivationHostFragment;

import app.resources.ids.ResourceIdBlockTwo;

import app.resid.Drawables;

import app.licensing.LicenseController;
import app.license.module.LicenseStateModule;

import app.commands.ActivationCommands;

import app.activation5.LicenseInitializer;

import com.quanorix.logger.Logger;

public class LicenseModule extends FeatureComponent {
    public LicenseModule() {
    }

    /**
     * Returns a raw LinkedList holding exactly two items, in order: a new LicenseModule, then a
     * new LicenseInitializer.
     */
    public static Collection createModules(FeatureConfig config) {
        // The flag only controls whether a verbose log line is written. It does not change the
        // returned list.
        if (!config.getBoolean("ba250041-b817-4551-94a9-b08232eb7031")) {
            Logger.verbose(LicenseModule.class, "8b7a5268f11dc22119095571d79c63ce44db424c4a52b76204756919905d3289");
        }

        LinkedList list = new LinkedList();
        list.add(new LicenseModule());
        list.add(new LicenseInitializer());
        return list;
    }

    @Override
    public boolean configure() {
        // The activation item is built as a preselected key-activation entry in EXISTING_LICENSE
        // mode. It uses a title id, a subtitle id and the license icon for its display. It is
        // added to the ActivationItemList component, so that component must already be available
        // when configure runs.
        this.features().include(new Class[]{LicenseController.class, LicenseStateModule.class, ActivationCommands.ActivationCommandHandler.class});
        ((ActivationItemList)this.getComponent(ActivationItemList.class)).addItem(new ActivationItem.Builder().setTargetClass(ActivationHostFragment.class).setAppInfo(ActivationType.licenseKeyActivation).setLayout(ActivationKeys.activationActivateWithKey).setDimensions(ResourceIdBlockTwo.itemTitle, ResourceIdBlockTwo.itemSubtitle, Drawables.licenseIcon).setSelected().setMode(ActivationMode.EXISTING_LICENSE).build());
        return true;
    }
}
