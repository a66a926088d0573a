package net.talletra;

import app.flow4.g_2;

/**
 * Implementations expose a single g_2 value through getSource.
 */
public interface ChannelSource {
    g_2 getSource();
}
