package com.ixrazo.logincenter

import com.ixrazo.messagecenter.StandInTest
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.route.JumpFieldConstant
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.language.MultilingualUtils
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.logincenter.common.LoginConstant
import com.ixrazo.logincenter.ui.activity.BootLogonActivity
import com.ixrazo.logincenter.ui.activity.LoginByAccountPwdActivity
import com.ixrazo.logincenter.ui.activity.LoginRegistrationPageActivity
import com.ixrazo.logincenter.ui.activity.UserChooseLanguageActivity
import com.ixrazo.logincenter.ui.activity.VerificationCodeBindPhoneActivity
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The sign-in screen's Google button and its terms and privacy pages, bind a phone number, log in by typed user id and token, choose the app's language. */
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest : StandInTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun googleStartsItsSignInAndTheTermsAndPrivacyOpenTheirPages() {
        val logon = Robolectric.buildActivity(BootLogonActivity::class.java).setup().get()
        val notice = logon.findViewById<TextView>(R.id.mGuideLoginServices)
        val spans = (notice.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        spans.forEach { it.onClick(notice) }
        val pages = List(2) { shadowOf(logon).nextStartedActivity.getStringExtra(JumpFieldConstant.WEBPATH) }
        assertEquals(setOf(JumpFieldConstant.TERMS_PIRACY, JumpFieldConstant.PRIVACY_POLICY), pages.toSet())

        logon.findViewById<View>(R.id.mNewBootLogonSignGoogle).tap()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(logon).nextStartedActivity.component!!.className.contains("SignIn"))
    }

    @Test
    fun typedUserIdAndTokenOpenTheMainScreenAsThatUser() {
        val user = signInByPhone("2025550412")
        LoginUtils.userId = 0
        LoginUtils.token = ""
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null) // offline: the screen's phone check, whose answer hides the link, doesn't run
        val logon = Robolectric.buildActivity(BootLogonActivity::class.java).setup().get()
        logon.findViewById<View>(R.id.mTvSignByAccountPwd).tap()
        val page = Robolectric.buildActivity(LoginByAccountPwdActivity::class.java, shadowOf(logon).nextStartedActivity).setup().get()
        page.findViewById<TextView>(R.id.mEtAccount).text = user["principal"].asJsonObject["userid"].asString
        page.findViewById<TextView>(R.id.mEtPwd).text = user["token"].asString
        page.findViewById<View>(R.id.btnLogin).tap()

        assertEquals(MainActivity2::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertEquals(user["principal"].asJsonObject["userid"].asInt, LoginUtils.userId)
        assertEquals(user["token"].asString, LoginUtils.token)
    }

    @Test
    fun signedInUserBindsAPhoneNumber() {
        val user = signInByPhone("2025550413")
        val intent = Intent(app, LoginRegistrationPageActivity::class.java).putExtra("mJumpForm", LoginConstant.JUMP_FORM_PERSONAL_INFO_TYPE)
        val page = Robolectric.buildActivity(LoginRegistrationPageActivity::class.java, intent).setup().get()
        waitUntil { page.findViewById<TextView>(R.id.mSelectAreaCodeText).text.isNotEmpty() }
        page.findViewById<TextView>(R.id.mRegisterPhoneNumber).text = "2025550414"
        page.findViewById<View>(R.id.mGoVerificationCodePage).tap()
        var next: Intent? = null
        waitUntil { next = shadowOf(page).nextStartedActivity; next != null }
        val codePage = Robolectric.buildActivity(VerificationCodeBindPhoneActivity::class.java, next).setup().get()
        codePage.findViewById<TextView>(R.id.mVerificationCodeInput).text = ShadowToast.getTextOfLatestToast()

        // the bound number, then the page closed (a screen of an earlier test may close it first, before the answer)
        waitUntil { LoginUtils.phone == "2025550414" }
        assertTrue(codePage.isFinishing)
        val self = standIn("/user/self/info", "userid" to user["principal"].asJsonObject["userid"], "token" to user["token"].asString)["data"].asJsonObject
        assertEquals("2025550414", self["phone"].asString)
    }

    @Test
    fun chosenLanguageIsKeptAndTheAppRestarts() {
        startAct(app, "com.ixrazo.logincenter.ui.activity.UserChooseLanguageActivity")
        val page = Robolectric.buildActivity(UserChooseLanguageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.mChooseLanguageRecyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // the sixth row of the language list (assets/language.json) is Spanish
        list.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.mLocalLanguageClickLayout).tap()
        page.findViewById<View>(R.id.mChooseLanguageConfirm).tap()

        assertEquals("es", MultilingualUtils.getAppLocalLanguageBySp(app))
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(BootLogonActivity::class.java.name, restart.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
