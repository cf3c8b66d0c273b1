package com.ixrazo.logincenter

import com.ixrazo.messagecenter.StandInTest
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.logincenter.ui.activity.BootLogonActivity
import com.ixrazo.logincenter.ui.activity.PerfectInformationActivity
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A new phone number signs up with its SMS code, completes its profile and reaches the main screen. */
@RunWith(RobolectricTestRunner::class)
class PhoneSignInTest : StandInTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun next(from: Activity): Intent {
        var intent: Intent? = null
        waitUntil {
            intent = shadowOf(app).nextStartedActivity ?: shadowOf(from).nextStartedActivity
            intent != null
        }
        return intent!!
    }

    /** From the sign-in screen to the SMS code page of [phone]; returns the page and the code that the stand-in sent. */
    private fun codePage(phone: String): Pair<Activity, String> {
        val logon = Robolectric.buildActivity(BootLogonActivity::class.java).setup().get()
        logon.findViewById<View>(R.id.mNewBootLogonSignUpBtn).tap()
        val page = launch(next(logon))
        waitUntil { page.findViewById<TextView>(R.id.mSelectAreaCodeText).text.isNotEmpty() }
        page.findViewById<TextView>(R.id.mRegisterPhoneNumber).text = phone
        page.findViewById<View>(R.id.mGoVerificationCodePage).tap()
        val codePage = launch(next(page))
        return codePage to ShadowToast.getTextOfLatestToast().toString()
    }

    @Test
    fun newNumberSignsUpAndCompletesItsProfile() {
        val (codePage, code) = codePage("2025550410")
        codePage.findViewById<TextView>(R.id.mVerificationCodeInput).text = code
        val profile = launch(next(codePage)) as PerfectInformationActivity

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        profile.findViewById<View>(R.id.mPerChoosePhoto).tap()
        waitUntil { profile.supportFragmentManager.findFragmentByTag("PhotoSelectDialogFragment")?.view != null }
        val defaults = profile.supportFragmentManager.findFragmentByTag("PhotoSelectDialogFragment")!!
            .requireView().findViewById<ViewGroup>(R.id.mPhotoSelectDefaults)
        defaults.getChildAt(0).tap()
        profile.findViewById<View>(R.id.mPerSexWoManLayout).tap()
        profile.findViewById<TextView>(R.id.mPerUserNikeName).text = "Ada"
        profile.findViewById<View>(R.id.mPerSubmit).tap()

        assertEquals(MainActivity2::class.java.name, next(profile).component!!.className)
        val self = standIn("/user/self/info", "userid" to LoginUtils.userId, "token" to LoginUtils.token)["data"].asJsonObject
        assertEquals("Ada", self["nickname"].asString)
    }

    @Test
    fun avatarSheetShownAcrossARotationStillSetsTheAvatar() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val screen = Robolectric.buildActivity(PerfectInformationActivity::class.java).setup()
        screen.get().findViewById<View>(R.id.mPerChoosePhoto).tap()
        waitUntil { screen.get().supportFragmentManager.findFragmentByTag("PhotoSelectDialogFragment")?.view != null }
        screen.recreate()
        val profile = screen.get()
        waitUntil { profile.supportFragmentManager.findFragmentByTag("PhotoSelectDialogFragment")?.view != null }
        profile.supportFragmentManager.findFragmentByTag("PhotoSelectDialogFragment")!!
            .requireView().findViewById<ViewGroup>(R.id.mPhotoSelectDefaults).getChildAt(0).tap()
        profile.findViewById<TextView>(R.id.mPerUserNikeName).text = "Ada"
        profile.findViewById<View>(R.id.mPerSexWoManLayout).tap()
        assertEquals(View.GONE, profile.findViewById<View>(R.id.mPerSubmitInfoText).visibility)
    }

    @Test
    fun wrongCodeSignsNobodyIn() {
        val (codePage, code) = codePage("2025550411")
        val wrong = code.map { if (it == '9') '0' else it + 1 }.joinToString("")
        codePage.findViewById<TextView>(R.id.mVerificationCodeInput).text = wrong
        waitUntil { codePage.findViewById<TextView>(R.id.mVerificationCodeInput).text.isEmpty() }
        assertNull(shadowOf(app).nextStartedActivity ?: shadowOf(codePage).nextStartedActivity)
        assertFalse(codePage.isFinishing)
    }
}
