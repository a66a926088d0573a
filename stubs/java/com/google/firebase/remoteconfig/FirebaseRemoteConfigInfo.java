/*
 * Stand-in for Firebase Remote Config's fetch information (see FirebaseRemoteConfig): the member the
 * app calls.
 */
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {
    int getLastFetchStatus();
}
