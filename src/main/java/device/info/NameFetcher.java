/*
 * Contract for fetching a name through a Kotlin Continuation, returning Object.
 */
package device.info;

import kotlin.coroutines.Continuation;

public interface NameFetcher {
    Object fetchName(Continuation continuation);
}
