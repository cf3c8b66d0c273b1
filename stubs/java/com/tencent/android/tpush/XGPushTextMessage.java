// Stand-in for the Tencent TPNS (XG) push SDK (no push server here): registration fails and no message arrives.
package com.tencent.android.tpush;

/** A pass-through message from the push service. */
public class XGPushTextMessage {
}
