// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: nothing is fetched and the app sets no
// defaults, so every key answers the library's static default (false, 0, "") unless a test set
// in-app defaults (read by getString); fetch and activate succeed; not the vendor's code.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
    public static final int LAST_FETCH_STATUS_FAILURE = 1;
    public static final int LAST_FETCH_STATUS_THROTTLED = 2;

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, Object> defaults = new ConcurrentHashMap<>();
    private volatile FirebaseRemoteConfigInfo info = new FirebaseRemoteConfigInfo(-1L, LAST_FETCH_STATUS_NO_FETCH_YET);

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        info = new FirebaseRemoteConfigInfo(System.currentTimeMillis(), LAST_FETCH_STATUS_SUCCESS);
        return Tasks.forResult(null);
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public boolean getBoolean(String key) {
        return false;
    }

    public long getLong(String key) {
        return 0L;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
        return Tasks.forResult(null);
    }

    public String getString(String key) {
        Object value = defaults.get(key);
        return value == null ? "" : value.toString();
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        // This ignores the in-app defaults that getString reads; in the library both answer from
        // them.
        return new FirebaseRemoteConfigValue("");
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return info;
    }
}
