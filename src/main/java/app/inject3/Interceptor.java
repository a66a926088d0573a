/*
 * Declares a single hook that receives a license, a boolean flag and a Kotlin continuation, and
 * returns an untyped result.
 */
package app.inject3;

import app.licensing.records.License;

public interface Interceptor {
   Object intercept(License license, boolean flag, kotlin.coroutines.Continuation continuation);
}
