/*
 * Shows a paged diamond transaction history in a pull-to-refresh list. Each record from
 * WalletAPi.getDiamondLog is bound by an inline adapter that parses the record's extra JSON for an
 * owner name, formats its time, signs its amount and picks a colour and caption from its numeric
 * type. initData and initListener rely on initView having found the list and refresh layout, since
 * all use those nullable fields. mCurrentPage is shared by the first load, refresh and load-more.
 */
package com.ixrazo.bountyboardcenter.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.bountyboardcenter.R
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.wallet.api.WalletAPi
import com.zj.provider.service.wallet.beans.ConsumeHistoryInfo
import com.zj.provider.service.wallet.beans.DiamondHistoryInfo
import com.zj.provider.service.wallet.beans.DiamondHistoryItemInfo
import com.zj.views.list.refresh.layout.RefreshLayout
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.HttpException

class DiamondHistoryActivity : RBaseActivity() {

    /**
     * Zero-based index of the last requested page; refresh resets it to 0 and a failed load-more
     * rolls it back.
     */
    private var mCurrentPage: Int = 0
    private var mRecyclerView: RecyclerView? = null
    /**
     * Null until initView sets it, and every use goes through ?. so earlier calls are silently
     * skipped.
     */
    var mDiamondRefreshLayout: RefreshLayout? = null

    /**
     * The rows it shows are replaced by setNewData on first load and refresh, and extended by
     * addData on load-more.
     */
    internal val adapter = object : BaseQuickAdapter<DiamondHistoryItemInfo, BaseViewHolder>(R.layout.bounty_diamond_history_item) {
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, info: DiamondHistoryItemInfo?) {
            // The extra field holds JSON for a ConsumeHistoryInfo; malformed JSON is caught and
            // yields null, which hides the description row below.
            val historyInfo: ConsumeHistoryInfo? =
                try {
                    Gson().fromJson<ConsumeHistoryInfo>(info?.extra ?: "", ConsumeHistoryInfo::class.java)
                } catch (e: Exception) {
                    null
                }
            val headView = holder.getView<CircleImageView>(R.id.diamond_person_header)
            val consumeDiamond = holder.getView<TextView>(R.id.diamond_num)
            val infoTxt = holder.getView<TextView>(R.id.history_des)
            val infoTip = holder.getView<TextView>(R.id.history_info_tip)
            infoTxt.visibility = if (historyInfo == null) View.GONE else View.VISIBLE
            // Cleared on every bind because holders are reused and only type 3 writes a
            // description, so an older row's text would otherwise remain.
            infoTxt.text = ""
            // A null item falls back to time 0 before formatting.
            val time: Long = info?.time ?: 0
            val displayTime: String = TimeFormatUtils.DateUserToStringYDHM(time)
            holder.setText(R.id.diamond_date, displayTime)
            val ownerName = historyInfo?.ownerName ?: ""
            // Default caption is the owner name; each matched type below overwrites it with a
            // fixed label.
            holder.setText(R.id.history_info_tip, ownerName)
            // For example, num 5 gives text "+5" and num -5 gives "-5"; zero counts as
            // non-negative and shows "+0".
            val num: Int = info?.num ?: 0
            // negative amounts already carry their own sign
            val prefix = if (num < 0) "" else "+"
            // A null item gets -1, which, like any other unlisted value, matches no branch, so the
            // caption stays the owner name and the amount keeps its previous text.
            val type: Int = info?.type ?: -1
            when (type) {
                // Types 1 to 4 share one amount colour and types 5 to 10 another; otherwise the
                // branches differ only in caption.
                1 -> {
                    consumeDiamond.apply {
                        setTextColor(Color.parseColor("#333333"))
                        text = prefix.plus(info?.num)
                    }
                    setHeader(type, headView, historyInfo?.avatar)
                    infoTip.text = "GM add"
                }
                2 -> {
                    consumeDiamond.apply {
                        setTextColor(Color.parseColor("#333333"))
                        text = prefix.plus(info?.num)
                    }
                    setHeader(type, headView, historyInfo?.avatar)
                    infoTip.text = "US dollar withdrawal"
                }
                3 -> {
                    consumeDiamond.apply {
                        setTextColor(Color.parseColor("#333333"))
                        text = prefix.plus(info?.num)
                    }
                    setHeader(type, headView, historyInfo?.avatar)
                    infoTip.text = "PickFans deduction"
                    // Only type 3 fills the description, naming the owner from the parsed extra,
                    // or nothing when parsing failed.
                    infoTxt.text = "Send message to ${historyInfo?.ownerName ?: ""} "
                }
                4 -> {
                    consumeDiamond.apply {
                        setTextColor(Color.parseColor("#333333"))
                        text = prefix.plus(info?.num)
                    }
                    setHeader(type, headView, historyInfo?.avatar)
                    infoTip.text = "PickFans returned"
                }
                5 -> {
                    consumeDiamond.apply {
                        setTextColor(Color.parseColor("#FEA30F"))
                        text = prefix.plus(info?.num)
                    }
                    setHeader(type, headView, historyInfo?.avatar)
                    infoTip.text = "Diamond recharge"
                }
                6 -> {
                    consumeDiamond.apply {
                        setTextColor(Color.parseColor("#FEA30F"))
                        text = prefix.plus(info?.num)
                    }
                    setHeader(type, headView, historyInfo?.avatar)
                    infoTip.text = "Gift sent"
                }
                8 -> {
                    consumeDiamond.apply {
                        setTextColor(Color.parseColor("#FEA30F"))
                        text = prefix.plus(info?.num)
                    }
                    setHeader(type, headView, historyInfo?.avatar)
                    infoTip.text = "pay diamond for emotion"
                }
                9 -> {
                    consumeDiamond.apply {
                        setTextColor(Color.parseColor("#FEA30F"))
                        text = prefix.plus(info?.num)
                    }
                    setHeader(type, headView, historyInfo?.avatar)
                    infoTip.text = "Redeem Reward"
                }
                10 -> {
                    consumeDiamond.apply {
                        setTextColor(Color.parseColor("#FEA30F"))
                        text = prefix.plus(info?.num)
                    }
                    setHeader(type, headView, historyInfo?.avatar)
                    infoTip.text = "clapHouse Gift"
                }
            }
        }

