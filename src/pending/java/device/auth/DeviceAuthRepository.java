/*
 * Wraps the two steps of a device-authorization flow as tasks run through the injected
 * TaskScheduler. requestDeviceCode sends a DeviceCodeRequest built from the stored DeviceInfo, the
 * base URL and the Clock. pollToken sends a DeviceTokenRequest for a device code the caller
 * already holds.
 */
package device.auth;

import app.flow8.TaskScheduler;
import kotlin.coroutines.Continuation;
import kotlin.time.Clock;
import enrollment.DeviceInfo;
import okhttp3.HttpUrl;

public final class DeviceAuthRepository {

    public final DeviceInfo networkConfig;

    public final TaskScheduler networkClient;

    public final Clock dispatcher;

    public DeviceAuthRepository(final TaskScheduler networkClient, final DeviceInfo networkConfig, final Clock dispatcher) {
        this.networkClient = networkClient;
        this.networkConfig = networkConfig;
        this.dispatcher = dispatcher;
    }

    public final Object requestDeviceCode(final HttpUrl baseUrl, final Continuation continuation) {
        return this.networkClient.runNow(new DeviceCodeRequest(this.networkConfig, baseUrl, this.dispatcher), continuation);
    }

    /**
     * Each call builds a fresh request and returns whatever runNow returns for the given
     * continuation.
     */
    public final Object pollToken(final String deviceCode, final HttpUrl baseUrl, final Continuation continuation) {
        return this.networkClient.runNow(new DeviceTokenRequest(deviceCode, baseUrl), continuation);
    }
}
