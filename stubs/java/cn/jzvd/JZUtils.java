// Stand-in for JiaoZiVideoPlayer 6.x (cn.jzvd.JZUtils) with the fork's per-URL speed store.
package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;


public class JZUtils {
    private static final String SPEED_PREFS = "JZVD_SPEED";

    public static void saveSpeed(Context context, Object url, int speedIndex) {
        prefs(context).edit().putInt(String.valueOf(url), speedIndex).apply();
    }

    public static int getSavedSpeed(Context context, Object url) {
        return prefs(context).getInt(String.valueOf(url), 0);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SPEED_PREFS, Context.MODE_PRIVATE);
    }

    public static Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) return (Activity) context;
        if (context instanceof ContextWrapper) return scanForActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

    public static void setRequestedOrientation(Context context, int orientation) {
        Activity activity = scanForActivity(context);
        if (activity != null) activity.setRequestedOrientation(orientation);
    }
}
