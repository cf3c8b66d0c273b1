/*
 * Groups the SDK's fixed settings as static fields of nested classes: web view bridge values,
 * debug switches, endpoint addresses, request parameters and version numbers, preference keys and
 * a time span. No logic runs here; other code reads these fields directly, and only the non-final
 * ones can change at run time.
 */
package com.alrebex;

public class Const {

    public static class WebViewConfig {

        public static final String ORIGIN_URL = "setting.adsdk.example";

        /**
         * Volatile so that a user agent written by one thread is seen by others that read it;
         * unlike the final fields it can be reassigned at run time.
         */
        public static volatile String userAgent = "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 6 Build/LYZ28E) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.100 Mobile Safari/537.36";

        /**
         * Not final, so code may replace this bridge name at run time.
         */
        public static String RJS_ON_KIT_NAME = "_radsdk_inner_bridge_kit";
    }

    public static class DebugFlags {

        /**
         * Plain mutable statics: they can be toggled at run time, and unlike userAgent they carry
         * no volatile guarantee of visibility across threads.
         */
        public static boolean debug = false;


        public static boolean onlineDebug = true;
        public static boolean onlineThrowable = true;
    }

    /**
     * These static final strings are compile-time constants, which Java copies into each class
     * that reads them, so changing a value means rebuilding those classes as well.
     */
    public static class ApiUrls {

        public static final String RX_AD_URl = "https://stsdk.adsdk.example/sdk/v1";
        public static final String RX_OW_AD_URL = "https://owsdk.adsdk.example/sdk/v3";

        public static final String RX_OW_AREA_DOMAIN = "https://owsdk.adsdk.example/v2/get_area_domain";
        public static final String RX_OW_UNIT_SETTING = "https://owsdk-setting.adsdk.example/unit/v1";
        public static final String RX_OW_UNIT_REQ = "https://owsdk-tracking.adsdk.example/request";
        public static final String RX_OW_MY_PLAY_TIME = "https://owsdk.adsdk.example/v2/my_play_time";

        public static final String RX_OW_MY_PRIZE_INFO = "https://owsdk.adsdk.example/prize/info";
        public static final String RX_OW_MY_PRIZE_RECORD = "https://owsdk.adsdk.example/prize/exchange/log";

        public static final String RX_OW_MY_PRIZE_EXCHANGE = "https://owsdk.adsdk.example/prize/exchange";
        public static final String RX_OW_MY_PRIZE_EXCHANGE_RESULT = "https://owsdk.adsdk.example/prize/exchange/result";

        public static final String RX_OW_PHONE_PRIZE_EXCHANGE = "https://owsdk.adsdk.example/call/exchange";

        public static final String RX_OW_MY_TASK_LIST = "https://owsdk.adsdk.example/v3/my_task_list";
        public static final String RX_OW_TASK_STEP_FINISHED = "https://owsdk.adsdk.example/v2/report_task_step";
        public static final String RX_OW_TASK_SDK_EVENT_FINISHED = "https://owsdk.adsdk.example/sdk/event_time";
        public static final String RX_OW_TASK_EVENT_RECEIVE = "https://owsdk.adsdk.example/sdk/report_task_event";

        public static final String RSTANDARD_SETTING_URL = "https://stsetting.adsdk.example/ad/v1";
        public static final String RSDKAnalytics_URL = "https://sdk-stat.adsdk.example/sdk_analytics";
    }

    public static class Params {
        public static final String REQ_TIMES = "req_times";

        /**
         * SDK版本号
         */
        public static final int SdkVersion = 3016;

        /**
         * SDK版本名称
         */
        public static final String SdkVersionName = "rsdk_3.0.16";

        public static final int System = 1;

    }

    public static class SpKeys {

        public static final String SP_SDK = "sp_sdk";


        /**
         * 是否是新用户
         */
        public static final String SP_SDK_IS_NEW_USER = "sp_sdk_is_new_user";
    }

    public static class TimeConstants {
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms; the long type keeps arithmetic in 64 bits, since 30
         * days gives 2,592,000,000, which is beyond int's maximum of 2,147,483,647.
         */
        public static final long ONE_DAY_MILLS = 86_400_000L;  // 24h
    }
}
