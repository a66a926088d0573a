/*
 * Dagger factory for EnrollmentClient. It keeps three providers and, on each get() call, takes an
 * MdmSender, a DeviceInfo and a ConfigProvider from them and passes them in that order to the
 * EnrollmentClient constructor. Nothing is cached here, so every get() builds a new client.
 */
package app.flow3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import activation.request.MdmSender;

import threading.ConfigProvider;

import com.quanorix.commoncore.androidapi.DeviceInfo;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class MdmConfig_Factory implements Factory<EnrollmentClient> {

    /**
     * The fields are raw Provider types, so get() casts each value. The casts hold only when the
     * providers match the typed parameters of create(), because the public constructor does not
     * check them.
     */
    public final Provider sourceProvider;

    public final Provider clientProvider;

    public final Provider settingsProvider;

    public MdmConfig_Factory(Provider sourceProvider, Provider clientProvider, Provider settingsProvider) {
        this.sourceProvider = sourceProvider;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
    }

    public static MdmConfig_Factory create(Provider<MdmSender> sourceProvider, Provider<DeviceInfo> clientProvider, Provider<ConfigProvider> settingsProvider) {
        return new MdmConfig_Factory(sourceProvider, clientProvider, settingsProvider);
    }

    public static EnrollmentClient newInstance(MdmSender mdmSender, DeviceInfo deviceInfo, ConfigProvider configProvider) {
        return new EnrollmentClient(mdmSender, deviceInfo, configProvider);
    }

    @Override
    public EnrollmentClient get() {
        return newInstance((MdmSender) this.sourceProvider.get(), (DeviceInfo) this.clientProvider.get(), (ConfigProvider) this.settingsProvider.get());
    }
}
