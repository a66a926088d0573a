/*
 * Resolves a license update to itself, returning it unchanged without using the continuation.
 */
package app.license4;

import app.licensing.records.LicenseUpdate;

import kotlin.coroutines.Continuation;

public final class IdentityResolver implements LicenseResolverFunction {
    @Override
    public Object resolve(LicenseUpdate update, Continuation continuation) {
        return update;
    }
}
