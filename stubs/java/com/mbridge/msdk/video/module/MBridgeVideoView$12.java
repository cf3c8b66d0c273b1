// Stand-in for the parts of the Mintegral (MBridge) SDK that the kept MBridgeVideoView$12$1 class reaches; no ad server here.
package com.mbridge.msdk.video.module;

/** The SDK's click handler holder inside MBridgeVideoView, named as the compiler named it. */
final class MBridgeVideoView$12 {
    final MBridgeVideoView this$0;

    MBridgeVideoView$12(MBridgeVideoView outer) {
        this$0 = outer;
    }
}
