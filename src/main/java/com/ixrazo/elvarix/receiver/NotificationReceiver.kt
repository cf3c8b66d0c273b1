/*
 * Handles taps on push notifications posted by MyFirebaseMessagingService, reading the extras that
 * service wrote. A non-zero message id is acknowledged on the bus and recorded as a click, and
 * then the clickBarToJumpPage value picks which activity to open and which extras to pass. An
 * unknown or empty value opens nothing.
 */
package com.ixrazo.elvarix.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.event.NotificationReceiptEvent
import com.ixrazo.baselibrary.ext.router.startActAddFlags
import com.ixrazo.baselibrary.utils.SensorUtils

class NotificationReceiver : BroadcastReceiver() {

    /**
     * The jump-in counter runs before the try, so only the click event is guarded. Because
     * onReceive calls this only for a non-zero id, eventId is always the id as text, e.g. 42 gives
     * "42".
     */
    private fun addMessageClick(messageId: Int){
        NewVersionStatisticsUtils.general_push_jumpin()
        try {
            var eventId = ""
            if (messageId != 0){
                eventId = messageId.toString()
            }
            SensorUtils.addMessageClickEvent("push", notice_jumpPage = "guide", message_title = eventId)
        }catch (e:Exception){
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val messageId = intent?.getIntExtra("messageId", 0) ?: 0
        val clickBarToJumpPage = intent?.getStringExtra("clickBarToJumpPage") ?: ""
        val groupInfoId = intent?.getStringExtra("groupInfoId") ?: ""
        val videoId = intent?.getStringExtra("videoId") ?: ""
        // With a null intent ownerId is null, which "goNovel" turns into "" and "claphouse" treats
        // as no owner.
        val ownerId = intent?.getLongExtra("ownerId", 0)
        val groupId = intent?.getLongExtra("groupId", 0)

        if (messageId != 0){
            Bus.send(NotificationReceiptEvent(messageId.toLong()))
            addMessageClick(messageId)
        }
        // Activities are started by class name from a receiver context, so FLAG_ACTIVITY_NEW_TASK
        // is required here.
        when(clickBarToJumpPage){
            "videoDetail" -> {//videoId
                context?.startActAddFlags("com.ixrazo.elvarix.rebuild.act.MainActivity2", Intent.FLAG_ACTIVITY_NEW_TASK,
                    "clickBarToJumpPage" to clickBarToJumpPage,
                    "videoId" to videoId
                )
            }
            "goNovel" -> {//ownerId
                context?.startActAddFlags("com.ixrazo.elvarix.rebuild.act.MainActivity2", Intent.FLAG_ACTIVITY_NEW_TASK,
                    "clickBarToJumpPage" to clickBarToJumpPage,
                    "ownerId" to (ownerId?.toString() ?: ""),
                )
            }
            "clapReceivedList" -> {//clapList
                context?.startActAddFlags("com.zj.rebuild.user.UserClapReceivedActivity", Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            "listenerList" -> {//listener
                context?.startActAddFlags("com.zj.rebuild.user.UserAudienceActivity", Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            "claphouse" -> {//clapHouse
                // Opening is skipped unless the owner id is positive; the default of 0 means none
                // was sent.
                if (ownerId != null && ownerId > 0) {
                    context?.startActAddFlags("com.ixrazo.elvarix.rebuild.act.MainActivity2", Intent.FLAG_ACTIVITY_NEW_TASK,
                        "clickBarToJumpPage" to clickBarToJumpPage,
                        "ownerId" to ownerId.toString(),
                    )
                }
            }
            "groupDetails" -> {//groupConfig
                // Without a group info id there is nothing to load, so no activity is opened.
                if (groupInfoId.isNotEmpty()) {
                    context?.startActAddFlags("com.zj.rebuild.challenge.ins.act.InsGroupLoadingActivity", Intent.FLAG_ACTIVITY_NEW_TASK,
                        "data" to groupInfoId
                    )
                }
            }
            "specialchest" -> {
                context?.startActAddFlags("com.ixrazo.elvarix.rebuild.act.MainActivity2", Intent.FLAG_ACTIVITY_NEW_TASK,
                    "clickBarToJumpPage" to clickBarToJumpPage
                )
            }
            "lucky_man" -> {
                context?.startActAddFlags("com.ixrazo.elvarix.rebuild.act.MainActivity2", Intent.FLAG_ACTIVITY_NEW_TASK,
                    "clickBarToJumpPage" to clickBarToJumpPage
                )
            }
        }
    }
}
