/*
 * Dagger factory for NativeEnvironmentParams: get builds a new instance each time and passes it
 * the provider of default parameters, not the map, so the defaults are only read when
 * getMergedParams runs.
 */
package app.command2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("com.quanorix.nativeapi.hilt.qualifiers.DefaultNativeEnvironmentParams")
public final class NativeEnvironmentParamsFactory implements Factory<NativeEnvironmentParams> {

    /**
     * Held as a raw provider; only create's signature fixes its value type.
     */
    public final Provider defaultParamsProvider;

    public NativeEnvironmentParamsFactory(Provider defaultParamsProvider2) {
        this.defaultParamsProvider = defaultParamsProvider2;
    }

    public static NativeEnvironmentParamsFactory create(Provider<Map<String, String>> defaultParamsProvider) {
        return new NativeEnvironmentParamsFactory(defaultParamsProvider);
    }

    public static NativeEnvironmentParams newInstance(javax.inject.Provider defaultParamsProvider2) {
        return new NativeEnvironmentParams(defaultParamsProvider2);
    }

    @Override
    public NativeEnvironmentParams get() {
        return newInstance(this.defaultParamsProvider);
    }
}
