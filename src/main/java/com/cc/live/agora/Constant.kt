/*
 * Holds the Agora app IDs for the released app and for testing.
 */
package com.cc.live.agora

object Constant {
  //上线后直播的AppID
  val agoraAppID: String = "YOUR_AGORA_APP_ID"
  //测试用AppID
  val debugAgoraAppID: String = "YOUR_DEBUG_AGORA_APP_ID"
}
