package app.provider;

import app.region.RegionResolver;
import service.Service2;

public final class ServiceModule {
    public final Service2 adapt(RegionResolver region) {
        // Throws NullPointerException on a null resolver before building the service.
        region.getClass();
        return new Service2() {
            // Keeps the resolver this service was created for.
            public final RegionResolver resolver = region;
        };
    }
}
