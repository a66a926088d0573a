package app.activation.commands;

import functional2.ValueFunction;

import java.util.Optional;

import app.mdm.ServerTaskScheduler;

import requests.RequestSource;

public final class SettingLookup
        implements ValueFunction<ServerTaskScheduler, Optional<RequestSource>> {
    public final String key;

    /**
     * Attempts to find the server task registered under the given key.
     *
     * @param key to be found
     */
    public SettingLookup(final String key) {
        this.key = key;
    }

    @Override
    public Optional<RequestSource> apply(
            final ServerTaskScheduler serverTaskScheduler
    ) {
        // A null from findServerTask becomes an empty Optional, which handleRequest turns into
        // DoneResult.
        return Optional.ofNullable(
                serverTaskScheduler.findServerTask(key)
        );
    }
}
