/*
 * Shows a small floating bar with like and report actions next to a tapped barrage item, anchored
 * to the view passed to show. show checks the tap, stores curKey, data and popEvent, works out the
 * offsets and builds a CusPop. The click handlers read that stored data. They either call
 * BarrageApi.praiseBarrage or open a BarrageReportPop, then dismiss the bar and notify
 * popEvent.resetBarrageInfo. dismiss resets curKey to -1 so the same key can open again, and clear
 * also closes the report pop.
 */
package com.zj.rebuild.barrage.widget

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.zj.provider.service.barrage.api.BarrageApi
import com.zj.rebuild.R
import com.zj.rebuild.barrage.info.BarrageInfo
import com.zj.rebuild.barrage.pop.BarrageReportPop
import com.zj.views.pop.CusPop
import com.zj.views.ut.DPUtils

class BarrageOperatePop {

    /**
     * The operate bar and the report pop are held apart, so hasPop stays true while a report pop
     * is open after the bar itself is gone.
     */
    private var pop: CusPop? = null
    private var curReportPop: BarrageReportPop? = null
    private var popEvent: PopEvent? = null

    private val popCenterX = DPUtils.dp2px(88f)
    private val popPadding = DPUtils.dp2px(5f)
    private val popHeight = DPUtils.dp2px(45f)

    private var data: BarrageInfo? = null

    /**
     * Key of the barrage whose bar is showing, or -1 for none; show returns false for a key equal
     * to it.
     */
    var curKey = -1
        private set

    interface PopEvent {
        fun resetBarrageInfo(stableOnly: Boolean)
    }

    private fun analytic(event: String) {
        data?.videoInfo
        data?.data
    }

    /**
     * 点赞
     */
    internal fun onLaudClick() {
        analytic("float_jet_like")
        data?.data?.apply {
            // A null isPraised counts as not praised, so that tap praises. setPraiseAndCount
            // changes local state before the request goes out.
            val wantPraise = isPraised != true
            //优化操作
            setPraiseAndCount(wantPraise)
            val praiseInfo = praiseInfo
            // Every praise is sent, but a cancel only when praiseInfo exists, because its praiseId
            // goes into the request. Type 1 praises and type 2 cancels.
            if (wantPraise || !wantPraise && praiseInfo != null) {
                val type = if (wantPraise) 1 else 2
                BarrageApi.praiseBarrage(
                    type,
                    data?.getVideoSourceId() ?: "",
                    id,
                    praiseInfo?.praiseId ?: 0
                )
            }
        }
        dismiss()
        popEvent?.resetBarrageInfo(false)
    }

    /**
     * 举报
     */
    internal fun onReportClick(v: View, isFullMaxScreen: Boolean) {
        analytic("float_complaint")
        if (curReportPop?.showing == true) {
            curReportPop?.dismiss()
        }
        // The lambda handed to BarrageReportPop.show calls resetBarrageInfo(false), while
        // resetBarrageInfo(true) is called right away below.
        data?.let {
            curReportPop =
                BarrageReportPop.show(isFullMaxScreen, v, it, true, {
                    popEvent?.resetBarrageInfo(false)
                })
        }
        popEvent?.resetBarrageInfo(true)
        // Only the operate bar closes here; curReportPop is kept so clear or the next show can
        // close it.
        dismiss()
    }

    fun clear() {
        curReportPop?.dismiss()
        curReportPop = null
        dismiss()
    }

    fun dismiss() {
        // Resetting the key lets a later show for the same barrage succeed.
        curKey = -1
        pop?.dismiss()
        pop = null
    }

    fun hasPop(): Boolean {
        if (pop?.isShowing == true) return true
        if (curReportPop?.showing == true) return true
        return false
    }

    /**
     * @param offX pop应该展示的位置
     */
    fun show(
        isFullMaxScreen: Boolean,
        key: Int,
        v: View,
        offX: Int,
        barrageInfo: BarrageInfo,
        event: PopEvent?
    ): Boolean {
        //如果是存在，则不弹出动画
        if (key == curKey) return false
        //如果点击的弹幕，弹幕内容还在初始化，则终止弹出动画
        if (barrageInfo.data?.isInitBarrage == true) return false
        //移除操作弹窗
        if (pop?.isShowing == true) {
            pop?.dismiss()
        }
        //移除举报弹窗
        if (curReportPop?.showing == true) {
            curReportPop?.dismiss()
        }
        //防止弹出异常
        val maxWidth = v.width
        val maxHeight = v.height
        //防止左边越界
        val isPositionOutOfRangeForLeft = (maxWidth - barrageInfo.start) < (popCenterX / 2f - popPadding)
        //防止右边越界
        val isPositionOutOfRangeForRight =
            (barrageInfo.start + barrageInfo.width) < (popCenterX / 2f + popPadding)
        // A zero size means v has no layout yet; every reject here returns before any state is
        // stored.
        if (maxHeight <= 0 || maxWidth <= 0 || isPositionOutOfRangeForLeft || isPositionOutOfRangeForRight) return false
        val barrage = barrageInfo.data ?: return false
        try {
            //记录当前最新的条目信息
            curKey = key
            this.data = barrageInfo
            this.popEvent = event
            //弹幕中座位对话框的位置
            //注意：数据均基于弹幕属性获得
            //计算台bar布局y轴偏移量
            var closestY = maxHeight.toFloat() - barrageInfo.top + popHeight
            //不够弹出弹窗就置0，也就是弹出到顶部
            if (maxHeight < popHeight) {
                closestY = 0f
            }
            var isTopMode = true
            //表示行放不下bar，进行坐标转换
            if (closestY > maxHeight) {
                closestY -= popHeight + barrageInfo.height
                isTopMode = false
            }
            // The bar is popCenterX wide and centred on offX. At density 2, offX 50 gives start
            // -38, which is clamped to 10; on a 1080 px view the upper bound is 1080 - 176 - 10 =
            // 894.
            val start = offX - popCenterX / 2f

            val showOffX =
                start.toInt().coerceAtLeast(popPadding).coerceAtMost(v.width - popCenterX - popPadding)
            pop = CusPop.create(v)
                .contentId(R.layout.pop_barrage_operate)
                .dimMode(CusPop.DimMode.NONE).dimColor(R.color.transparent)
                .offset(showOffX, -closestY.toInt())
                .focusAble(false).outsideTouchDismiss(false)
                .instance()
            pop?.showIn(Gravity.START) { view, _ ->
                var bubbleLayout: BubbleLayout? = null
                try {
                    // If the cast fails, the bubble keeps its default look.
                    bubbleLayout = ((view as ViewGroup).getChildAt(0) as BubbleLayout)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (bubbleLayout != null) {
                    if (!isTopMode) {
                        bubbleLayout.setLook(BubbleLayout.Look.TOP)
                    }
                }
                val laudTv = view.findViewById<View>(R.id.barrage_operate_pop_iv_laud)
                val reportTv = view.findViewById<View>(R.id.barrage_operate_pop_iv_report)
                // The report action is hidden on the user's own barrage.
                reportTv.visibility = if (barrage.isSelf()) View.GONE else View.VISIBLE
                laudTv.isSelected = barrage.isPraised == true
                laudTv.setOnClickListener { onLaudClick() }
                reportTv.setOnClickListener { onReportClick(v, isFullMaxScreen) }
            }
            return pop?.isShowing ?: false
        } catch (e: Exception) {
            // On any exception the stored key and listener are dropped, so the next show starts
            // fresh.
            curKey = -1
            this.popEvent = null
            dismiss()
        }
        return false
    }
}
