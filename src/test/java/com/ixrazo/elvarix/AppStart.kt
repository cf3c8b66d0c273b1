package com.ixrazo.elvarix

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.elvarix.ui.activity.GuideActivity
import com.ixrazo.logincenter.ui.activity.BootLogonActivity
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import com.zj.rebuild.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import com.ixrazo.logincenter.R as LR

/**
 * The README's start command: `mvn -B test -Dtest=AppStart`. Robolectric creates MainApplication
 * as the manifest names it; this launches the launcher GuideActivity and, as the system would,
 * starts each activity that the app's own code starts, until none is left. It then prints the
 * activity that shows, with its visible texts, and writes its window to target/start.png.
 * On the sign-in screen it then signs in as a user would, by phone number and the SMS code
 * (the stand-in's registered user 2025550123), runs the main screen's frames until its feed shows,
 * and shows it the same way (target/start-main.png).
 * The back end and the chat server are the stand-ins that stubserver.StubServer.start() starts
 * (the chat server on the port that CCIMConfig names) before the application is created.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    companion object {
        const val PHONE = "2025550123"

        @BeforeClass
        @JvmStatic
        fun startServer() {
            stubserver.StubServer.start()
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var showing = follow(launch(Intent(app, GuideActivity::class.java)))
        show(showing, "target/start.png")
        if (showing is BootLogonActivity) {
            showing = signIn(showing)
            waitForFeed(showing)
            show(showing, "target/start-main.png")
        }
    }

    /** Phone sign-in: the phone button, the number, then the code that the stand-in's answer shows in a toast. */
    private fun signIn(logon: Activity): Activity {
        logon.findViewById<View>(LR.id.mNewBootLogonSignUpBtn).tap()
        val page = launch(waitForStart(logon))
        waitUntil { page.findViewById<TextView>(LR.id.mSelectAreaCodeText).text.isNotEmpty() }
        page.findViewById<TextView>(LR.id.mRegisterPhoneNumber).text = PHONE
        page.findViewById<View>(LR.id.mGoVerificationCodePage).tap()
        val codePage = launch(waitForStart(page))
        val code = ShadowToast.getTextOfLatestToast()
        println("SMS code from the stand-in: $code")
        codePage.findViewById<TextView>(LR.id.mVerificationCodeInput).text = code
        return follow(launch(waitForStart(codePage)))
    }

    /** Runs the main screen's frames until its feed shows: the loading view gone (300 ms after the feed's answer) and a row laid out. */
    private fun waitForFeed(main: Activity) {
        val loading = main.findViewById<View>(R.id.main_frg_feed_blv)
        val list = main.findViewById<RecyclerView>(R.id.main_frg_feed_rv)
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            !loading.isShown && (list.getChildAt(0)?.height ?: 0) > 0
        }
    }

    private fun follow(first: Activity): Activity {
        val app = RuntimeEnvironment.getApplication()
        var showing = first
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: shadowOf(showing).nextStartedActivity ?: break
            showing = launch(next)
        }
        return showing
    }

    private fun show(showing: Activity, path: String) {
        println("Showing: ${showing.javaClass.name}")
        visibleTexts(showing.window.decorView).forEach { println("  text: $it") }
        val root = showing.window.decorView
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(path)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window written to ${file.absolutePath}")
    }

    private fun waitForStart(from: Activity): Intent {
        val app = RuntimeEnvironment.getApplication()
        var next: Intent? = null
        waitUntil {
            next = shadowOf(app).nextStartedActivity ?: shadowOf(from).nextStartedActivity
            next != null
        }
        return next!!
    }

    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
