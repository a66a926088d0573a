/*
 * Module methods that build a CacheHolder from its two inputs and a ServiceConfig describing the
 * core service.
 */
package app.di4;

import android.content.pm.ServiceInfo;
import android.os.Build;

import app.feature.model.CacheHolder;
import app.providers.ProviderSource;
import app.service.ServiceConfig;
import app.stats2.StatsFlowSource;
import com.quanorix.next.feature.coreservice.CoreService;
import dagger.Lazy;

public final class SystemModule {
    public CacheHolder createFromParams(StatsFlowSource entityProcessorFactory,
                                        Lazy<ProviderSource> processorHolder) {
        return new CacheHolder(processorHolder, entityProcessorFactory);
    }

    public ServiceConfig coreServiceConfig() {
        // On API 34 (UPSIDE_DOWN_CAKE) and above the service is marked with the system-exempted
        // foreground type; below that the type is 0, meaning none.
        final int requiredTypes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? ServiceInfo.FOREGROUND_SERVICE_TYPE_SYSTEM_EXEMPTED : 0;
        return new ServiceConfig(CoreService.class, requiredTypes);
    }
}
