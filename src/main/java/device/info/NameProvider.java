/*
 * Same fetchName contract as NameFetcher; DeviceNameProvider implements this one.
 */
package device.info;

import kotlin.coroutines.Continuation;

public interface NameProvider {
    Object fetchName(Continuation continuation);
}
