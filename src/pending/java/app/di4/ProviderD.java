/*
 * Processor whose provide call reads the IMEI from DeviceInfo and wraps it in a DeviceIdentifier.
 * A null IMEI throws NullPointerException before any identifier is built.
 */
package app.di4;

import app.credentials2.DeviceIdentifier;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import nl.Processor;
import kotlin.coroutines.Continuation;

import java.util.Objects;

public final class ProviderD implements Processor {
    public final DeviceInfo deviceInfo;

    public ProviderD(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final Object provide(Continuation continuation) {
        return new DeviceIdentifier(Objects.requireNonNull(deviceInfo.getIMEI()));
    }
}
