/*
 * Contract mapping a license update to a result through a coroutine continuation.
 */
package app.license4;

import app.licensing.records.LicenseUpdate;

import kotlin.coroutines.Continuation;

public interface LicenseResolverFunction {
    Object resolve(LicenseUpdate update, Continuation continuation);
}
