package net.talletra;

import kotlinx.coroutines.flow.Flow;

/**
 * Implementations expose a single Flow value through getSource.
 */
public interface ChannelSource {
    Flow getSource();
}
