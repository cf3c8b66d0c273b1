package com.ixrazo.usercenter

import com.ixrazo.messagecenter.StandInTest
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.usercenter.ui.activity.PersonalInfoActivity
import com.ixrazo.usercenter.ui.activity.UserAddressActivity
import com.ixrazo.usercenter.ui.activity.UserVerifyEmailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The profile page (the Me hub's profile row) edits the nickname, the email (with the code sent to it) and the delivery address on the back end. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditTest : StandInTest() {

    private fun selfInfo(user: com.google.gson.JsonObject) =
        standIn("/user/self/info", "userid" to user["principal"].asJsonObject["userid"], "token" to user["token"].asString)["data"].asJsonObject

    private fun profile() = Robolectric.buildActivity(PersonalInfoActivity::class.java, meHub().tapToOpen(R.id.mGoUserInfoSettingLayout)).setup().get()

    @Test
    fun nicknameIsSaved() {
        val me = signInByPhone("5550053")
        val page = profile()
        page.findViewById<View>(R.id.mPersonalInfoNickname).tap()
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        dialog.findViewById<EditText>(R.id.mDialogContent).setText("Robin")
        dialog.findViewById<View>(R.id.mDialogConfirm).tap()
        waitUntil { LoginUtils.nickname == "Robin" }
        assertEquals("Robin", page.findViewById<View>(R.id.mPersonalInfoNickname).findViewById<TextView>(R.id.mPersonalInfoContent).text.toString())
        assertEquals("Robin", selfInfo(me)["nickname"].asString)
    }

    /** The bio, edited in its dialog, is saved on the back end and shown in its row. */
    @Test
    fun bioIsSaved() {
        val me = signInByPhone("5550353")
        val profile = profile()
        profile.findViewById<View>(R.id.mUserPersonalInfoBio).tap()
        val bio = ShadowDialog.getLatestDialog()
        bio.findViewById<EditText>(R.id.mInputSignatureText).setText("Birdwatcher and baker")
        bio.findViewById<View>(R.id.mInputSignatureSave).tap()
        waitUntil { profile.findViewById<TextView>(R.id.mUserPersonalInfoContent).text.toString() == "Birdwatcher and baker" }
        assertEquals("Birdwatcher and baker", selfInfo(me)["introduction"].asString)
    }

    @Test
    fun emailIsBoundWithTheCodeSentToIt() {
        val me = signInByPhone("5550253")
        profile().findViewById<View>(R.id.mPersonalInfoEmail).tap()
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        dialog.findViewById<EditText>(R.id.mDialogContent).setText("robin@example.com")
        dialog.findViewById<View>(R.id.mDialogConfirm).tap()
        val verify = Robolectric.buildActivity(UserVerifyEmailActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // no mail goes out: the stand-in's answer carries the code that the screen asked for
        val code = standIn("/email/verify", "userid" to LoginUtils.userId, "token" to LoginUtils.token, "email" to "robin@example.com")["msg"].asString.substringAfter("Code ")
        verify.findViewById<EditText>(R.id.mUserPasswordEmail).setText(code)
        verify.findViewById<View>(R.id.mUserNewEmailContinue).tap()
        waitUntil { verify.isFinishing }
        assertEquals("robin@example.com", selfInfo(me)["email"].asString)
    }

    @Test
    fun addressNeedsTheRequiredFieldsAndIsSaved() {
        val me = signInByPhone("5550153")
        standIn("/user/address/addorupdate", "userid" to LoginUtils.userId, "token" to LoginUtils.token, "name" to "Robin")
        profile().also { it.findViewById<View>(R.id.mPersonalInfoAddress).tap() }
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(UserAddressActivity::class.java.name, next.component!!.className)
        val address = Robolectric.buildActivity(UserAddressActivity::class.java, next).setup().get()
        fun field(id: Int, text: String) = address.findViewById<EditText>(id).setText(text)
        // The form fills itself from the saved address when it opens: type only after that answer.
        waitUntil { address.findViewById<EditText>(R.id.mAddressFirstName).text.toString() == "Robin" }
        address.findViewById<View>(R.id.mAddressSave).tap()
        assertFalse(address.isFinishing)

        field(R.id.mAddressLastName, "Reed")
        field(R.id.mAddressPhoneNumber, "2025550153")
        field(R.id.mAddress1, "1 Main St")
        field(R.id.mAddressCity, "Springfield")
        field(R.id.mAddressState, "IL")
        field(R.id.mAddressZipCode, "62701")
        address.findViewById<View>(R.id.mAddressSave).tap()
        waitUntil { address.isFinishing }
        assertEquals("1 Main St", LoginUtils.userAddress)
        assertEquals("62701", selfInfo(me)["delivery_address"].asJsonObject["zipcode"].asString)

        val again = Robolectric.buildActivity(UserAddressActivity::class.java).setup().get()
        waitUntil { again.findViewById<EditText>(R.id.mAddressCity).text.toString() == "Springfield" }
    }
}
