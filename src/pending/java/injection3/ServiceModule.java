/*
 * Holds two provision methods used by FacadeFactory and SessionFactory. One wraps a Feature in a
 * FeatureCheck exposed as a CheckSource. The other builds a CacheHolder from a state source and a
 * deferred LicenseSyncController.
 */
package injection3;

import check.FeatureCheck;
import app.inject3.LicenseSyncController;
import app.feature.ComponentStateSource;
import features.CheckSource;
import features.Feature;
import app.feature.model.CacheHolder;
import dagger.Lazy;

public final class ServiceModule {

    public CheckSource provideFacade(final Feature feature) {
        return new FeatureCheck(feature);
    }

    public CacheHolder provideSession(final ComponentStateSource stateSource, final Lazy<LicenseSyncController> syncController) {
        // The CacheHolder constructor takes the Lazy controller first and the state source second,
        // the reverse of this method's parameter order.
        return new CacheHolder(syncController, stateSource);
    }
}
