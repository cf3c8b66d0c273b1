/*
 * Binds each challenge record to one list row: the group name wrapped in # marks, the time range,
 * stacked avatars of the top users, a joined tag, the shared background image and a state tag
 * picked from the status. BaseQuickAdapter calls convert for each row, and convert calls
 * isSelectMantle to choose between two overlay images. Rows are recycled, so each branch sets both
 * the tag's background and its text.
 */
package com.ixrazo.browsecenter.ui.adapter

import android.annotation.SuppressLint
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.isFullPath
import com.ixrazo.baselibrary.ext.loadCenterCropImage
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.widgets.ImageOverlapView
import com.ixrazo.browsecenter.R
import com.zj.provider.service.challenge.beans.ChallengeRecordItemBean

/**
 * pic is the one background image loaded into every row.
 */
class ChallengeRecordAdapter(val pic: String) : BaseQuickAdapter<ChallengeRecordItemBean, BaseViewHolder>(
    R.layout.browse_challenge_record_item_layout, arrayListOf()
) {

    /**
     * Status codes compared against item.status in convert.
     */
    companion object {
        //结算进行中标识
        const val STATUS_SETTLEMENT_IN_PROGRESS = 3
        //结算已完成标识
        const val STATUS_SETTLEMENT_COMPLETED = 4
    }

    /**
     * Passes opposite flags to the two overlays, so exactly one gets true: isTop = true gives the
     * settlement overlay true and the record overlay false.
     */
    private fun isSelectMantle(helper: BaseViewHolder, isTop: Boolean) {
        val mRankingRecordImageMantle = helper.getView<AppCompatImageView>(R.id.mRankingRecordImageMantle)
        val mRankingSettlementProgressMantle = helper.getView<AppCompatImageView>(R.id.mRankingSettlementProgressMantle)
        mRankingRecordImageMantle.setNotGone(!isTop)
        mRankingSettlementProgressMantle.setNotGone(isTop)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: ChallengeRecordItemBean) {
        val mRankingRecordBgImage = helper.getView<AppCompatImageView>(R.id.mRankingRecordBgImage)
        val mRankingRecordStateTagText = helper.getView<AppCompatTextView>(R.id.mRankingRecordStateTagText)
        val mRankingRecordTitleText = helper.getView<TextView>(R.id.mRankingRecordTitleText)
        val mRankingRecordTimeLimitText = helper.getView<TextView>(R.id.mRankingRecordTimeLimitText)
        val mRankingRecordOverlapView = helper.getView<ImageOverlapView>(R.id.mRankingRecordOverlapView)
        val mRankingRecordJoinTagText = helper.getView<AppCompatTextView>(R.id.mRankingRecordJoinTagText)
        val mRankingRecordOverlapViewLayout = helper.getView<RelativeLayout>(R.id.mRankingRecordOverlapViewLayout)

        mRankingRecordTitleText.text = "#${item.groupName}#"
        mRankingRecordTimeLimitText.text = mContext.getString(R.string.Challenge_time_) + " " + item.startTime + "—" + item.stopTime


        // A null or empty top3user list passes false for the whole avatar area, and no image list
        // is built.
        if (item.top3user.isNullOrEmpty()) {
            mRankingRecordOverlapViewLayout.setNotGone(false)
        } else {
            mRankingRecordOverlapViewLayout.setNotGone(true)
            val imgList: ArrayList<String> = arrayListOf()
            item.top3user?.forEach {
                // Each avatar becomes a URL: an empty one falls back to the default head picture
                // path, a full path is kept as is, and a relative path is completed with
                // getCompleteImageUrl.
                if (it.avatar.isNullOrEmpty()) {
                    imgList.add("headpic/default.png".getCompleteImageUrl())
                } else {
                    if (isFullPath(it.avatar)) {
                        imgList.add(it.avatar)
                    } else {
                        imgList.add(it.avatar.getCompleteImageUrl())
                    }
                }
            }
            // The list is passed in reverse order, so users [A, B, C] reach the overlap view as
            // [C, B, A].
            mRankingRecordOverlapView.setData(imgList.reversed())
        }

        mRankingRecordJoinTagText.setNotGone(item.isJoined)
        mRankingRecordBgImage.loadCenterCropImage(pic)


        // Only status 3 gets the settlement style; any other status, 4 included, goes to the else
        // branch, where latestFinish picks the Recent tag or a blank tag.
        if (item.status == STATUS_SETTLEMENT_IN_PROGRESS) {
            isSelectMantle(helper, true)
            //结算进行中，此时，遮罩是正在结算的风格，且显示结算中标签
            mRankingRecordStateTagText.setBackgroundResource(R.drawable.browse_chanllenge_ranking_settlement_tag_shape)
            mRankingRecordStateTagText.text = mContext.getString(R.string.Undergoing_Settlement)
        } else {
            isSelectMantle(helper, false)
            if (item.latestFinish) {
                mRankingRecordStateTagText.setBackgroundResource(R.drawable.browse_chanllenge_ranking_hot_tag_shape)
                mRankingRecordStateTagText.text = mContext.getString(R.string.Recent)
            } else {
                mRankingRecordStateTagText.setBackgroundResource(R.drawable.browse_challenge_user_ranking_no_selected_shape)
                // The text is cleared so a recycled row does not keep an earlier tag.
                mRankingRecordStateTagText.text = ""
            }
        }
        // The whole row layout is registered as a child click, so the owner's item child click
        // listener receives taps on it.
        helper.addOnClickListener(R.id.mRankingRecordLayout)
    }
}
