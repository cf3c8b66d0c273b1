package com.ixrazo.usercenter

import com.ixrazo.messagecenter.StandInTest
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.usercenter.ui.activity.FeedbackActivity
import com.ixrazo.usercenter.ui.activity.FeedbackHelpActivity
import com.ixrazo.usercenter.ui.activity.RegistrationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Job 62: the help page shows the FAQ that the back end's settings hold and leads to the feedback page,
 * whose form sends a problem to the back end. The pages start directly: their routes (/UserCenter/...) wait
 * on the UserCenter route table.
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
    fun helpListsTheFaqAndLeadsToFeedback() {
        signInByPhone("5550062")
        val help = Robolectric.buildActivity(FeedbackHelpActivity::class.java).setup().get()
        val section = laidOut(help.findViewById(R.id.mFeedbackHelpRecyclerView), 0)
        assertEquals("Account", section.findViewById<TextView>(R.id.mQATitleClassification).text.toString())
        assertEquals(2, section.findViewById<RecyclerView>(R.id.mQAProblemRecyclerView).adapter!!.itemCount)

        help.findViewById<View>(R.id.mFeedbackHelpGo).performClick()
        val next = shadowOf(help).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, next.component!!.className)
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, next).setup().get()
        // The header, then the feedback sections.
        val topic = laidOut(feedback.findViewById(R.id.mFeedBackRecyclerView), 1)
        assertEquals("Using the app", topic.findViewById<TextView>(R.id.mFeedBackItemTitle).text.toString())
    }

    @Test
    fun feedbackFormSendsOnlyADescribedProblem() {
        signInByPhone("5550162")
        val intent = Intent(RuntimeEnvironment.getApplication(), RegistrationActivity::class.java)
            .putExtra("About_Registration_Title", "Videos do not play").putExtra("questionId", "video")
        val form = Robolectric.buildActivity(RegistrationActivity::class.java, intent).setup().get()
        form.findViewById<View>(R.id.mUserRegistrationSubmit).performClick()
        assertFalse(form.isFinishing)

        form.findViewById<EditText>(R.id.reg_pro_et).setText("The feed stays black")
        form.findViewById<View>(R.id.mUserRegistrationSubmit).performClick()
        waitUntil { form.isFinishing }
        assertEquals("Success", ShadowToast.getTextOfLatestToast())
    }
}
