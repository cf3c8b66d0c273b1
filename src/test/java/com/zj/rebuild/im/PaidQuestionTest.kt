package com.zj.rebuild.im

import android.view.View
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.elvarix.common.MainApplication
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import android.widget.TextView
import com.zj.rebuild.im.widget.BlockHintPop
import org.robolectric.RuntimeEnvironment
import com.ixrazo.messagecenter.waitUntil
import com.zj.ccIm.core.IMHelper
import com.zj.database.entity.MessageInfoEntity
import com.zj.database.entity.SessionInfoEntity
import com.zj.provider.service.im.api.IMApi
import com.zj.rebuild.R
import com.zj.rebuild.im.act.ConversationRankingActivity
import com.zj.rebuild.im.act.CreateQuestionActivity
import com.zj.rebuild.im.act.PrivateConversationActivity
import com.zj.rebuild.im.act.VConversationActivity
import com.zj.rebuild.im.act.VConversationFragment
import com.zj.rebuild.im.act.VPickFansActivity
import com.zj.rebuild.im.fragment.RewardConversationFragment
import com.ixrazo.messagecenter.tapRow
import com.ixrazo.messagecenter.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A fan asks a creator a paid question from the private chat; the diamonds are spent and the question is in the ClapHouse's question list, where the creator refuses it. */
@RunWith(RobolectricTestRunner::class)
class PaidQuestionTest : StandInTest() {

    @Test
    fun fanAsksThePaidQuestion() {
        // the fan's diamonds as earlier tests (a live gift) left them
        val me = signInByPhone("2025550123")["principal"].asJsonObject
        val diamonds = LoginUtils.diamond
        val ask = ask("How do you film at night?")
        waitUntil { ask.isFinishing }
        assertEquals(diamonds - 50, LoginUtils.diamond)
        // The ClapHouse's ranking (its ranking button's page) lists the fan with the diamonds spent there.
        ConversationRankingActivity.start(ask, 20003L, 20003)
        val rows = Robolectric.buildActivity(ConversationRankingActivity::class.java, shadowOf(ask).nextStartedActivity).setup().get()
            .findViewById<RecyclerView>(R.id.im_conversation_ranking_recycler_view)
        waitUntil { rows.children.any { it.findViewById<TextView>(R.id.im_item_conversation_ranking_username).text == me["nickname"].asString
            && it.findViewById<TextView>(R.id.im_item_conversation_ranking_star_number).text.toString().toInt() >= 50 } }
        var asked: List<MessageInfoEntity?>? = null
        IMApi.getRewardQuestionList(null, 20003L, 0, null) { _, list -> asked = list }
        waitUntil { asked != null }
        assertEquals("How do you film at night?", asked!![0]!!.questionContent.textContent.text)

        // The creator refuses it; a second refusal finds it refused already.
        val fan = LoginUtils.userId
        signInByPhone("2025550103")
        val answers = mutableListOf<List<Boolean>>()
        repeat(2) { i ->
            IMApi.refuseMessage(null, 20003L, 20003, asked!![0]!!.msgId.toInt(), fan) { done, error, refused -> answers += listOf(done, error, refused) }
            waitUntil { answers.size > i }
        }
        assertEquals(listOf(listOf(true, false, false), listOf(false, false, true)), answers)
    }

    /** Orange Sun opens the question list (pick fans) as the ClapHouse's coin button does, taps the fan's question and answers it. */
    @Test
    fun creatorAnswersFromTheQuestionList() {
        signInByPhone("2025550123")
        val fan = LoginUtils.userId.toLong()
        val (list, questions) = questionList("Which lens do you use?")
        val at = { questions.row("Which lens do you use?") }
        questions.recyclerView!!.tapRow(at(), R.id.im_msg_content)
        val sessions = mutableListOf<SessionInfoEntity>()
        IMHelper.addTransferObserver(SessionInfoEntity::class.java, SessionInfoEntity::class.java, "answers", list).build().listen { s, _, _ -> s?.let { sessions += it } }
        list.findViewById<EditText>(R.id.im_conversation_edit_text).setText("A 35mm prime.")
        imDoubleClickTime = 0L
        list.findViewById<View>(R.id.im_conversation_right_text_send).tap()
        // The stand-in records the fan's question as answered (1), and the question's row shows the answer.
        waitUntil { status(fan, "Which lens do you use?") == 1 }
        waitUntil { (questions.adapter.data[at()] as MessageItemType.Message).message.answerMsg?.textContent?.text == "A 35mm prime." }
        // In the creator's session list the answer is the ClapHouse's last message, and no unread one.
        waitUntil { sessions.lastOrNull { it.groupId == 20003L }?.sessionMsgInfo?.newMsg?.textContent?.text == "A 35mm prime." }
        assertEquals(0, sessions.last { it.groupId == 20003L }.sessionMsgInfo.msgNum)
    }

