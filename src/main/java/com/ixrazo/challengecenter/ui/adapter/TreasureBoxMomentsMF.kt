/*
 * Supplies the marquee with one view for each announcement string. For each string it inflates the
 * announcement layout and writes the string into that layout's text view.
 */
package com.ixrazo.challengecenter.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import com.gongwen.marqueen.MarqueeFactory
import com.ixrazo.challengecenter.R

class TreasureBoxMomentsMF(mContext: Context) : MarqueeFactory<AppCompatTextView, String>(mContext) {

    private val inflater: LayoutInflater =
        LayoutInflater.from(mContext)

    override fun generateMarqueeItemView(data: String?): AppCompatTextView {
        val view: AppCompatTextView =
            inflater.inflate(R.layout.challenge_treasure_box_announcement_moments, null) as AppCompatTextView
        val mTreasureBoxAnnouncementText =
            view.findViewById<AppCompatTextView>(R.id.mTreasureBoxAnnouncementText)
        // A null string leaves the text view empty.
        mTreasureBoxAnnouncementText.text = data
        return view
    }

}
