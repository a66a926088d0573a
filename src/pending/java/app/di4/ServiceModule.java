/*
 * Plain module for the locale and device bindings. Four methods wrap a LocaleRepository in a new
 * ServiceHolder, ProviderA, ProviderB or ProviderC. One wraps DeviceInfo in a new ProviderD, and
 * one returns the device type straight from DeviceInfo.
 */
package app.di4;

import app.locale.LocaleRepository;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import nl.ApplicationService;
import nl.Handler2;
import locale.LocaleHolder;
import nl.Processor;
import nl.Transformer2;

public final class ServiceModule {
    public final ApplicationService provideServiceHolder(LocaleRepository repository) {
        return new ServiceHolder(repository);
    }

    public final Transformer2 provideBindingA(LocaleRepository repository) {
        return new ProviderA(repository);
    }

    /**
     * Returns a ProviderB, which reads the language rather than the country.
     */
    public final Handler2 provideBindingC(LocaleRepository repository) {
        return new ProviderB(repository);
    }

    public final LocaleHolder provideBindingD(LocaleRepository repository) {
        return new ProviderC(repository);
    }

    public final Processor provideProcessor(DeviceInfo deviceInfo) {
        return new ProviderD(deviceInfo);
    }

    public final DeviceInfo.DeviceType provideDeviceType(DeviceInfo deviceInfo) {
        return deviceInfo.getDeviceType();
    }

}
