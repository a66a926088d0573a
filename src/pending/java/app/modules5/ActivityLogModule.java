/*
 * Feature component that, once it is in the enabled state, provides a PlaybackController built
 * from permission groups. It also drops the FeatureEntry registration during initialize, which
 * always reports success.
 */
package app.modules5;

import app.components.FeatureEntry;
import app.lifecycle.FeatureComponent;
import app.lifecycle.ModeState;
import app.permission.PermissionGroups;
import app.playback.PlaybackController;

public class ActivityLogModule extends FeatureComponent {

    @Override
    public boolean initialize() {
        whenState(ModeState.ENABLED)
                .provide(this::createConfigInstance);

        unregister(FeatureEntry.class);
        return true;
    }

    public final PlaybackController createConfigInstance() {
        return createConfig();
    }

    /**
     * Overridable hook; the final wrapper createConfigInstance always delegates here.
     */
    public PlaybackController createConfig() {
        return new PlaybackController(PermissionGroups.antispamGroup, PermissionGroups.getAllGroups(), PermissionGroups.contactsGroup);
    }
}
