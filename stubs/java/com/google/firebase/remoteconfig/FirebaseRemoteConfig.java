/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served), with the
 * members the app calls. It keeps the fetched and the activated values of one app and fetches them
 * from a server on this machine: the system property firebase.remoteconfig.url (default
 * http://localhost:8090/remoteconfig) answers a GET with {"entries": {"key": "value", ...}}.
 * Activated values and the last fetch status persist in the app's SharedPreferences, as the
 * library keeps them in its files. No server of the real service is contacted.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
    public static final int LAST_FETCH_STATUS_FAILURE = 1;

    static final Map<FirebaseApp, FirebaseRemoteConfig> INSTANCES = new IdentityHashMap<>();

    final SharedPreferences m_prefs;
    final Executor m_executor = Executors.newSingleThreadExecutor();
    long m_minimumFetchIntervalMs = 12 * 3600 * 1000L;

    FirebaseRemoteConfig(Context context, String appName) {
        m_prefs = context.getSharedPreferences("remote_config_" + appName, Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseRemoteConfig getInstance(FirebaseApp app) {
        FirebaseRemoteConfig config = INSTANCES.get(app);
        if (config == null) {
            config = new FirebaseRemoteConfig(app.getApplicationContext(), app.getName());
            INSTANCES.put(app, config);
        }
        return config;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        m_minimumFetchIntervalMs = settings.getMinimumFetchIntervalInSeconds() * 1000L;
        return Tasks.forResult(null);
    }

    /**
     * Fetches unless the last successful fetch is younger than the minimum interval, then
     * activates. The result is true when the activated values changed.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(m_executor, () -> {
            long now = System.currentTimeMillis();
            if (getInfo().getLastFetchStatus() != LAST_FETCH_STATUS_SUCCESS || now - m_prefs.getLong("fetch_time", 0) >= m_minimumFetchIntervalMs) {
                try {
                    String fetched = fetch();
                    m_prefs.edit().putString("fetched", fetched).putLong("fetch_time", now).putInt("status", LAST_FETCH_STATUS_SUCCESS).commit();
                } catch (Exception e) {
                    m_prefs.edit().putInt("status", LAST_FETCH_STATUS_FAILURE).commit();
                    throw e;
                }
            }
            String fetched = m_prefs.getString("fetched", "{}");
            if (fetched.equals(m_prefs.getString("active", "{}"))) {
                return false;
            }
            m_prefs.edit().putString("active", fetched).commit();
            return true;
        });
    }

    final String fetch() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("firebase.remoteconfig.url", "http://localhost:8090/remoteconfig")).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("fetch failed: HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            JSONObject entries = new JSONObject(body.toString("UTF-8")).optJSONObject("entries");
            return entries == null ? "{}" : entries.toString();
        } finally {
            connection.disconnect();
        }
    }

    final JSONObject active() {
        try {
            return new JSONObject(m_prefs.getString("active", "{}"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * The activated value, or "" when the key has none.
     */
    public String getString(String key) {
        return active().optString(key, "");
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        JSONObject active = active();
        for (Iterator<String> keys = active.keys(); keys.hasNext(); ) {
            String key = keys.next();
            String value = active.optString(key);
            all.put(key, () -> value);
        }
        return all;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return () -> m_prefs.getInt("status", LAST_FETCH_STATUS_NO_FETCH_YET);
    }
}
