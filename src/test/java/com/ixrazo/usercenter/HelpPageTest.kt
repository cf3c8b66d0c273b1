package com.ixrazo.usercenter

import com.ixrazo.messagecenter.StandInTest
import com.alibaba.android.arouter.launcher.ARouter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.messagecenter.nextScreen
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.usercenter.ui.activity.FeedbackActivity
import com.ixrazo.usercenter.ui.activity.FeedbackHelpActivity
import com.ixrazo.usercenter.ui.activity.RegistrationActivity
import com.ixrazo.provider.router.RouterPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The help page, opened at its route, shows the FAQ that the back end's settings hold and leads to the
 * feedback page, whose problem rows open the form that sends a described problem to the back end.
 */
@RunWith(RobolectricTestRunner::class)
class HelpPageTest : StandInTest() {

    private fun laidOut(list: RecyclerView, position: Int): View {
        waitUntil { (list.adapter?.itemCount ?: 0) > position }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun helpListsTheFaqAndLeadsToTheFeedbackForm() {
        signInByPhone("5550062")
        ARouter.getInstance().build(RouterPath.UserCenter.USER_FEEDBACKHELP).navigation()
        val help = nextScreen<FeedbackHelpActivity>()
        val section = laidOut(help.findViewById(R.id.mFeedbackHelpRecyclerView), 0)
        assertEquals("Account", section.findViewById<TextView>(R.id.mQATitleClassification).text.toString())
        assertEquals(2, section.findViewById<RecyclerView>(R.id.mQAProblemRecyclerView).adapter!!.itemCount)

        help.findViewById<View>(R.id.mFeedbackHelpGo).tap()
        val next = shadowOf(help).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, next.component!!.className)
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, next).setup().get()
        // The header, then the feedback sections: a tap on one unfolds its problems.
        val topic = laidOut(feedback.findViewById(R.id.mFeedBackRecyclerView), 1)
        assertEquals("Using the app", topic.findViewById<TextView>(R.id.mFeedBackItemTitle).text.toString())
        topic.findViewById<View>(R.id.mFeedBackItemLayout).tap()
        val problem = topic.findViewById<TextView>(R.id.mFeedBackProblemTitle)
        waitUntil { problem.isShown }
        assertEquals("Videos do not play", problem.text.toString())
        problem.tap()

        val form = nextScreen<RegistrationActivity>()
        form.findViewById<View>(R.id.mUserRegistrationSubmit).tap()
        assertFalse(form.isFinishing)
        form.findViewById<EditText>(R.id.reg_pro_et).setText("The feed stays black")
        form.findViewById<View>(R.id.mUserRegistrationSubmit).tap()
        waitUntil { form.isFinishing }
        assertEquals("Success", ShadowToast.getTextOfLatestToast())
    }

    /** The feedback form at its route, with no problem picked: a general "Feedback" that sends a described problem. */
    @Test
    fun formOpensByItsRouteWithoutAProblem() {
        signInByPhone("5550062")
        ARouter.getInstance().build(RouterPath.UserCenter.USER_REGISTRATION).navigation()
        val form = nextScreen<RegistrationActivity>()
        form.findViewById<EditText>(R.id.reg_pro_et).setText("The feed stays black")
        form.findViewById<View>(R.id.mUserRegistrationSubmit).tap()
        waitUntil { form.isFinishing }
        assertEquals("Success", ShadowToast.getTextOfLatestToast())
    }
}