        fun setHeader(type: Int, head: ImageView, url: String?) {
        }


    }

    /**
     * Starts the first request, then attaches a vertical LinearLayoutManager and the adapter; the
     * response may arrive after this returns and fills the adapter then.
     */
    override fun initData() {
        diamondHistory()
        mRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this@DiamondHistoryActivity)
            adapter = this@DiamondHistoryActivity.adapter
        }
    }

    /**
     * The layout must contain every id looked up in initView and initListener.
     */
    override fun getContentId(): Int {
        return R.layout.bounty_activity_recharge_diamond_history
    }

    override fun initListener() {
        findViewById<View>(R.id.diamond_history_back).setOnClickListener { onBackPressed() }
        mDiamondRefreshLayout?.setEnableRefresh(true)//是否启用下拉刷新功能
        mDiamondRefreshLayout?.setEnableLoadMore(true)
        mDiamondRefreshLayout?.setOnRefreshListener {
            // Refresh restarts at page 0 and replaces the list only on success; on failure the old
            // rows stay. finishRefresh runs either way.
            mCurrentPage = 0
            WalletAPi.getDiamondLog(mCurrentPage) { result, data, error ->
                if (result) {
                    adapter.setNewData(data?.content)
                }
                mDiamondRefreshLayout?.finishRefresh()
            }
        }

        mDiamondRefreshLayout?.setOnLoadMoreListener {
            // Advanced before the request so the callback can undo it: if page 3 returns an error
            // or null content, the counter falls back to 2 and the next load-more asks for 3
            // again.
            mCurrentPage++
            WalletAPi.getDiamondLog(mCurrentPage) { result, data, error ->
                if (result && data != null && null != data.content) {
                    adapter.addData(data.content!!)
                } else {
                    mCurrentPage--
                }
                // Called on every outcome so the load-more footer is released.
                mDiamondRefreshLayout?.finishLoadMore()
            }
        }

    }

    override fun initView() {
        mRecyclerView = findViewById(R.id.mDiamondHistoryRecyclerView)
        mDiamondRefreshLayout = findViewById<RefreshLayout>(R.id.diamond_history_refresh_layout)
    }

    /**
     * On failure nothing is shown and no retry happens until the user pulls to refresh.
     */
    private fun diamondHistory() {
        WalletAPi.getDiamondLog(mCurrentPage) { result, data, error ->
            if (result) adapter.setNewData(data?.content)
        }
    }
}
