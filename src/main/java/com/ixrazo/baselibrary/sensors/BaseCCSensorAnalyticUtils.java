/*
 * Static front over one shared CCAnalyticsSensorAdapter. initSensors must run before login(String,
 * JSONObject), because that method calls the adapter directly. The deprecated event methods,
 * login(String) and logOut have empty bodies, so calls to them send nothing to the adapter.
 */
package com.ixrazo.baselibrary.sensors;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class BaseCCSensorAnalyticUtils {
    private static CCAnalyticsSensorAdapter adapter;

    @Deprecated
    public static void onAnalyticEvent(String eventName, @Nullable Object... args) {

    }

    /**
     * The adapter is created only once, but each call runs onInit again on that same adapter.
     */
    static void initSensors(Application application) {
        if (adapter == null) {
            adapter = new CCAnalyticsSensorAdapter();
        }
        // Any exception from onInit is caught and dropped. The adapter stays assigned, so later
        // calls still reach it even if SDK setup failed.
        try {
            adapter.onInit(application);
            Objects.requireNonNull(adapter);
        } catch (Exception e) {
            // initialization failures are ignored
        }
    }

    public static void login(String distinctId, JSONObject jsonObject) {
        adapter.login(distinctId, jsonObject);
    }

    public static void login(String distinctId) {

    }

    @Deprecated
    private static void onAnalytic(String eventName, Map<String, Object> properties) {
        // The map goes into a JSONObject and then to the JSONObject overload.
        onAnalytic(eventName, new JSONObject(properties));
    }

    @Deprecated
    @SafeVarargs
    private static void onAnalytic(String eventName, Pair<String, Object>... args) {

    }

    @SafeVarargs
    private static Map<String, Object> arrayToMap(@Nullable Pair<String, Object>... args) {
        // If args is null or empty, the map comes back empty. With duplicate keys, the later pair
        // replaces the earlier one.
        Map<String, Object> maps = new HashMap<>();
        if (args != null && args.length > 0) {
            for (Pair<String, Object> pair : args) {
                maps.put(pair.first, pair.second);
            }
        }
        return maps;
    }

    @Deprecated
    private static void onAnalytic(String eventName) {
        onAnalytic(eventName, new JSONObject());
    }

    @Deprecated
    private static void onAnalytic(String eventName, @NonNull JSONObject properties) {

    }

    public static void logOut() {

    }
}
