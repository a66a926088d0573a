/*
 * Maps numeric handles to NetworkConnection objects so that callers can refer to connections by a
 * long handle. saveConnection draws a fresh handle from a synchronized counter and stores the
 * connection in a concurrent map. The other methods look up or drop entries by that handle.
 */
package com.quanorix.nativeapi.common;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.androidapi.NetworkConnection;

import java.util.concurrent.ConcurrentHashMap;

public class ConnectionRepository {
    public ConcurrentHashMap<Long, NetworkConnection> m_connections;

    public volatile int m_handleCounter;

    public ConnectionRepository() {
        m_connections = new ConcurrentHashMap<>();
        m_handleCounter = 0;
    }

    public boolean hasConnection(long handle) {
        return m_connections.containsKey(handle);
    }

    public @NonNull NetworkConnection getConnection(long handle) {
        NetworkConnection connection = m_connections.get(handle);
        // An unknown or already removed handle throws instead of returning null, so hasConnection
        // is the non-throwing test.
        if (connection == null) throw new IllegalArgumentException("connection handle not found");
        return connection;
    }

    public void removeConnection(long handle) {
        m_connections.remove(handle);
    }

    public long saveConnection(@NonNull NetworkConnection connection) {
        long handle = getNextHandle();
        m_connections.put(handle, connection);
        return handle;
    }

    public final synchronized long getNextHandle() {
        // Pre-increment makes the first handle 1, and removed handles are never reused. The
        // counter is an int, so past Integer.MAX_VALUE it wraps to negative values.
        return ++m_handleCounter;
    }
}
