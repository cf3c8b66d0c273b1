package com.ixrazo.usercenter

import com.ixrazo.messagecenter.StandInTest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.usercenter.ui.activity.UserInformationActivity
import com.ixrazo.usercenter.widgets.HistogramView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The income details page (the bill button of the wallet that the main screen's coins open) lists the coins that the back end booked, by day. */
@RunWith(RobolectricTestRunner::class)
class IncomeLogTest : StandInTest() {

    @Test
    fun coinLogShowsTheClapTeamReward() {
        val friend = signInByPhone("5550163")
        val me = signInByPhone("5550063")
        standIn("/team/join", "userid" to me["principal"].asJsonObject["userid"], "token" to me["token"].asString,
            "code" to friend["principal"].asJsonObject["code"].asString)

        val main = mainScreen()
        main.findViewById<View>(R.id.act_main_top_bar_rl_coins).tap()
        val wallet = Robolectric.buildActivity(MyWalletActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        wallet.findViewById<View>(R.id.mMyWalletHeadBill).tap()
        val intent = shadowOf(wallet).nextStartedActivity
        assertEquals(UserInformationActivity::class.java.name, intent.component!!.className)
        val income = Robolectric.buildActivity(UserInformationActivity::class.java, intent).setup().visible().get()

        val list = income.findViewById<RecyclerView>(R.id.mUserClapCoinRecyclerView)
        // The chart header, the day's header row and its one log row.
        waitUntil { (list.adapter?.itemCount ?: 0) >= 3 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val log = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("Clap Team", log.findViewById<TextView>(R.id.mUserSubject).text.toString())
        assertEquals("+ 50", log.findViewById<TextView>(R.id.mUserCoins).text.toString())
    }

    /** A tap on the right part of a bar of the income chart shows that day's total. */
    @Test
    fun aTapOnABarsRightPartShowsThatDay() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chart = HistogramView(activity)
        chart.setListData(listOf("1", "2", "3", "4", "5", "6", "7"), listOf(10f, 20f, 30f, 40f, 50f, 60f, 70f), chart.COINS_TYPE)
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 400, 300)
        chart.draw(Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)))
        // the chart's left margin (18dp) and right margin (34dp) take no bars; each of the 7 bars is its day's width less 8dp on each side
        val day = (400 - SizeUtils.dp2px(activity, 18f) - SizeUtils.dp2px(activity, 34f)) / 7
        val x = SizeUtils.dp2px(activity, 18f) + day - SizeUtils.dp2px(activity, 8f) - 2f // within the first bar, at its right
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 250f, 0))
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 250f, 0))
        assertEquals("Total\n10", (chart.getChildAt(0) as TextView).text.toString())
    }

    /** The income chart, which has no background, draws itself and its first tip within its screen. */
    @Test
    fun theChartDrawsWithinItsScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chart = HistogramView(activity)
        chart.setListData(listOf("1", "2", "3", "4", "5", "6", "7"), listOf(10f, 20f, 30f, 40f, 50f, 60f, 70f), chart.COINS_TYPE)
        val screen = FrameLayout(activity).apply { addView(chart) }
        screen.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 400, 300)
        screen.draw(Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)))
        assertEquals("Total\n70", (chart.getChildAt(0) as TextView).text.toString())
    }

    /** New data for the income chart shows the tip of its own last day. */
    @Test
    fun newDataShowsItsOwnLastDay() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chart = HistogramView(activity)
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 400, 300)
        chart.setListData(listOf("1", "2", "3", "4", "5", "6", "7"), listOf(10f, 20f, 30f, 40f, 50f, 60f, 70f), chart.COINS_TYPE)
        chart.draw(Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)))
        chart.setListData(listOf("8", "9", "10", "11", "12", "13", "14"), listOf(1f, 2f, 3f, 4f, 5f, 6f, 7f), chart.COINS_TYPE)
        chart.draw(Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)))
        assertEquals("Total\n7", (chart.getChildAt(0) as TextView).text.toString())
    }
}
