/*
 * Handles callbacks from the Tencent XG push SDK. When a notification is shown while the app is in
 * the foreground, it parses the custom JSON content, sets the red-dot flag, posts the content on
 * the Rx bus and clears the tray. After registration it sets a tag holding the version code. The
 * other callbacks do nothing.
 */
package com.ixrazo.elvarix.receiver

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context

import com.eightbitlab.rxbus.Bus
import com.google.gson.Gson
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.ixrazo.elvarix.common.MyLifecycleHandler
import com.ixrazo.provider.data.protocol.NotificationContent
import com.ixrazo.provider.event.ReceiveDisplayNotificationEvent
import com.tencent.android.tpush.XGPushBaseReceiver
import com.tencent.android.tpush.XGPushClickedResult
import com.tencent.android.tpush.XGPushManager
import com.tencent.android.tpush.XGPushRegisterResult
import com.tencent.android.tpush.XGPushShowedResult
import com.tencent.android.tpush.XGPushTextMessage

import java.util.HashSet

class XGCustomMsgReceiver : XGPushBaseReceiver() {
    //透传消息回调，不做处理
    override fun onTextMessage(context: Context, message: XGPushTextMessage) {

    }

    //通知在通知栏显示回调
    @SuppressLint("CheckResult")
    override fun onNotifactionShowedResult(context: Context?, xgPushShowedResult: XGPushShowedResult?) {
        // A null argument or an app in the background skips everything, including the clearing
        // below, so background notifications stay in the tray.
        if(context == null || xgPushShowedResult==null ||!MyLifecycleHandler.isApplicationInForeground()){
            return
        }
        val customContent= xgPushShowedResult.customContent
        val msgId= xgPushShowedResult.msgId
        customContent?.apply {
            // Null or empty custom content sends no event and leaves the red-dot flag alone, but
            // the tray is still cleared.
            if(!(isNullOrEmpty())){
                val content = Gson().fromJson<NotificationContent>(customContent, NotificationContent::class.java)
                ElvaRixConstant.setShowMeRedDot(true)
                Bus.send(ReceiveDisplayNotificationEvent(content))
            }
        }
        //应用在前台时不在通知栏保留通知
        val manager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // cancelAll removes every notification this app has posted, including the one just shown.
        manager.cancelAll()
        manager.cancel(msgId.toInt())
    }

    //通知被点击回调
    override fun onNotifactionClickedResult(context: Context, xgPushClickedResult: XGPushClickedResult?) {
    }

    /**
     * 反注册回调
     */
    override fun onUnregisterResult(context: Context?, errorCode: Int) {

    }

    /**
     * 设置标签回调
     */
    override fun onSetTagResult(context: Context?, errorCode: Int, tagName: String?) {

    }

    /**
     * 删除标签回调
     */
    override fun onDeleteTagResult(context: Context?, errorCode: Int, tagName: String?) {

    }

    /**
     * 注册回调
     */
    override fun onRegisterResult(context: Context?, errorCode: Int, message: XGPushRegisterResult?) {
        val set = HashSet<Any>()
        set.add(RequestHeaderInfoUtils.getVersionCode())
        val currentTime = System.currentTimeMillis()
        // The second argument is "setTags:" followed by the current epoch milliseconds, so each
        // registration passes a different string. The set holds the version code as its only tag.
        val tags = "setTags:" + currentTime
        XGPushManager.setTags(BaseApplication.context,tags,set)
    }
}
