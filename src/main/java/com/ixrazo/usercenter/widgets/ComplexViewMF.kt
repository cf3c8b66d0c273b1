/*
 * Builds one marquee row for each rank entry. It inflates the row layout, loads the avatar and
 * fills the text with the ranking, username, reward and formatted date. The amount inside that
 * sentence is styled separately. The marquee base class calls generateMarqueeItemView to get each
 * item's view.
 */
package com.ixrazo.usercenter.widgets

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import com.gongwen.marqueen.MarqueeFactory
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.utils.TextStyleUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.data.protocol.YtdUserRankBean

import de.hdodenhof.circleimageview.CircleImageView

/**
Android广播新闻，ComplexMarqueeFactory复杂工厂使用
 */
class ComplexViewMF(mContext: Context)
    : MarqueeFactory<RelativeLayout, YtdUserRankBean>(mContext) {

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun generateMarqueeItemView(data: YtdUserRankBean): RelativeLayout {
        // Inflating with a null parent means the root's own layout_ attributes are not applied, so
        // the marquee container sizes the row.
        val rl = inflater.inflate(R.layout.user_ytd_rank_complex, null) as RelativeLayout

        val rankHeadPicCiv: CircleImageView = rl.findViewById(R.id.mUserYtdRankPic)

        // A null or empty headpic falls back to the relative default path, so loadUrl always gets
        // a non-empty value.
        val rankHeadPic =  if (data.headpic == null || data.headpic == "") "headpic/default.png" else data.headpic
        rankHeadPicCiv.loadUrl(rankHeadPic)


        val amountTxt = "\$:" + data.reward_quantity
        val info = "The NO." + data.ranking + " player：" + data.username  + " won $amountTxt on ${
            TimeFormatUtils.DateToStringMD(data.date)}"
        // TextStyleUtils gets the whole sentence and the exact amount substring it contains, so
        // only that part is styled.
        val style = TextStyleUtils.TextColorToYellow(info, amountTxt)
        val tvInfo: TextView = rl.findViewById(R.id.mUserYtdRankInfo)
        tvInfo.text = style


        return rl
    }
}
