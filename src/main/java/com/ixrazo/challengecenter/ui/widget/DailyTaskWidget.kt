/*
 * Shows a five-day task strip and repaints it from a list of ActivityList entries. The constructor
 * inflates the layout and wraps each day cell in a ViewHolder. updateData stores the list and
 * group id, then styles each cell's icon, amount and pulsing background. It then finds the last
 * open day and calls setToDay to draw the progress track up to that day. Clicks do nothing until
 * updateData has stored a list, since the click handler reads that stored list.
 */
package com.ixrazo.challengecenter.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrazo.challengecenter.R
import com.zj.provider.analytic.CAUtl
import com.zj.provider.common.toNoMore2Digits
import com.zj.provider.service.home.game.GameListApi
import com.zj.provider.service.home.game.bean.ActivityList
import com.zj.views.ut.DPUtils

class DailyTaskWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Binds the views of one day cell; day is 1-based, so the click handler reads entry mDay - 1
     * of the stored list.
     */
    inner class ViewHolder(view: View, day: Int) {
        val mDayLayout: View = view
        val mTaskBg = view.findViewById<View>(R.id.mDailyTaskItemTopLayout)
        val mTaskIcon = view.findViewById<ImageView>(R.id.mDayIcon)
        val mTaskIconBg = view.findViewById<ImageView>(R.id.mDayIconBg)
        val mTaskValue = view.findViewById<TextView>(R.id.mDailyTaskValue)
        val mProcessGrayLeft = view.findViewById<View>(R.id.mProcessGrayLeft)
        val mProcessGrayRight = view.findViewById<View>(R.id.mProcessGrayRight)
        val mProcessText = view.findViewById<TextView>(R.id.mProcessText)
        val mProcessComplete = view.findViewById<ImageButton>(R.id.mProcessComplete)
        val mDay = day

        init {
            mProcessText.text = day.toString()

            // Only the fifth cell ends the track, so its right segment gets a 5.5dp end margin and
            // a different gray background.
            if (day == 5) {
                val layoutParams = mProcessGrayRight.layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(0, 0, DPUtils.dp2px(5.5f), 0)
                mProcessGrayRight.setBackgroundResource(R.drawable.challenge_game_center_task_line_gray_bg)
            }

            // Acts only when the task is complete (complete == 1) and not yet claimed (receive ==
            // 0). The view is disabled while the reward request is pending so repeat taps cannot
            // post it again. The callback enables the view again whether or not the request
            // succeeded.
            mTaskBg.setOnClickListener { view ->
                val taskItem = mActivitys?.get(mDay - 1)
                taskItem?.let { task ->
                    if (task.complete == 1 && task.receive == 0) {
                        view.isEnabled = false
                        CAUtl.clickButton("Past claim")
                        GameListApi.rewardTask(task.id, mGroupId) { ok, response, error ->
                            if (ok) {
                                // On success, taskWidget is asked to refresh and to show a toast
                                // of "+" plus the amount formatted by toNoMore2Digits, with the
                                // reward type.
                                taskWidget?.updateData()
                                taskWidget?.showRewardToast("+${task.sumOfMoney.toNoMore2Digits()}", task.rewardType)
                            }
                            view.isEnabled = true
                        }
                    }
                }
            }
        }
    }

    /**
     * 0-based index of the last entry with open == 1. It keeps its previous value when no entry is
     * open, and starts at 0.
     */
    var mCurrDayIndex = 0
    private val mDayHolder = ArrayList<ViewHolder>()
    /**
     * Null until updateData runs, which makes every cell click a no-op before then.
     */
    private var mActivitys : List<ActivityList>? = null
    private var mGroupId = 0
    var taskWidget: GameTaskWidget? = null

    /**
     * The layout is inflated with this view as root, so findViewById can reach the cells. Holders
     * are added in order, so mDayHolder[i] is day i + 1.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.challenge_game_task_widget_layout, this)
        mDayHolder.add(ViewHolder(findViewById(R.id.mDay1Layout),1))
        mDayHolder.add(ViewHolder(findViewById(R.id.mDay2Layout),2))
        mDayHolder.add(ViewHolder(findViewById(R.id.mDay3Layout),3))
        mDayHolder.add(ViewHolder(findViewById(R.id.mDay4Layout),4))
        mDayHolder.add(ViewHolder(findViewById(R.id.mDay5Layout),5))
    }

    /**
     * The blocks add up, so day N runs every block up to N. Each block marks its own cell as
     * reached: the left track is hidden and a numbered background is set. It also marks the
     * previous cell as passed: the right track is hidden and the number is swapped for the
     * complete button. For example, day = 3 shows the complete button on cells 1 and 2. Cell 3
     * gets the day-3 background and shows the button only if its task is complete and claimed.
     * Nothing is reset, so a later call with a smaller day leaves the earlier changes in place.
     */
    fun setToDay(day: Int) {
        if (day >= 1) {
            mDayHolder[0].mProcessGrayLeft.visibility = View.INVISIBLE
            mDayHolder[0].mProcessText.setBackgroundResource(R.drawable.challenge_game_center_task_day1)
            mActivitys?.get(0)?.let {
             if (it != null &&it.complete == 1 && it.receive == 1) {
                mDayHolder[0].mProcessText.visibility = View.GONE
                mDayHolder[0].mProcessComplete.visibility = View.VISIBLE
             }
            }
        }

        if (day >= 2) {
            mDayHolder[0].mProcessGrayRight.visibility = View.INVISIBLE
            mDayHolder[0].mProcessText.visibility = View.GONE
            mDayHolder[0].mProcessComplete.visibility = View.VISIBLE

            mDayHolder[1].mProcessGrayLeft.visibility = View.INVISIBLE
            mDayHolder[1].mProcessText.setBackgroundResource(R.drawable.challenge_game_center_task_day2)
            mActivitys?.get(1)?.let {
                if (it != null &&it.complete == 1 && it.receive == 1) {
                    mDayHolder[1].mProcessText.visibility = View.GONE
                    mDayHolder[1].mProcessComplete.visibility = View.VISIBLE
                }
            }
        }

        if (day >= 3) {
            mDayHolder[1].mProcessGrayRight.visibility = View.INVISIBLE
            mDayHolder[1].mProcessText.visibility = View.GONE
            mDayHolder[1].mProcessComplete.visibility = View.VISIBLE

            mDayHolder[2].mProcessGrayLeft.visibility = View.INVISIBLE
            mDayHolder[2].mProcessText.setBackgroundResource(R.drawable.challenge_game_center_task_day3)
            mActivitys?.get(2)?.let {
                if (it != null &&it.complete == 1 && it.receive == 1) {
                    mDayHolder[2].mProcessText.visibility = View.GONE
                    mDayHolder[2].mProcessComplete.visibility = View.VISIBLE
                }
            }
        }

        if (day >= 4) {
            mDayHolder[2].mProcessGrayRight.visibility = View.INVISIBLE
            mDayHolder[2].mProcessText.visibility = View.GONE
            mDayHolder[2].mProcessComplete.visibility = View.VISIBLE

            mDayHolder[3].mProcessGrayLeft.visibility = View.INVISIBLE
            mDayHolder[3].mProcessText.setBackgroundResource(R.drawable.challenge_game_center_task_day4)
            mActivitys?.get(3)?.let {
                if (it != null &&it.complete == 1 && it.receive == 1) {
                    mDayHolder[3].mProcessText.visibility = View.GONE
                    mDayHolder[3].mProcessComplete.visibility = View.VISIBLE
                }
            }
        }

        // Cell 5 has no next cell to hide its right track, so when its task is claimed this block
        // hides that track too.
        if (day >= 5) {
            mDayHolder[3].mProcessGrayRight.visibility = View.INVISIBLE
            mDayHolder[3].mProcessText.visibility = View.GONE
            mDayHolder[3].mProcessComplete.visibility = View.VISIBLE

            mDayHolder[4].mProcessGrayLeft.visibility = View.INVISIBLE
            mDayHolder[4].mProcessText.setBackgroundResource(R.drawable.challenge_game_center_task_day5)
            mActivitys?.get(4)?.let {
                if (it != null && it.complete == 1 && it.receive == 1) {
                    mDayHolder[4].mProcessGrayRight.visibility = View.INVISIBLE
                    mDayHolder[4].mProcessText.visibility = View.GONE
                    mDayHolder[4].mProcessComplete.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Entries 0 to 4 are read by index, so the list needs at least five items.
     */
    fun updateData(activitys: List<ActivityList>, groupId: Int) {
        mGroupId = groupId
        mActivitys = activitys
        repeat(5) {
            val activity = activitys[it]
            val taskIcon: Int
            val taskValueColor: Int
            // The icon depends on complete and rewardType: type 1 and type 2 each have their own
            // icon. An uncompleted task gets the disabled icon and translucent text. Any other
            // pairing of values sets resource 0 and plain text color.
            if (activity.complete == 0 && activity.rewardType == 1) {
                taskIcon =  R.mipmap.ic_game_center_ccoin_disable
                taskValueColor = Color.parseColor("#4D333333")
            } else if (activity.complete == 0 && activity.rewardType == 2) {
                taskIcon =  R.mipmap.ic_game_center_cash_disable
                taskValueColor = Color.parseColor("#4D333333")
            } else if (activity.complete == 1 && activity.rewardType == 1) {
                taskIcon =  R.mipmap.ic_game_center_ccoin
                taskValueColor = Color.parseColor("#333333")
            } else if (activity.complete == 1 && activity.rewardType == 2) {
                taskIcon =  R.mipmap.ic_game_center_cash
                taskValueColor = Color.parseColor("#333333")
            } else {
                taskIcon = 0
                taskValueColor = Color.parseColor("#333333")
            }

            mDayHolder[it].mTaskIcon.setImageResource(taskIcon)
            mDayHolder[it].mTaskValue.text = "x${activity.sumOfMoney.toNoMore2Digits()}"
            mDayHolder[it].mTaskValue.setTextColor(taskValueColor)
            // Complete but unclaimed cells are marked selected and get an animated icon background
            // that is started here. All other cells hide that background.
            if (activity.complete == 1 && activity.receive == 0) {
                mDayHolder[it].mTaskBg.isSelected = true
                mDayHolder[it].mTaskIconBg.setImageResource(R.drawable.challenge_task_item_bg_anim)
                val animation = mDayHolder[it].mTaskIconBg.drawable as AnimationDrawable
                animation.start()
                mDayHolder[it].mTaskIconBg.visibility = View.VISIBLE
            } else {
                mDayHolder[it].mTaskBg.isSelected = false
                mDayHolder[it].mTaskIconBg.visibility = View.INVISIBLE
            }
            // The last open entry wins. Open flags 1,1,0,0,0 give mCurrDayIndex 1, which leads to
            // setToDay(2).
            if(activity.open == 1){
                mCurrDayIndex = it
            }
        }
        // setToDay takes a 1-based day, so the 0-based index is shifted by one.
        setToDay(mCurrDayIndex + 1)
        val tempActivity = activitys[mCurrDayIndex]
        // The current day is highlighted even when its task is not done: the cell is selected, the
        // text uses full color, and the full-color icon replaces the disabled one set in the loop.
        if (tempActivity.complete != 1) {
            mDayHolder[mCurrDayIndex].mTaskBg.isSelected = true
            mDayHolder[mCurrDayIndex].mTaskValue.setTextColor(Color.parseColor("#333333"))
        }
        when (tempActivity.rewardType) {
            1 -> mDayHolder[mCurrDayIndex].mTaskIcon.setImageResource(R.mipmap.ic_game_center_ccoin)
            2 -> mDayHolder[mCurrDayIndex].mTaskIcon.setImageResource(R.mipmap.ic_game_center_cash)
        }
    }
}
