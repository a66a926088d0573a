package app.state;

import http.result.ResultProvider;

/**
 * Service over a ResultProvider, as ProvidersModule.provideService makes it.
 */
public final class StateService {
    public final ResultProvider resultProvider;

    public StateService(ResultProvider resultProvider) {
        this.resultProvider = resultProvider;
    }
}
