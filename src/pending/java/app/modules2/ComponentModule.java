/*
 * Registers a newly built instance of each of seven types in the registry, keyed by its own class,
 * then reports success by returning true.
 */
package app.modules2;

import app.lifecycle.FeatureComponent;
import app.roaming.RoamingActivityHost;

import device2.FileUtils;
import device2.ItemListScreen;
import device2.LoopingSoundScreen;
import device2.MediaCleaner;
import device2.NfcAvailability;
import device2.SystemSettings;

public class ComponentModule extends FeatureComponent {
    @Override
    public boolean register() {
        // The calls chain on each registerInstance result, and every instance is created anew on
        // each register call rather than looked up.
        getRegistry().registerInstance(FileUtils.class, new FileUtils())
                .registerInstance(SystemSettings.class, new SystemSettings())
                .registerInstance(NfcAvailability.class, new NfcAvailability())
                .registerInstance(LoopingSoundScreen.class, new LoopingSoundScreen())
                .registerInstance(MediaCleaner.class, new MediaCleaner())
                .registerInstance(RoamingActivityHost.class, new RoamingActivityHost())
                .registerInstance(ItemListScreen.class, new ItemListScreen());
        return true;
    }
}
