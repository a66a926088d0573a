/*
 * Holds the objects of one session. The constructor builds the Camera at once by passing the
 * context to settingsFactory, and keeps storage and network as given. The two cached Single fields
 * start null and are left for callers to fill.
 */
package app.injection.session;

import android.content.Context;

import io.reactivex.rxjava3.core.Single;

import camera2.Camera;

import app.resolver.ResolverHolder;

import com.quanorix.commoncore.androidapi.DeviceAdministrator;

public class SessionComponent {

    public SessionComponent(
            Context context,
            Camera.Factory settingsFactory,
            ResolverHolder storage,
            DeviceAdministrator network) {
        this.settings = settingsFactory.create(context);
        this.storage = storage;
        this.network = network;
    }

    public final Camera settings;
    public final ResolverHolder storage;
    public final DeviceAdministrator network;

    public Single cachedStateFlow = null;
    public Single cachedEventFlow = null;

    public interface SessionComponentFactory {
        SessionComponent create(Context c);
    }
}
