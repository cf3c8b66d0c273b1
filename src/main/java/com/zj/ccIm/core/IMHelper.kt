package com.zj.ccIm.core

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.room.Room
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zj.ccIm.CcIM
import com.zj.ccIm.annos.DeleteSessionType
import com.zj.ccIm.core.bean.FetchResult
import com.zj.ccIm.core.bean.GetMoreMessagesResult
import com.zj.ccIm.core.bean.ImTempRecord
import com.zj.ccIm.core.bean.SendMessageRespEn
import com.zj.ccIm.core.sender.exchange.CustomSendListener
import com.zj.ccIm.core.db.PrivateFansDbOperator
import com.zj.ccIm.core.fecher.FetchResultRunner
import com.zj.ccIm.live.LiveInfoEn
import com.zj.database.entity.PrivateOwnerEntity
import com.zj.ccIm.core.bean.ChannelRegisterInfo
import com.zj.ccIm.core.db.MessageDbOperator
import com.zj.ccIm.core.db.SendingDbOperator
import com.zj.database.IMDb
import com.zj.database.entity.EmoticonInfo
import com.zj.database.entity.GroupInfoEntity
import com.zj.database.entity.MessageInfoEntity
import com.zj.database.entity.SendMessageReqEn
import com.zj.database.entity.SessionInfoEntity
import com.zj.database.entity.SessionLastMsgInfo
import com.zj.database.ut.Constance
import com.zj.im.chat.enums.ConnectionState
import com.zj.im.chat.enums.SendMsgState
import com.zj.im.chat.modle.RouteInfo
import com.zj.im.chat.poster.UIHelperCreator
import com.zj.im.chat.poster.UIOptions
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's entry to the IM client: init with the signed-in user's configuration, open rooms
 * (registerChatRoom), send through sender, observe messages and other values through
 * addTransferObserver. Database and network work runs on one worker thread; observers are called
 * on the main thread.
 */
object IMHelper {

