// Stand-in for the Tencent TPNS (XG) push SDK (no push server here): registration fails and no message arrives.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

import java.util.Set;

public class XGPushManager {
    /** Broadcast to this app's XGPushBaseReceiver with the result of a registration. */
    public static final String ACTION_REGISTER_RESULT = "com.tencent.android.tpush.action.REGISTER_RESULT";
    public static final String EXTRA_ERROR_CODE = "errorCode";
    /** The push service cannot be reached. */
    public static final int ERROR_SERVICE_UNAVAILABLE = -502;

    /** There is no push service: the app's receiver hears a failed registration. */
    public static void registerPush(Context context, String account) {
        if (context == null) return;
        Intent intent = new Intent(ACTION_REGISTER_RESULT)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_ERROR_CODE, ERROR_SERVICE_UNAVAILABLE);
        context.sendBroadcast(intent);
    }

    public static void setTags(Context context, String operateName, Set<?> tags) {
    }
}
