// Stand-in for the Tencent TPNS (XG) push SDK (no push server here): registration fails and no message arrives.
package com.tencent.android.tpush;

/** The token a successful registration gives; none is given here. */
public class XGPushRegisterResult {
}
