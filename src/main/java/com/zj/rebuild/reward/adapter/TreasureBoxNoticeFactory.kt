/*
 * Builds one marquee row per notice string by inflating reward_notice_item and setting the string
 * as its text.
 */
package com.zj.rebuild.reward.adapter

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import com.gongwen.marqueen.MarqueeFactory
import com.zj.rebuild.R

class TreasureBoxNoticeFactory(mContext: Context) :
    MarqueeFactory<AppCompatTextView, String>(mContext) {

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)


    override fun generateMarqueeItemView(data: String?): AppCompatTextView {
        val mView = inflater.inflate(R.layout.reward_notice_item, null) as AppCompatTextView
        // A text view has no children, so this lookup succeeds only when the inflated root itself
        // carries this id; null data leaves the text empty.
        mView.findViewById<AppCompatTextView>(R.id.mTreasureBoxAnnouncementText).text = data
        return mView
    }
}
