package com.zj.ccIm

import android.os.Looper
import androidx.activity.ComponentActivity
import com.google.gson.JsonParser
import com.ixrazo.messagecenter.waitUntil
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.ImConfigIn
import com.zj.ccIm.core.bean.ChannelRegisterInfo
import com.zj.database.entity.MessageInfoEntity
import com.zj.database.entity.SessionInfoEntity
import com.zj.im.chat.enums.SendMsgState
import com.zj.im.chat.exceptions.IMException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.ServerSocket
import java.net.Socket

@RunWith(RobolectricTestRunner::class)
class IMHelperTest {

    private fun config(port: Int) = object : ImConfigIn {
        override val userAvatar = ""
        override val apiHeader = emptyMap<String, String>()
        override val userId = 7
        override val userName = "fan"
        override val token = "t"
        override val iMHost = ""
        override val grpcAddress: Pair<String, Int?> = StubServer.HOST.hostAddress to port
        override val heatBeatsTimeOut = 5000L
        override val idleTimeOut = 60000L
        override fun useLive() = false
        override fun debugAble() = false
        override fun logAble() = false
        override fun onAlertError(e: IMException) { e.printStackTrace() }
        override fun onSdkDeadlyError(e: IMException) {}
        override fun onAuthenticationError() {}
    }

    /** Sends "hello" in a creator's ClapHouse (group 42) and returns each (state, payload) that the room's observer saw. */
    private fun sendInRoom(port: Int, until: (List<Pair<Int, String?>>) -> Boolean): List<Pair<Int, String?>> {
        IMHelper.init(RuntimeEnvironment.getApplication(), config(port))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val room = ChannelRegisterInfo.buildWithFansClapHouse(activity, 42L, 8)
        val seen = mutableListOf<Pair<Int, String?>>()
        assertEquals(room.key, IMHelper.registerChatRoom(room))
        room.setMessageReceiveObserver().listen { r, _, payload -> if (r != null) seen += r.sendingState to payload }
        IMHelper.sender.sendText("hello", 42L, null)
        val end = System.currentTimeMillis() + 10000
        while (!until(seen) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return seen
    }

    @Test
    fun groupMessageComesBackToTheSenderAsSentAndReachesTheOtherMembers() {
        StubServer.start()
        val port = StubServer.CHAT_PORT
        val creator = Socket(StubServer.HOST, port)
        creator.getOutputStream().write("{\"op\":\"auth\",\"userId\":8}\n{\"op\":\"join\",\"groupId\":42}\n".toByteArray())
        val seen = sendInRoom(port) { it.size >= 2 }
        assertEquals(listOf(SendMsgState.SENDING.type to "ClientHubImpl.payload_add",
            SendMsgState.SUCCESS.type to "ClientHubImpl.payload_change_send_state"), seen)
        val reader = BufferedReader(InputStreamReader(creator.getInputStream()))
        val msg = generateSequence { reader.readLine() }.map { JsonParser.parseString(it).asJsonObject }
            .first { it.get("op").asString == "message" }.getAsJsonObject("msg")
        assertEquals("hello", msg.getAsJsonObject("textContent").get("text").asString)
        assertEquals(7, msg.getAsJsonObject("sender").get("senderId").asInt)
        creator.close()
    }

    /** The room's stored messages, which it shows when opened again, keep one that the server took, marked sent. */
    @Test
    fun sentMessageStaysStoredAsSent() {
        StubServer.start()
        sendInRoom(StubServer.CHAT_PORT) { it.size >= 2 }
        var stored: List<MessageInfoEntity>? = null
        IMHelper.getChatMsg(ChannelRegisterInfo.ReqBody("", 42L, null, 0)) { stored = it.data.orEmpty() }
        waitUntil { stored != null }
        assertEquals(setOf(SendMsgState.SUCCESS.type), stored!!.filter { it.textContent?.text == "hello" }.map { it.sendingState }.toSet())
    }

    @Test
    fun messageIsMarkedFailedWhenTheServerCantBeReached() {
        val port = ServerSocket(0).use { it.localPort }
        val seen = sendInRoom(port) { it.size >= 2 }
        assertEquals(listOf(SendMsgState.SENDING.type to "ClientHubImpl.payload_add",
            SendMsgState.FAIL.type to "ClientHubImpl.payload_change_send_state"), seen)
    }

    /** A ClapHouse the user entered is one of their sessions, named as the back end names it, with its last message and unread count. */
    @Test
    fun enteredClapHouseIsASessionWithItsLastMessageAndUnreadCount() {
        StubServer.start()
        val port = StubServer.CHAT_PORT
        IMHelper.init(RuntimeEnvironment.getApplication(), config(port))
        val lists = mutableListOf<List<SessionInfoEntity>>()
        val changed = mutableListOf<SessionInfoEntity>()
        IMHelper.addTransferObserver(SessionInfoEntity::class.java, SessionInfoEntity::class.java, "sessions").build()
            .listen { r, l, _ -> l?.let { lists += it }; r?.let { changed += it } }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        IMHelper.registerChatRoom(ChannelRegisterInfo.buildWithFansClapHouse(activity, 20001L, 20001))
        waitUntil { lists.lastOrNull()?.any { it.groupId == 20001L } == true }
        assertEquals("Blue Lake", lists.last().first { it.groupId == 20001L }.groupName)

        val creator = Socket(StubServer.HOST, port)
        creator.getOutputStream().write(("{\"op\":\"auth\",\"userId\":20001,\"userName\":\"Blue Lake\"}\n{\"op\":\"join\",\"groupId\":20001}\n" +
            "{\"op\":\"send\",\"req\":{\"clientMsgId\":\"c1\",\"groupId\":20001,\"msgType\":\"text\",\"content\":\"welcome\"}}\n").toByteArray())
        waitUntil { changed.any { it.groupId == 20001L } }
        val session = changed.last { it.groupId == 20001L }
        assertEquals("welcome", session.sessionMsgInfo.newMsg.textContent.text)
        assertEquals(1, session.sessionMsgInfo.msgNum)
        creator.close()
    }
}
