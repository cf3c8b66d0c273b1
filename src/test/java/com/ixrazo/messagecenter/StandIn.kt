package com.ixrazo.messagecenter

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.service.login.users.UserBean
import com.zj.provider.service.login.users.setUserInfo
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Calls the back-end stand-in as the app would and returns the answer's data. */
internal fun standIn(path: String, vararg fields: Pair<String, Any>): JsonObject {
    val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second.toString()) } }.build()
    val request = Request.Builder().url(System.getProperty("elvarix.server") + path).post(form).build()
    OkHttpClient().newCall(request).execute().use {
        return JsonParser.parseString(it.body!!.string()).asJsonObject
    }
}

/** How many chests of [type] the signed-in user has, by the stand-in's reward list. */
internal fun chests(type: String) = standIn("/reward/list", "token" to LoginUtils.token)["data"].asJsonObject["treasureChest"].asJsonArray
    .first { it.asJsonObject["type"].asString == type }.asJsonObject["num"].asInt

/** Signs a phone number in with the SMS code that the stand-in sends, and keeps the user as the app's signed-in user. */
internal fun signInByPhone(phone: String): JsonObject {
    val code = standIn("/sms/verify", "areaCode" to "1", "phone" to phone)["data"].asJsonObject["verifyCode"].asString
    val user = standIn("/account/login", "areaCode" to "1", "phone" to phone, "verifyCode" to code)["data"].asJsonObject
    setUserInfo(Gson().fromJson(user, UserBean::class.java)) // as the sign-in screen keeps the answer
    return user
}

/** Runs the main looper until the app's background calls have answered and [done] holds. */
internal fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Builds the screen that the app started last (ARouter starts it once its interceptors have run). */
internal inline fun <reified A : Activity> nextScreen(): A {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    waitUntil { app.peekNextStartedActivity() != null }
    return Robolectric.buildActivity(A::class.java, app.nextStartedActivity).setup().get()
}

/** Taps the view as a user's finger would: a hidden or disabled view takes no tap, so the test stops there. */
internal fun View.tap(): Boolean {
    check(isShown && isEnabled) { "${runCatching { resources.getResourceEntryName(id) }.getOrDefault(toString())} can't be tapped: shown=$isShown enabled=$isEnabled" }
    return performClick()
}

/** Taps the list's row [position] (its child view [id], if given) once the row is laid out. */
internal fun RecyclerView.tapRow(position: Int, id: Int? = null) {
    waitUntil {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position) != null
    }
    findViewHolderForAdapterPosition(position)!!.itemView.let { if (id == null) it else it.findViewById<View>(id) }.tap()
    shadowOf(Looper.getMainLooper()).idle()
}

/** A test class whose screens talk to the back-end stand-in: the server starts before its tests. */
open class StandInTest {
    companion object {
        @org.junit.BeforeClass
        @JvmStatic
        fun startServer() {
            stubserver.StubServer.start()
        }
    }

    /** ARouter keeps the application that it first started with: the app's routes that name no context start their screens from this test's. */
    @org.junit.Before
    fun routeFromThisApp() {
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }
            .set(null, RuntimeEnvironment.getApplication())
        // The double-tap guards keep their last taps' times, on an earlier test's clock, which may stand ahead of this test's.
        com.ixrazo.baselibrary.utils.DoubleClickUtils::class.java.declaredFields.filter { it.type == Long::class.java }.forEach { it.isAccessible = true; it.setLong(null, 0L) }
        com.zj.rebuild.im.imDoubleClickTime = 0L // the chat's own guard, whose last tap may fall within its 300 ms of this test's first
        com.ixrazo.baselibrary.timer.TimerMangerUtils.data = null // the v1 reading timer's data, which a v1 screen's test leaves for the process (the v2 detail would link to that timer)
        stopWatchTimeUploads()
    }

    /** The stand-in's answers to the calls that this test's screens made: one that came in the next test would act there, on its sign-in. */
    @org.junit.After
    fun awaitAnswers() {
        com.zj.rebuild.detail.leaveMainScreens() // first: the calls that closing them makes are awaited too
        var quiet = 0
        waitUntil { quiet = if (stubserver.StubServer.openCalls() == 0) quiet + 1 else 0; quiet > 3 }
    }

    /**
     * The player's watch-time recorder keeps one timer (10 s, real time) for the process once a video played. Its upload
     * reads the sign-in of whichever test runs then and, finding none (before signInByPhone), signs out, racing the test's sign-in.
     */
    @org.junit.After
    fun stopWatchTimeUploads() {
        val timer = com.zj.provider.common.utils.VideoPlayTimeRecorder::class.java.getDeclaredField("timer").apply { isAccessible = true }
        (timer.get(null) as java.util.Timer?)?.cancel()
        timer.set(null, null)
    }
}
