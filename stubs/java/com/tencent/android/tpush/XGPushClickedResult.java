// Stand-in for the Tencent TPNS (XG) push SDK (no push server here): registration fails and no message arrives.
package com.tencent.android.tpush;

/** A tap on a push notification. */
public class XGPushClickedResult {
}
