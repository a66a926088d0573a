package app.provision;

import app.licensing.EcpServerConfig;
import app.serverconfig.ServerConfigProvider;

/**
 * An factory dagger module to provide the EcpServerConfig objects
 */
public final class PageModule {
    /**
     * Called on every factory get(); returns whatever config the provider holds at that moment,
     * with no caching here.
     */
    public EcpServerConfig providePage(ServerConfigProvider configProvider) {
        return configProvider.getConfig();
    }
}