    private val gson = Gson()
    private var db: IMDb? = null
    private var connection: ImConnection? = null
    private var worker: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "im-worker").apply { isDaemon = true } }
    /** groupId -> key of the room opened on it. */
    private val channels = ConcurrentHashMap<Long, String>()
    /** Every room open on a group (a ClapHouse's Messages and ClapHouse tabs share its group id). */
    private val groupRooms = ConcurrentHashMap<Long, MutableSet<String>>()
    private val imInterface = IMInterface()
    private val roles = ConcurrentHashMap<Long?, Int>()

    @get:JvmName("sender")
    val sender = MessageSender()

    fun getSender() = sender

    fun getIMInterface() = imInterface

    /** Starts the client for the signed-in user: their local store, then the link to the server. */
    fun init(app: Application, config: ImConfigIn) {
        CcIM.imConfig = config
        connection?.close()
        db?.close()
        channels.clear()
        groupRooms.clear()
        roles.clear()
        db = Room.databaseBuilder(app, IMDb::class.java, "cc_im_${config.userId}.db").fallbackToDestructiveMigration().build()
        connection = ImConnection(config, { worker.execute { onServerMessage(it) } }, imInterface::onState)
        worker.execute { connection?.ensureConnected() }
    }

    /** Runs run on the local store; null when the client isn't started or run fails. */
    fun <R> withDb(run: (IMDb) -> R): R? {
        val d = db ?: return null
        return catching { run(d) }
    }

    /** Opens a room: its group's messages reach the room's observers from now on. Returns the room's key. */
    fun registerChatRoom(info: ChannelRegisterInfo): String? {
        val key = info.key
        channels[info.groupId] = key
        groupRooms.getOrPut(info.groupId) { ConcurrentHashMap.newKeySet() }.add(key)
        worker.execute {
            connection?.join(info.groupId)
            // A creator's room with one fan (targetUserId) starts with that fan's messages in the group.
            info.targetUserId?.let { connection?.send(JsonObject().apply { addProperty("op", "history"); addProperty("groupId", info.groupId); addProperty("userId", it) }) }
        }
        return key
    }

    fun <T : Any, R : Any> addTransferObserver(inCls: Class<T>, outCls: Class<R>, uniqueCode: Any, fragment: LifecycleOwner? = null) =
        // A session list that opens after the server listed the sessions gets the stored ones.
        UIOptions(uniqueCode, inCls, outCls, fragment).also { if (inCls == SessionInfoEntity::class.java) worker.execute { postSessions() } }

    /** Hands info to the route observers (addRouteInfoObserver) under tag: the app's own events, such as a changed balance or a message to reply to. */
    fun route(info: RouteInfo<*>, tag: String) {
        CcIM.postToUiObservers(info, tag)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> addRouteInfoObserver(cls: Class<T>, uniqueCode: Any, owner: LifecycleOwner?) =
        UIHelperCreator(uniqueCode, RouteInfo::class.java as Class<RouteInfo<T>>, RouteInfo::class.java as Class<RouteInfo<T>>, owner)

    /** The user's role in a group as their session gives it (2: an admin), null for a group that is not one of their sessions. */
    fun getMineRole(groupId: Long?): Int? = groupId?.let { roles[it] }

    /**
     * A room's stored messages before (type 1) or after (type 0) body's message, 20 at most, the
     * latest ones without a message; result hears them on the main thread.
     */
    fun getChatMsg(body: ChannelRegisterInfo.ReqBody, result: (GetMoreMessagesResult) -> Unit) {
        worker.execute {
            val all = withDb { it.messageDao().getAllMessages(body.groupId) }?.sortedBy { it.sendTime }
            val id = body.msgId
            val list = when {
                all == null -> null
                id == null -> all.takeLast(20)
                body.type == 1 -> all.filter { it.msgId in 1 until id }.takeLast(20)
                else -> all.filter { it.msgId > id }.take(20)
            }?.onEach { it.channelKey = body.curChannelName }
            CcIM.mainHandler.post { result(GetMoreMessagesResult(list != null, list)) }
        }
    }

    private val tempRecords = ConcurrentHashMap<String, ImTempRecord>()

    /** Starts counting the messages that the user sends in the room of key. */
    fun startImTempRecord(key: String) {
        tempRecords[key] = ImTempRecord(System.currentTimeMillis())
    }

    /** Ends the room's count: when it started and how many messages were sent; null when none was started. */
    fun endImTempRecord(key: String): ImTempRecord? = tempRecords.remove(key)

    fun getLocalEmoticonByPackId(packId: Int): List<EmoticonInfo>? = withDb { it.emoticonInfoDao().findEmoticonListByPackId(packId.toLong()) }

    fun insertOrUpdateEmoticonList(list: List<EmoticonInfo>) {
        withDb { it.emoticonInfoDao().insertOrUpdateEmoticonList(list) }
    }

    fun getLocalGroupInfo(groupId: Long): GroupInfoEntity? = withDb { it.groupInfoDao().findGroupInfoById(groupId) }

    fun insertOrUpdateLocalGroupInfo(groupInfo: GroupInfoEntity) {
        withDb { it.groupInfoDao().insertOrUpdateGroupInfo(groupInfo) }
    }

    fun deleteSendingMsgByClientId(clientMsgId: String?) {
        clientMsgId ?: return
        worker.execute {
            withDb {
                it.sendMsgDao().deleteByCallId(clientMsgId)
                it.messageDao().deleteMsgByClientId(clientMsgId)
            }
        }
    }

    /** A sender of its own, for sends that report to their own listener (setCustomSendCallback). */
    val customSender get() = MessageSender()
    private val sendListeners = ConcurrentHashMap<String, CustomSendListener<*>>()

    internal fun send(req: SendMessageReqEn, listener: CustomSendListener<*>? = null) {
        worker.execute {
            req.key = roomKey(req.groupId)
            req.key?.let { tempRecords[it] }?.let { it.sentCount++ }
            withDb { it.sendMsgDao().insertOrChange(req) }
            SendingDbOperator.onDealMsgSendInfo(req, SendMsgState.SENDING, req.clientMsgId)?.let { post(it) }
            listener?.let { sendListeners[req.clientMsgId] = it; it.started(req.clientMsgId, req) }
            transmit(req)
        }
    }

    internal fun resend(clientMsgId: String) {
        worker.execute {
            val req = withDb { it.sendMsgDao().findByCallId(clientMsgId) } ?: return@execute
            withDb { it.messageDao().findMsgByClientId(clientMsgId) }?.let {
                it.sendingState = SendMsgState.SENDING.type
                withDb { d -> d.messageDao().insertOrChangeMessage(it) }
                CcIM.postToUiObservers(it, "ClientHubImpl.payload_change_send_state")
            }
            transmit(req)
        }
    }

    /** Sends the request; when the server can't take it, its message is marked failed. */
    private fun transmit(req: SendMessageReqEn) {
        val c = connection
        val sent = c != null && c.ensureConnected() && c.join(req.groupId) && c.send(JsonObject().apply {
            addProperty("op", "send")
            add("req", gson.toJsonTree(req))
        })
        if (!sent) {
            sendListeners.remove(req.clientMsgId)?.ended(false, req.clientMsgId, req, IllegalStateException("the chat server can't be reached"))
            withDb { it.messageDao().findMsgByClientId(req.clientMsgId) }?.let {
                it.sendingState = SendMsgState.FAIL.type
                withDb { d -> d.messageDao().insertOrChangeMessage(it) }
                CcIM.postToUiObservers(it, "ClientHubImpl.payload_change_send_state")
            }
        }
    }

    /** A message of a joined group: ours coming back is marked sent, another's is new. */
    private fun onServerMessage(json: JsonObject) {
        when (json.get("op")?.asString) {
            "sessions" -> onSessions(json)
            "live" -> CcIM.postToUiObservers(gson.fromJson(json.get("info"), LiveInfoEn::class.java), "live")
            "history" -> json.getAsJsonArray("msgs").forEach { post(gson.fromJson(it, MessageInfoEntity::class.java).also { m -> m.channelKey = channels[m.groupId] } to "ClientHubImpl.payload_add") }
            "message" -> {
                val msg = gson.fromJson(json.get("msg"), MessageInfoEntity::class.java)
                msg.channelKey = roomKey(msg.groupId)
                val ours = withDb { it.sendMsgDao().findByCallId(msg.clientMsgId) } != null
                MessageDbOperator.onDealMessages(msg, msg.clientMsgId, if (ours) SendMsgState.SUCCESS else SendMsgState.NONE)?.let { post(it) }
                // The group's other rooms get the message as a new one of theirs.
                groupRooms[msg.groupId]?.filter { it != msg.channelKey }?.forEach { key ->
                    post(gson.fromJson(json.get("msg"), MessageInfoEntity::class.java).also { it.channelKey = key; it.sendingState = SendMsgState.NONE.type } to "ClientHubImpl.payload_add")
                }
                sendListeners.remove(msg.clientMsgId)?.ended(true, msg.clientMsgId, SendMessageRespEn(msg), null)
                onSessionMessage(msg, ours)
            }
            // One of ours that the group's creator or an admin keeps out (they blocked the user): it leaves the room, which says why.
            "blocked" -> {
                val id = json.get("clientMsgId").asString
                val msg = withDb { it.messageDao().findMsgByClientId(id) } ?: return
                withDb { it.sendMsgDao().deleteByCallId(id); it.messageDao().deleteMsgByClientId(id) }
                post(msg to "ClientHubImpl.payload_delete_case_block")
                sendListeners.remove(id)?.ended(false, id, msg, IllegalStateException("blocked in the group"), "ClientHubImpl.payload_delete_case_block")
            }
        }
    }

    /**
     * The user's ClapHouse sessions as the server lists them: stored (keeping the user's own pin
     * and mute), then handed to the session list, each with its last message.
     */
    private fun onSessions(json: JsonObject) {
        val sessions = gson.fromJson(json.get("sessions"), Array<SessionInfoEntity>::class.java).orEmpty()
        sessions.forEach { roles[it.groupId] = it.role }
        withDb { d ->
            sessions.forEach { s ->
                d.sessionDao().findSessionById(s.groupId)?.let {
                    s.top = it.top
                    s.disturbStatus = it.disturbStatus
                }
                d.sessionDao().insertOrChangeSession(s)
            }
        } ?: return
        postSessions()
    }

    /** Hands the stored sessions, each with its last message, to the session list. */
    private fun postSessions() {
        val all = withDb { d ->
            d.sessionDao().getAllSessions().onEach { it.sessionMsgInfo = d.sessionMsgDao().findSessionMsgInfoByKey(sessionKey(it.groupId)) }
        } ?: return
        CcIM.postToUiObservers(null, "ClientHubImpl.payload_sessions", all, SessionInfoEntity::class.java)
    }

    /** A message of a session's group becomes its last message; another's counts as unread. */
    private fun onSessionMessage(msg: MessageInfoEntity, ours: Boolean) {
        val session = withDb { d ->
            val s = d.sessionDao().findSessionById(msg.groupId) ?: return@withDb null
            val info = d.sessionMsgDao().findSessionMsgInfoByKey(sessionKey(msg.groupId)) ?: SessionLastMsgInfo().also {
                it.key = sessionKey(msg.groupId)
                it.tabType = "claphouse"
                it.groupId = msg.groupId
                it.ownerId = s.ownerId
            }
            info.newMsg = msg
            if (!ours) info.msgNum += 1
            d.sessionMsgDao().insertOrUpdateSessionMsgInfo(info)
            s.also { it.sessionMsgInfo = info }
        } ?: return
        CcIM.postToUiObservers(session, "ClientHubImpl.payload_change")
    }

    /** Sets a session's mute (disturbType), pin (top) or state as the group's settings changed them. */
    fun updateSessionStatus(groupId: Long, disturbType: Int? = null, top: Int? = null, groupStatus: Int? = null) {
        worker.execute {
            val session = withDb { d ->
                val s = d.sessionDao().findSessionById(groupId) ?: return@withDb null
                disturbType?.let { s.disturbStatus = it }
                top?.let { s.top = it }
                groupStatus?.let { s.groupStatus = it }
                d.sessionDao().insertOrChangeSession(s)
                s.also { it.sessionMsgInfo = d.sessionMsgDao().findSessionMsgInfoByKey(sessionKey(groupId)) }
            } ?: return@execute
            CcIM.postToUiObservers(session, "ClientHubImpl.payload_change")
        }
    }

    /**
     * Deletes a private chat from the lists: type 1 the user's chat with a creator (ownerId), type 2
     * a fan's (userId) chat with the creator.
     */
    fun deleteSession(@DeleteSessionType type: Int, groupId: Long, ownerId: Int? = null, userId: Int? = null) {
        worker.execute {
            when (type) {
                1 -> withDb { d ->
                    d.privateChatOwnerDao().findByGroupId(groupId)?.let {
                        d.privateChatOwnerDao().deleteByGroupId(groupId)
                        CcIM.postToUiObservers(it, "ClientHubImpl.payload_delete")
                    }
                }
                2 -> PrivateFansDbOperator.deleteSession("ClientHubImpl.payload_dots", userId, groupId)
            }
        }
    }

    /** Lists the user's private chats with creators (with their last messages) again; runner hears the end. */
    fun refreshPrivateOwnerSessions(runner: FetchResultRunner) {
        worker.execute {
            val list = withDb { d ->
                d.privateChatOwnerDao().findAll().onEach {
                    it.sessionMsgInfo = d.sessionMsgDao().findSessionMsgInfoByKey(Constance.generateKey("private_owner", groupId = it.groupId ?: 0L))
                }
            }.orEmpty()
            val first = !privateOwnersFetched
            privateOwnersFetched = true
            CcIM.postToUiObservers(null, "ClientHubImpl.payload_private_owner", list, PrivateOwnerEntity::class.java)
            CcIM.mainHandler.post { runner.result(FetchResult(first, list.isEmpty())) }
        }
    }

    @Volatile
    private var privateOwnersFetched = false

    /** Sends op with value's fields to the chat server (a live room's join or leave). */
    internal fun sendToServer(op: String, value: Any) {
        worker.execute {
            val c = connection ?: return@execute
            if (c.ensureConnected()) c.send(gson.toJsonTree(value).asJsonObject.apply { addProperty("op", op) })
        }
    }

    /** Ends the observers registered under uniqueCode. */
    fun queryUIObserver(uniqueCode: Any) {
        CcIM.removeObservers(uniqueCode)
    }

    private fun sessionKey(groupId: Long) = Constance.generateKey("claphouse", groupId = groupId)

    /** The key of the room open on a group; without one (a reply from the question list), the group's session key, under which the message is stored and known when it comes back. */
    private fun roomKey(groupId: Long) = channels[groupId] ?: sessionKey(groupId)

    private fun post(result: Pair<MessageInfoEntity, String>) {
        CcIM.postToUiObservers(result.first, result.second)
    }

    /** The client's connection state, for the screens that show it. */
    class IMInterface internal constructor() {
        private val listeners = ConcurrentHashMap<String, (ConnectionState) -> Unit>()
        @Volatile
        var state: ConnectionState = ConnectionState.INIT
            private set

        /** listener gets the current state at once and each change after, on the main thread. */
        fun registerConnectionStateChangeListener(name: String, listener: (ConnectionState) -> Unit) {
            listeners[name] = listener
            val s = state
            CcIM.mainHandler.post { listener(s) }
        }

        internal fun onState(s: ConnectionState) {
            state = s
            CcIM.mainHandler.post { listeners.values.forEach { it(s) } }
        }
    }
}
