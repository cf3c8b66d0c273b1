// Stand-in for the BitLabs survey SDK (no survey server here): there is no survey wall to show.
package ai.bitlabs.sdk;

import android.content.Context;
import android.util.Log;

public class BitLabsSDK {
    private static String token;
    private static String uid;

    public static void init(Context context, String token, String uid) {
        BitLabsSDK.token = token;
        BitLabsSDK.uid = uid;
    }

    public static void show(Context context) {
        Log.i("BitLabsSDK", "no survey wall available");
    }
}
