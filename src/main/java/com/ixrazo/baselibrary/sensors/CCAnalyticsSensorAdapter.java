/*
 * Configures the Sensors Analytics SDK and passes login, logout and track calls to its shared
 * instance. onInit builds the auto-track bit mask, creates SAConfigOptions with the endpoint,
 * flush interval, cache limit and bulk size, and turns logging off. Then it starts the SDK and
 * records an install event. enableMultiProcess works on the saConfigOptions that onInit creates.
 * The other methods call SensorsDataAPI.sharedInstance() and so depend on the SDK having been
 * started.
 */
package com.ixrazo.baselibrary.sensors;

import android.app.Application;

import androidx.annotation.Nullable;

import com.zj.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.zj.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class CCAnalyticsSensorAdapter {
    public static final String AdapterName = "com.ixrazo.baselibrary.sensors.CCAnalyticsSensorAdapter";

    private SAConfigOptions saConfigOptions;
    /**
     * 把事件缓存到磁盘再批量传送，最小间隔时间。
     */
    private static final int interval = 10 * 1000;
    /**
     * 文件缓存的最大长度为：30 * 1024 * 1024 B。
     */
    private static final long maxCacheSize = 30 * 1024 * 1024;
    /**
     * -1 means no auto-track type is chosen yet. The first flag replaces it and later flags are
     * ORed in. For example, start (1), then end (2), then view screen (8) gives 1, then 3, then
     * 11.
     */
    private int autoTrackEventValue = -1;

    // 自动采集事件类型的位标志：1 启动，2 退出，4 点击，8 浏览页面
    private void autoTrackAppStartEvent() {
        this.setAutoTrackEventValue(1);
    }

    private void autoTrackAppEndEvent() {
        setAutoTrackEventValue(2);
    }

    private void autoTrackClickEvent() {
        setAutoTrackEventValue(4);
    }

    private void autoTrackViewScreenEvent() {
        setAutoTrackEventValue(8);
    }

    private void setAutoTrackEventValue(int autoTrackEventValue) {
        if (this.autoTrackEventValue == -1) {
            this.autoTrackEventValue = autoTrackEventValue;
        } else {
            this.autoTrackEventValue = this.autoTrackEventValue | autoTrackEventValue;
        }
    }

    public void enableMultiProcess() {
        // Only changes the options object, so it has to run after onInit has created
        // saConfigOptions.
        saConfigOptions.enableMultiProcess(true);
    }

    public void logOut() {
        // 退出登录，清空distinctId
        SensorsDataAPI.sharedInstance().logout();
    }

    public void login(String distinctId, @Nullable JSONObject presetPropertyJSONObject) {
        SensorsDataAPI.sharedInstance().login(distinctId, presetPropertyJSONObject);
    }

    public void onAnalytic(String eventName, @Nullable JSONObject eventProperty) {
        SensorsDataAPI.sharedInstance().track(eventName, eventProperty);
    }

    public void onInit(Application application) {
        // The endpoint that SAConfigOptions is built with, so tracked events go there.
        final String sensorDataUrl = "https://analytics.example/track?access_token=ACCESS_TOKEN_PLACEHOLDER";

        // enable auto-track, set the auto-track event types
        autoTrackAppStartEvent();
        // These three flags together give 11. Calling onInit again keeps 11, because ORing the
        // same bits changes nothing.
        autoTrackAppEndEvent();
        autoTrackViewScreenEvent();
        //初始化SDK
        saConfigOptions = new SAConfigOptions(sensorDataUrl);
        // 把事件缓存到磁盘再批量传送，最小间隔时间
        saConfigOptions.setFlushInterval(interval);
        // 文件缓存的最大长度
        saConfigOptions.setMaxCacheSize(maxCacheSize);
        // 每50条数据发送一次
        saConfigOptions.setFlushBulkSize(50);

        // 打开自动采集, 并指定追踪哪些 AutoTrack 事件
        // 可以设置多种类型的组合。
        if (this.autoTrackEventValue != -1) {
            // Skipped while no flag has been set, so the SDK keeps its own default auto-track
            // setting in that case.
            saConfigOptions.setAutoTrackEventType(autoTrackEventValue);
        }

        // 关闭 SDK 日志
        saConfigOptions.enableLog(false);


        // Starts the SDK with the options built above. Changes made to saConfigOptions after this
        // point are not part of the startup call.
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
        // Runs after the SDK has started, so the shared instance records the install event with
        // the configured options.
        SensorsDataAPI.sharedInstance().trackInstallation("AppInstall");
    }
}
