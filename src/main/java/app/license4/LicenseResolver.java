/*
 * Contract for producing a license result through a coroutine continuation.
 */
package app.license4;

import kotlin.coroutines.Continuation;

public interface LicenseResolver {
    Object resolve(Continuation continuation);
}
