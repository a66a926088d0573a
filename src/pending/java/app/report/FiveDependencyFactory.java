/*
 * Builds DeviceInfoReporter objects for Dagger from five injected dependencies. The create method
 * wraps typed providers in a factory. The get method pulls one value from each provider and passes
 * them to newInstance. newInstance calls the DeviceInfoReporter constructor directly, so it can
 * also build an instance without providers. The five providers are final fields read on every get
 * call, and the factory keeps no other state.
 */
package app.report;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.association4.AssociationStatusReader;
import app.time.TimeSource;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import licensing.Feature;
import policies.PolicyInfo;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FiveDependencyFactory implements Factory<DeviceInfoReporter> {

    public final Provider device;

    public final Provider time;

    public final Provider feature;

    public final Provider policyInfo;

    public final Provider associationStatusReader;

    /**
     * Arguments are positional raw providers. Swapping two compiles and shows up only as a
     * ClassCastException in get().
     */
    public FiveDependencyFactory(Provider device,Provider time,Provider feature,Provider policyInfo,Provider associationStatusReader) {
        this.device = device;
        this.time = time;
        this.feature = feature;
        this.policyInfo = policyInfo;
        this.associationStatusReader = associationStatusReader;
    }

    /**
     * The generic types here are the only place the expected provider types are declared, since
     * the constructor stores them as raw providers.
     */
    public static FiveDependencyFactory create(Provider<DeviceInfo> device,Provider<TimeSource> time,Provider<Feature> feature,Provider<PolicyInfo> policyInfo,Provider<AssociationStatusReader> associationStatusReader) {
        return new FiveDependencyFactory(device, time, feature, policyInfo, associationStatusReader);
    }

    /**
     * Values go to the DeviceInfoReporter constructor in the same order they arrive, with no null
     * checks here.
     */
    public static DeviceInfoReporter newInstance(DeviceInfo device, TimeSource time, Feature feature, PolicyInfo policyInfo, AssociationStatusReader associationStatusReader) {
        return new DeviceInfoReporter(device, time, feature, policyInfo, associationStatusReader);
    }

    @Override
    public DeviceInfoReporter get() {
        // Arguments are evaluated left to right, so providers resolve in constructor order. Each
        // call returns a new DeviceInfoReporter.
        return newInstance((DeviceInfo) device.get(), (TimeSource) time.get(), (Feature) feature.get(), (PolicyInfo) policyInfo.get(), (AssociationStatusReader) associationStatusReader.get());
    }
}
