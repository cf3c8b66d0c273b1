/*
 * Shows a short stack of incoming notifications in a RecyclerView, newest on top, and drops them
 * one at a time after a delay. Each call to setNotificationStackLayout inserts at the head of
 * mDataList and posts one delayed REMOVE_TAG message. removeViewHandler answers each message by
 * taking the oldest entry off the tail, so every item stays about five seconds. Taps on an item's
 * arrow go through onItemChildClick, which maps the item's jumpPage string to an activity start or
 * a tab-switch event.
 */
package com.ixrazo.elvarix.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.event.JumpToMainEvent
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.route.EventConstant
import com.ixrazo.elvarix.R
import com.ixrazo.elvarix.ui.adapter.NotificationStackAdapter
import com.ixrazo.provider.data.protocol.NotificationContent

import kotlinx.android.synthetic.main.main_notification_stack_layout.view.*

class NotificationStackLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), BaseQuickAdapter.OnItemChildClickListener {

    private val mAdapter by lazy { NotificationStackAdapter() }
    private val mLayoutManager by lazy { LinearLayoutManager(context) }
    private var mDataList = mutableListOf<NotificationContent>()
    private val REMOVE_TAG = 18000
    private val DELAYED_TIME = 5000L

    // Runs before removeViewHandler is initialized, because that property is declared later, so
    // nothing called from here may touch the handler.
    init {
        View.inflate(context, R.layout.main_notification_stack_layout, this)
        setData()
    }

    private fun removeHandle() {
        removeViewHandler.removeMessages(REMOVE_TAG)
    }

    // Removes the tail, which is the oldest entry because new ones go in at index 0; removeAt
    // throws on an empty list, so callers check size first.
    private fun removeView() {
        mDataList.removeAt(mDataList.lastIndex)
        mAdapter.setNewData(mDataList)
        mAdapter.notifyDataSetChanged()
    }

    private fun setData() {
        mRecyclerView.layoutManager = mLayoutManager
        mRecyclerView.adapter = mAdapter
        mDataList.clear()
        mAdapter.setNewData(mDataList)
        mAdapter.onItemChildClickListener = this
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = adapter.data[position] as NotificationContent
        when (view.id) {
            R.id.mNotificationStackArrowPic -> {
                // A null or empty jumpPage, or any value not listed below, makes the tap do
                // nothing.
                bean.jumpPage?.let {
                    if (it.isEmpty()) return@let

                    when (bean.jumpPage) {
                        "withdrawal_history" -> {
                            startAct(context, "com.ixrazo.bountyboardcenter.ui.activity.CashOutHistoryActivity")
                        }
                        "reward" -> {
                            // Unlike the other pages, this one switches the main screen's tab
                            // through a bus event instead of starting an activity.
                            Bus.send(JumpToMainEvent(EventConstant.MAIN_TAB_REWARDS))
                        }
                        "clap_fund" -> {
                            startAct(context, "com.ixrazo.bountyboardcenter.ui.activity.UserFundActivity")
                        }
                        "notification_center" -> {
                            startAct(context, "com.ixrazo.messagecenter.ui.activity.CCNewNotificationActivity")
                        }
                        "my_upload" -> {
                            startAct(context, "com.ixrazo.browsecenter.ui.activity.MyUploadActivity")
                        }
                    }
                }
            }
        }
    }

    // Handler() with no looper binds to the thread that constructs this view, so removals run on
    // that thread.
    @SuppressLint("HandlerLeak")
    private val removeViewHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == REMOVE_TAG) {
                if (mDataList.size > 0) {
                    //移除掉最后一个view
                    removeView()
                } else {
                    // Clears any pending removal messages once the list is already empty.
                    removeHandle()
                }
            }
        }
    }

    // Each call posts its own delayed message, so entries leave in arrival order: add A at 0s and
    // B at 1s, the list is [B, A], A goes at 5s and B at 6s.
    fun setNotificationStackLayout(notification: NotificationContent) {
        mDataList.add(0, notification)
        mAdapter.setNewData(mDataList)
        mAdapter.notifyDataSetChanged()
        //5秒后从栈中移除
        removeViewHandler.sendEmptyMessageDelayed(REMOVE_TAG, DELAYED_TIME)
    }
}
