/*
 * Supplies marquee rows: for each LuckTimeGameMomentsBean it inflates a new text view and sets its
 * text to the bean's info.
 */
package com.ixrazo.challengecenter.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.gongwen.marqueen.MarqueeFactory
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.data.protocol.LuckTimeGameMomentsBean

class GameMomentsMF(mContext: Context) : MarqueeFactory<AppCompatTextView, LuckTimeGameMomentsBean>(mContext) {
    private val inflater = LayoutInflater.from(mContext)

    override fun generateMarqueeItemView(data: LuckTimeGameMomentsBean): AppCompatTextView {
        // The layout's root must be an AppCompatTextView for this cast. Inflating with a null
        // parent drops the root's layout_ attributes.
        val mView = inflater.inflate(R.layout.challenge_luck_time_game_moments, null) as AppCompatTextView
        mView.findViewById<TextView>(R.id.mLuckTimeGameMomentsText)
            .text = data.info
        return mView
    }
}
