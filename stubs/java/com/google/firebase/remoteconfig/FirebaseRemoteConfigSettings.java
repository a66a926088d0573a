/*
 * Stand-in for Firebase Remote Config's settings (see FirebaseRemoteConfig): the minimum time
 * between two fetches from the server.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    final long m_minimumFetchIntervalInSeconds;

    FirebaseRemoteConfigSettings(long minimumFetchIntervalInSeconds) {
        m_minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return m_minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        long m_minimumFetchIntervalInSeconds = 12 * 3600;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            m_minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(m_minimumFetchIntervalInSeconds);
        }
    }
}
