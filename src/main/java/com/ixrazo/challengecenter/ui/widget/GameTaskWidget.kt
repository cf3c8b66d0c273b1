/*
 * Shows a block of daily game tasks for the challenge center. It has the current day's three task
 * rows with their progress, a countdown to the reset and a button to claim the reward. updateFun
 * fetches the task list through GameListApi, stores it in taskBean, passes the day list to the
 * DailyTaskWidget and fills the rows for the day index that widget holds. The click handlers read
 * taskBean when they are tapped, so they only act after a fetch has succeeded. Claiming calls
 * rewardTask, shows a custom toast and schedules a refresh through updateData.
 */
package com.ixrazo.challengecenter.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.challengecenter.R
import com.zj.provider.analytic.CAUtl
import com.zj.provider.common.toNoMore2Digits
import com.zj.provider.service.common.CommonApi
import com.zj.provider.service.home.game.GameListApi
import com.zj.provider.service.home.game.bean.GameTaskBean
import com.zj.provider.service.home.treasure.bean.LuckTimeListBean

class GameTaskWidget @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each lazy lookup runs on first access and caches what it found, so none of these views may
     * be touched before init has inflated the layout.
     */
    private val mResetTime by lazy { findViewById<TextView>(R.id.mResetTime) }
    val mDailyTask by lazy { findViewById<DailyTaskWidget>(R.id.daily_task) }
    private val mDayTask1Layout by lazy { findViewById<View>(R.id.mDayTask1Layout) }
    val mDayTask1Txt by lazy { findViewById<TextView>(R.id.mDayTask1Txt) }
    val mDayTask1Process by lazy { findViewById<TextView>(R.id.mDayTask1Process) }
    private val mDayTask2Layout by lazy { findViewById<View>(R.id.mDayTask2Layout) }
    val mDayTask2Txt by lazy { findViewById<TextView>(R.id.mDayTask2Txt) }
    val mDayTask2Process by lazy { findViewById<TextView>(R.id.mDayTask2Process) }
    private val mDayTask3Layout by lazy { findViewById<View>(R.id.mDayTask3Layout) }
    val mDayTask3Txt by lazy { findViewById<TextView>(R.id.mDayTask3Txt) }
    val mDayTask3Process by lazy { findViewById<TextView>(R.id.mDayTask3Process) }

    val mDayTaskClaim by lazy { findViewById<View>(R.id.mDayTaskClaim) }
    val mDayTaskClaimCount by lazy { findViewById<TextView>(R.id.mDayTaskClaimCount) }
    val mDayTaskClaimTypeImg by lazy { findViewById<ImageView>(R.id.mDayTaskClaimTypeImg) }

    /**
     * Stays null until setOnGameTaskListener is called; until then, tapping a task row parses the
     * game list but forwards nothing.
     */
    private var mListener: onGameTaskListener? = null
    /**
     * Holds the last successful response and is null before the first one; the claim and row
     * handlers read it when tapped rather than using the views' state.
     */
    var taskBean: GameTaskBean? = null

    // Loads the task list and refreshes the current day's task views
    @SuppressLint("SetTextI18n")
    val updateFun: () -> Unit = {
        GameListApi.getTaskList { isSuccess, responseModel, errorThrowable ->
        if (isSuccess && responseModel != null) {
            // A failed request or an empty body changes nothing, so the views and taskBean keep
            // their previous contents.
            val data = responseModel!!.data
            if (data != null) {
                taskBean = data
                // A null activityList hides the whole widget, and only a later response that has a
                // list makes it visible again.
                if (data.activityList != null) {
                    this@GameTaskWidget.visibility = VISIBLE
                    mDailyTask.updateData(data.activityList!!, data.id)
                    // The remaining time is lastDay minus the current time in milliseconds; for
                    // example, a lastDay one hour ahead passes 3,600,000 to getGameEventResetTime.
                    mResetTime.text =
                        String.format(context.getString(R.string.challenge_game_center_event_reset_time_tips),
                                      TimeFormatUtils.getGameEventResetTime(data.lastDay - System.currentTimeMillis()))

                    // The index is read after mDailyTask has received the new list, so the rows
                    // show whichever day that widget currently selects.
                    val activityList = data.activityList?.get(mDailyTask.mCurrDayIndex)
                    if (activityList != null) {
                        val taskList = activityList.taskList
                        // getOrNull means a day with fewer than three tasks leaves the missing
                        // rows as they were, still holding text from an earlier fill.
                        val taskList1 = taskList?.getOrNull(0)
                        if (taskList1 != null) {
                            mDayTask1Txt.text = taskList1.taskName
                            // Progress reads "(record/param)". For example, record 2 with param 3
                            // shows "(2/3)" in the second colour, and 3/3 or more switches to the
                            // first colour.
                            mDayTask1Process.text =
                                "(${taskList1.taskRecord}/${taskList1.taskParam})"
                            if (taskList1.taskRecord >= taskList1.taskParam) {
                                mDayTask1Process.setTextColor(Color.parseColor("#3EC093"))
                            } else {
                                mDayTask1Process.setTextColor(Color.parseColor("#FF3B30"))
                            }
                        }
                        val taskList2 = taskList?.getOrNull(1)
                        if (taskList2 != null) {
                            mDayTask2Txt.text = taskList2.taskName
                            mDayTask2Process.text =
                                "(${taskList2.taskRecord}/${taskList2.taskParam})"
                            if (taskList2.taskRecord >= taskList2.taskParam) {
                                mDayTask2Process.setTextColor(Color.parseColor("#3EC093"))
                            } else {
                                mDayTask2Process.setTextColor(Color.parseColor("#FF3B30"))
                            }
                        }
                        val taskList3 = taskList?.getOrNull(2)
                        if (taskList3 != null) {
                            mDayTask3Txt.text = taskList3.taskName
                            mDayTask3Process.text =
                                "(${taskList3.taskRecord}/${taskList3.taskParam})"
                            if (taskList3.taskRecord >= taskList3.taskParam) {
                                mDayTask3Process.setTextColor(Color.parseColor("#3EC093"))
                            } else {
                                mDayTask3Process.setTextColor(Color.parseColor("#FF3B30"))
                            }
                        }
                        // The amount is shown whether or not the reward can be claimed yet.
                        mDayTaskClaimCount.text = activityList.sumOfMoney.toNoMore2Digits()
                        // The button is enabled only when complete is 1 and receive is 0, the same
                        // test the click handler repeats. A rewardType other than 1 or 2 leaves
                        // the icon unchanged.
                        if (activityList.complete == 1 && activityList.receive == 0) {
                            mDayTaskClaim.isEnabled = true
                            when (activityList.rewardType) {
                                1 -> {
                                    mDayTaskClaimTypeImg.setImageResource(R.mipmap.ic_game_clap_cc_logo)
                                }
                                2 -> {
                                    mDayTaskClaimTypeImg.setImageResource(R.mipmap.ic_challenge_cash)
                                }
                            }
                        } else {
                            mDayTaskClaim.isEnabled = false
                            when (activityList.rewardType) {
                                1 -> {
                                    mDayTaskClaimTypeImg.setImageResource(R.mipmap.ic_game_clap_cc_logo_disable)
                                }
                                2 -> {
                                    mDayTaskClaimTypeImg.setImageResource(R.mipmap.ic_challenge_cash_disable)
                                }
                            }
                        }
                    }
                } else {
                    this@GameTaskWidget.visibility = GONE
                }
            }
        }
    }
    }

    /**
     * The layout must be attached as children before initListener, because the listeners are set
     * on the lazily found views.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.challenge_game_task_layout, this)
        initListener()
    }

    fun initListener() {
        // Gives the DailyTaskWidget a reference back to this widget.
        mDailyTask.taskWidget = this
        mDayTaskClaim.setOnClickListener {
            val bean = taskBean?.activityList?.get(mDailyTask.mCurrDayIndex)
            // The condition is checked again against taskBean, not trusted from the button state.
            // Disabling the button before the request stops repeated taps while it is in flight.
            if (bean != null && bean?.complete == 1 && bean?.receive == 0) {
                CAUtl.clickButton("Reward collection")
                mDayTaskClaim.isEnabled = false
                // Sends the day entry's id together with the id of the whole task bean.
                GameListApi.rewardTask(bean.id,taskBean!!.id) { isSuccess, responseModel, errorThrowable ->
                    if (isSuccess) {
                        // The toast uses the amount and type from the bean captured when the
                        // button was tapped, not from the refreshed data.
                        showRewardToast(bean.sumOfMoney.toNoMore2Digits(), bean.rewardType)
                        updateData()
                    } else {
                        mDayTaskClaim.isEnabled = true
                    }
                    // The button is re-enabled only after a failed response; after a success the
                    // refresh one second later sets the real state from the server data.
                }
            }
        }
        // Each row opens the task at its own fixed index; the size check keeps the index inside
        // the list.
        mDayTask1Layout.setOnClickListener {
            val bean = taskBean?.activityList?.get(mDailyTask.mCurrDayIndex)
            if (bean != null && bean.taskList != null && bean.taskList!!.isNotEmpty()) {
                bean.taskList!![0]?.gameList?.let { gameList -> taskGameClick(gameList) }
            }
        }
        mDayTask2Layout.setOnClickListener {
            val bean = taskBean?.activityList?.get(mDailyTask.mCurrDayIndex)
            if (bean != null && bean.taskList != null && bean.taskList!!.size > 1) {
                bean.taskList!![1]?.gameList?.let { gameList -> taskGameClick(gameList) }
            }
        }
        mDayTask3Layout.setOnClickListener {
            val bean = taskBean?.activityList?.get(mDailyTask.mCurrDayIndex)
            if (bean != null && bean.taskList != null && bean.taskList!!.size > 2) {
                bean.taskList!![2]?.gameList?.let { gameList -> taskGameClick(gameList) }
            }
        }
    }

    fun setOnGameTaskListener(listener:onGameTaskListener) {
        this.mListener = listener
    }

    /**
     * The host implements this to start the chosen game when a task row is tapped.
     */
    interface onGameTaskListener {
        fun onGameClick(bean: LuckTimeListBean)
    }

    /**
     * Inflates the toast layout from the application context and sets the icon by type, where 1
     * and 2 have icons and other values keep the layout's default. It shows the toast centred for
     * a short time.
     */
    fun showRewardToast(text:String,type:Int) {
        val missionCompletionToastLayout = LayoutInflater.from(BaseApplication.context).inflate(R.layout.challenge_reward_toast_layout,null)
        val mRewardToastShowPic = missionCompletionToastLayout.findViewById<ImageView>(R.id.mRewardToastShowPic)
        val mRewardToastShowTitle = missionCompletionToastLayout.findViewById<TextView>(R.id.mRewardToastShowTitle)
        when(type) {
            1 -> mRewardToastShowPic.setImageResource(R.mipmap.ic_game_center_ccoin)
            2 -> mRewardToastShowPic.setImageResource(R.mipmap.ic_game_center_cash)
        }
        mRewardToastShowTitle.text = text
        val toastStart = Toast(context.applicationContext)
        toastStart.duration = Toast.LENGTH_SHORT
        toastStart.setGravity(
            Gravity.CENTER,
            0,
            0
        )
        toastStart.view = missionCompletionToastLayout
        toastStart.show()
        // Requests the user info again after a reward has been granted.
        CommonApi.getUserInfo(true)
    }

    /**
     * gameStr is expected to be a JSON array of LuckTimeListBean; only its first element is passed
     * to the listener.
     */
    fun taskGameClick(gameStr: String) {
        val gsonBuilder = Gson()
        val gameListType = object : TypeToken<ArrayList<LuckTimeListBean>>(){}.type
        val gameBeans: ArrayList<LuckTimeListBean>? = gsonBuilder.fromJson(
            gameStr,gameListType
        )
        if (gameBeans != null) {
            val item = gameBeans.get(0)
            if (item != null) mListener?.onGameClick(item)
        }
    }

    /**
     * Both paths run updateFun after 1000 ms. With delay true and taskBean set, it is posted
     * through the view's handler; otherwise it goes through View.postDelayed.
     */
    fun updateData(delay:Boolean = false) {
        if (delay && taskBean != null) handler.postDelayed(updateFun, 1000)
        else postDelayed(updateFun, 1000)
    }
}
