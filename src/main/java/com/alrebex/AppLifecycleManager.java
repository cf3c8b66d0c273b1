/*
 * Tracks the app's current Activity and its Application context, and relays the platform's
 * activity lifecycle events to callbacks and listeners registered here. init must run first: it
 * stores the context and registers one platform callback that records the latest created, started
 * or resumed activity, then forwards each event to every registered callback in list order. That
 * callback also counts started activities so that listeners hear onForeground when the count rises
 * to 1 and onBackground when it falls to 0. References are weak, so the manager does not keep the
 * activity or context alive.
 */
package com.alrebex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppLifecycleManager {

    /**
     * Holds the most recent activity weakly, so getActivity returns null before any lifecycle
     * event or after that activity has been garbage collected.
     */
    private WeakReference<Activity> activityRef;
    private WeakReference<Context> contextRef = null;

    /**
     * Copy-on-write lists let a callback or listener add or remove entries while an event is being
     * dispatched; each loop keeps iterating over the snapshot taken when it began.
     */
    private final List<Application.ActivityLifecycleCallbacks> activityCallbacks = new CopyOnWriteArrayList<>();
    private final List<RAppLifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();

    private AppLifecycleManager() {
    }

    public static AppLifecycleManager getInstance() {
        // The holder class is initialised by the JVM on first call, which yields one shared
        // instance without explicit locking.
        return AppLifecycleManager.InstanceHolder.instance;
    }

    public Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    public Context getContext() {
        // Throws NullPointerException until init has stored the context; after that the weak
        // reference can still yield null if the context has been collected.
        Objects.requireNonNull(contextRef, "Please check RSDKInitializer is exist in AndroidManifest and invoke init method after application attachBaseContext method");
        return contextRef.get();
    }

    public void addActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        // Skips a callback already present by equals, so adding the same one twice does not
        // deliver each event twice.
        if (!activityCallbacks.contains(callbacks)) {
            activityCallbacks.add(callbacks);
        }
    }

    public void init(Application application) {
        setContext(application);
        registerLifecycleCallbacks(application);
    }

    public void addLifecycleListener(RAppLifecycleListener listener) {
        if (!lifecycleListeners.contains(listener)) {
            lifecycleListeners.add(listener);
        }
    }

    public void removeActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        activityCallbacks.remove(callbacks);
    }

    private void setContext(Context application) {
        contextRef = new WeakReference<>(application);
    }

    public void removeLifecycleListener(RAppLifecycleListener listener) {
        lifecycleListeners.remove(listener);
    }

    private void setActivity(Activity activity) {
        if (activityRef != null) {
            // The same activity reported again, such as created then started then resumed, keeps
            // the existing reference instead of allocating a new one.
            if (activityRef.get() == activity) return;
            activityRef.clear();
        }
        activityRef = new WeakReference<>(activity);
    }

    private void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // number of started activities; 1 means foreground entered, 0 means background
            int startedCount = 0;

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                setActivity(activity);
                for (Application.ActivityLifecycleCallbacks callbacks : activityCallbacks) {
                    callbacks.onActivityCreated(activity, savedInstanceState);
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Incremented before dispatch so only the first started activity signals
                // foreground: A started gives 1 and fires onForeground, then B started gives 2 and
                // fires nothing.
                startedCount++;
                setActivity(activity);
                for (Application.ActivityLifecycleCallbacks callbacks : activityCallbacks) {
                    callbacks.onActivityStarted(activity);
                }
                if (startedCount == 1) {
                    for (RAppLifecycleListener listener : lifecycleListeners) {
                        listener.onForeground();
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                setActivity(activity);
                for (Application.ActivityLifecycleCallbacks callbacks : activityCallbacks) {
                    callbacks.onActivityResumed(activity);
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // Pausing does not change the tracked activity; it stays the last one created,
                // started or resumed.
                for (Application.ActivityLifecycleCallbacks callbacks : activityCallbacks) {
                    callbacks.onActivityPaused(activity);
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // With A and B started, stopping B gives 1 and fires nothing, and stopping A gives
                // 0, which fires onBackground after the stop callbacks have run.
                startedCount--;
                for (Application.ActivityLifecycleCallbacks callbacks : activityCallbacks) {
                    callbacks.onActivityStopped(activity);
                }
                if (startedCount == 0) {
                    for (RAppLifecycleListener listener : lifecycleListeners) {
                        listener.onBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                for (Application.ActivityLifecycleCallbacks callbacks : activityCallbacks) {
                    callbacks.onActivitySaveInstanceState(activity, outState);
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                for (Application.ActivityLifecycleCallbacks callbacks : activityCallbacks) {
                    callbacks.onActivityDestroyed(activity);
                }
            }
        });
    }

    private static final class InstanceHolder {
        private static final AppLifecycleManager instance = new AppLifecycleManager();
    }
}
