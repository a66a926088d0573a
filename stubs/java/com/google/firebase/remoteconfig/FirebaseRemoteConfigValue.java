/*
 * Stand-in for Firebase Remote Config's value type (see FirebaseRemoteConfig): the member the app
 * calls.
 */
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();
}
