package com.zj.sensorsdata.analytics.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zj.sensorsdata.analytics.android.sdk.custom.PageName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event tracking kept on the device: events are logged (with enableLog) and nothing is sent to
 * the server URL of the options. Once started it records, per the auto-track flags, app start
 * and end and the page views of activities under their {@link PageName}.
 */
public class SensorsDataAPI {

    private static final String TAG = "SensorsDataAPI";
    private static final int AUTO_START = 1, AUTO_END = 2, AUTO_VIEW_SCREEN = 8;
    private static volatile SensorsDataAPI instance;

    private final SAConfigOptions options;
    private String distinctId;
    private int startedActivities = 0;

    private SensorsDataAPI(SAConfigOptions options) {
        this.options = options;
    }

    public static void startWithConfigOptions(@NonNull Application application, @NonNull SAConfigOptions options) {
        synchronized (SensorsDataAPI.class) {
            if (instance != null) return;
            instance = new SensorsDataAPI(options);
        }
        application.registerActivityLifecycleCallbacks(instance.autoTracker);
    }

    /**
     * The started instance; before startWithConfigOptions, one that records nothing.
     */
    public static SensorsDataAPI sharedInstance() {
        SensorsDataAPI api = instance;
        return api != null ? api : Disabled.INSTANCE;
    }

    private static final class Disabled {
        static final SensorsDataAPI INSTANCE = new SensorsDataAPI(null);
    }

    public void login(String distinctId, @Nullable JSONObject properties) {
        this.distinctId = distinctId;
        track("$SignUp", properties);
    }

    public void logout() {
        this.distinctId = null;
    }

    public void trackInstallation(String eventName) {
        track(eventName, null);
    }

    public void track(String eventName, @Nullable JSONObject properties) {
        if (options == null || !options.logEnabled) return;
        JSONObject jo = new JSONObject();
        try {
            if (properties != null) jo = new JSONObject(properties.toString());
            if (distinctId != null) jo.put("distinct_id", distinctId);
        } catch (JSONException ignored) {
            // the properties are logged as given
        }
        Log.d(TAG, eventName + " " + jo);
    }

    private boolean autoTracks(int flag) {
        return options != null && (options.autoTrackEventType & flag) != 0;
    }

    private final Application.ActivityLifecycleCallbacks autoTracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            if (startedActivities++ == 0 && autoTracks(AUTO_START)) track("$AppStart", null);
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            if (!autoTracks(AUTO_VIEW_SCREEN)) return;
            PageName name = activity.getClass().getAnnotation(PageName.class);
            JSONObject jo = new JSONObject();
            try {
                jo.put("$screen_name", name != null ? name.value() : activity.getClass().getName());
            } catch (JSONException ignored) {
                // a plain string key never fails
            }
            track("$AppViewScreen", jo);
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            if (--startedActivities == 0 && autoTracks(AUTO_END)) track("$AppEnd", null);
        }

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    };
}
