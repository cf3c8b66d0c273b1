package com.zj.rebuild.paypal

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.ixrazo.baselibrary.route.JumpFieldConstant
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.rebuild.R
import com.zj.rebuild.paypal.widget.PaypalVerificationWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The PayPal authorisation page binds nothing when the page reports the account bound elsewhere (WalletScreensTest binds one). */
@RunWith(RobolectricTestRunner::class)
class PayPalWebTest {

    private fun open(fromType: Int): Pair<PayPalWebActivity, PaypalVerificationWebView.MyJavascriptInterface> {
        LoginUtils.payPalEmail = ""
        val intent = Intent(RuntimeEnvironment.getApplication(), PayPalWebActivity::class.java)
            .putExtra(JumpFieldConstant.WEBPATH, stubserver.StubServer.start() + "/paypal/authorize")
            .putExtra(JumpFieldConstant.FROMTYPE, fromType)
        val act = Robolectric.buildActivity(PayPalWebActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = act.findViewById<PaypalVerificationWebView>(R.id.paypal_web_view)
        assertEquals(intent.getStringExtra(JumpFieldConstant.WEBPATH), shadowOf(web).lastLoadedUrl)
        assertEquals(act.getString(R.string.Loading), act.findViewById<TextView>(R.id.paypal_web_view_tv_title).text.toString())
        return act to shadowOf(web).getJavascriptInterface("webkit") as PaypalVerificationWebView.MyJavascriptInterface
    }

    @Test
    fun accountBoundElsewhereBindsNothing() {
        val (act, page) = open(0)
        page.close("{\"state\":\"REPEAT\"}")
        assertEquals("", LoginUtils.getPayPalEmail())
        assertNull(shadowOf(act).nextStartedActivity)
        assertTrue(act.isFinishing)
    }
}