    /** In the question list Orange Sun taps the asking fan's name (a fan of this test's own): that fan's questions open, and one is answered there. */
    @Test
    fun creatorAnswersInTheFansQuestions() {
        val fan = signInByPhone("2025550147")["principal"].asJsonObject
        val (list, questions) = questionList("Do you sell prints?")
        imDoubleClickTime = 0L
        questions.recyclerView!!.tapRow(questions.row("Do you sell prints?"), R.id.im_msg_sender)
        val chat = Robolectric.buildActivity(VConversationActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertEquals(fan["username"].asString, chat.findViewById<TextView>(R.id.im_v_conversation_title).text)
        val room = chat.supportFragmentManager.fragments.filterIsInstance<VConversationFragment>().first()
        val at = { room.conversationManager.currentList.indexOfFirst { it.questionContent?.textContent?.text == "Do you sell prints?" } }
        waitUntil { at() >= 0 }
        room.recyclerView!!.tapRow(at(), R.id.im_msg_content)
        chat.findViewById<EditText>(R.id.im_conversation_edit_text).setText("Signed ones, yes.")
        imDoubleClickTime = 0L
        chat.findViewById<View>(R.id.im_conversation_right_text_send).tap()
        waitUntil { status(fan["userid"].asLong, "Do you sell prints?") == 1 }
    }

    /** Orange Sun's question list with [title], which the signed-in fan asks first. */
    private fun questionList(title: String): Pair<VPickFansActivity, RewardConversationFragment> {
        val ask = ask(title)
        waitUntil { ask.isFinishing }
        signInByPhone("2025550103")
        MainApplication.initIMSdk()
        imDoubleClickTime = 0L
        VPickFansActivity.start(ask, 20003L, 20003, "Orange Sun", null)
        val list = Robolectric.buildActivity(VPickFansActivity::class.java, shadowOf(ask).nextStartedActivity).setup().get()
        val questions = list.supportFragmentManager.fragments.filterIsInstance<RewardConversationFragment>().first()
        waitUntil { questions.row(title) >= 0 }
        return list to questions
    }

    private fun RewardConversationFragment.row(title: String) =
        adapter.data.indexOfFirst { it is MessageItemType.Message && it.message.questionContent?.textContent?.text == title }

    /** The stand-in's status of a fan's question. */
    private fun status(fan: Long, title: String): Int {
        var mine: List<MessageInfoEntity?>? = null
        IMApi.getUserRewardQuestionList(null, 20003L, 0, null, fan) { _, l -> mine = l }
        waitUntil { mine != null }
        return mine!!.first { it!!.questionContent.textContent.text == title }!!.questionContent.questionStatus
    }

    /** A fan of this test's own, whom Orange Sun blocked, is told so on the ask page, and keeps the diamonds. */
    @Test
    fun blockedFanIsToldSo() {
        val creator = signInByPhone("2025550103")["token"].asString
        val fan = signInByPhone("2025550146")["principal"].asJsonObject
        standIn("/im/group/black/user/deal", "token" to creator, "blackUserId" to fan["userid"], "status" to 1)
        BlockHintPop.isShow = false // one hint at a time: an earlier test's may be open
        val ask = ask("Why no reply?")
        val hint = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView?.findViewById<TextView>(R.id.im_pop_block_description)?.text }
        waitUntil { hint() == ask.getString(R.string.im_conversation_user_blocked) }
        assertEquals(fan["diamond"].asInt, LoginUtils.diamond)
    }

    /** Opens the ask page from the private chat with Orange Sun and sends [title] at the default price. */
    private fun ask(title: String): CreateQuestionActivity {
        MainApplication.initIMSdk()
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Taps here come faster than the chat's double-tap guard allows.
        imDoubleClickTime = 0L
        PrivateConversationActivity.start(host, 20003L, 20003, "Orange Sun")
        val chat = Robolectric.buildActivity(PrivateConversationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        imDoubleClickTime = 0L
        chat.findViewById<View>(R.id.go_more_pick).tap()
        val ask = Robolectric.buildActivity(CreateQuestionActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        // The ClapHouse's public text price is the default.
        waitUntil { ask.findViewById<EditText>(R.id.im_create_question_count).text.toString() == "50" }
        ask.findViewById<EditText>(R.id.im_create_question_title).setText(title)
        imDoubleClickTime = 0L
        ask.findViewById<View>(R.id.im_create_question_create).tap()
        return ask
    }
}
