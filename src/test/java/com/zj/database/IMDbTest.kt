package com.zj.database

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.zj.database.entity.ImgContent
import com.zj.database.entity.MessageInfoEntity
import com.zj.database.entity.PrivateOwnerEntity
import com.zj.database.entity.SenderInfo
import com.zj.database.entity.SessionInfoEntity
import com.zj.database.entity.TextContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IMDbTest {

    private lateinit var db: IMDb

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), IMDb::class.java).allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    private fun message(clientId: String, groupId: Long, sendTime: Long, sendingState: Int) = MessageInfoEntity().apply {
        channelKey = "group"
        clientMsgId = clientId
        this.groupId = groupId
        this.sendTime = sendTime
        messageType = "text"
        countryCode = "US"
        this.sendingState = sendingState
        textContent = TextContent().apply { text = "hi $clientId" }
    }

    @Test
    fun keepsAndReturnsSessionsAndMessages() {
        db.sessionDao().insertOrChangeSession(SessionInfoEntity().apply { this.groupId = 7; groupName = "fans"; ownerId = 3 })
        val msg = message("c1", 7, 100, 0).apply {
            imgContent = ImgContent().apply { url = "http://img"; width = 4; height = 5 }
            sender = SenderInfo().apply { senderId = 9; senderName = "amy" }
            extContent = mapOf("k" to "v")
            replyMsg = message("c0", 7, 50, 0)
        }
        db.messageDao().insertOrChangeMessage(msg)

        assertEquals("fans", db.sessionDao().findSessionById(7).groupName)
        assertEquals(listOf(7L), db.sessionDao().getAllSessions().map { it.groupId })
        val back = db.messageDao().getAllMessages(7).single()
        assertEquals("hi c1", back.textContent.text)
        assertEquals("http://img", back.imgContent.url)
        assertEquals(5, back.imgContent.height)
        assertEquals("amy", back.sender.senderName)
        assertEquals("v", back.extContent["k"])
        assertEquals("c0", back.replyMsg.clientMsgId)
    }

    @Test
    fun lastMessageSkipsSendingOnesAndReplaceKeepsOneRow() {
        db.messageDao().insertOrChangeMessage(message("a", 1, 100, 0))
        db.messageDao().insertOrChangeMessage(message("b", 1, 300, 1))
        db.messageDao().insertOrChangeMessage(message("c", 1, 200, 0))
        db.messageDao().insertOrChangeMessage(message("c", 1, 250, 0))
        assertEquals("c", db.messageDao().findLastMsg(1).clientMsgId)
        assertEquals(250L, db.messageDao().findMsgByClientId("c").sendTime)
        assertEquals(listOf("b"), db.messageDao().getAllSendingMsg().map { it.clientMsgId })
        assertEquals(3, db.messageDao().findAll().size)
        db.messageDao().deleteAllBySessionId(1)
        assertNull(db.messageDao().findLastMsg(1))
    }

    @Test
    fun privateOwnersAreFoundAndDeletedByGroup() {
        val dao = db.privateChatOwnerDao()
        dao.insertOrUpdate(PrivateOwnerEntity().apply { groupId = 5; ownerId = 2; ownerName = "bo" })
        dao.insertOrUpdate(PrivateOwnerEntity().apply { groupId = 5; ownerId = 2; ownerName = "bob" })
        assertEquals("bob", dao.findByGroupId(5).ownerName)
        assertEquals(1, dao.findAll().size)
        assertEquals(0, dao.deleteByGroupId(null))
        assertEquals(1, dao.deleteByGroupId(5))
        assertNull(dao.findByGroupId(5))
    }
}
