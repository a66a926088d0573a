/*
 * Exposes a Kotlin Flow of updates; each battery source interface here extends it.
 */
package power.state;

import kotlinx.coroutines.flow.Flow;

public interface BatteryProvider {
    public Flow getUpdates();
}
