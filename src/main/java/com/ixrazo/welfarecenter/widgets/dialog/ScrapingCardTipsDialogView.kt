/*
 * Shows scratch-card tips in a vertical list above a play-now button. Pressing that button records
 * this card's name in LoginUtils.isShowScrapingCardTips when the isShowDialogTips check box is
 * ticked, and then dismisses. The adapter and layout manager are created lazily on first use.
 * initData fills the adapter, and initView attaches both the adapter and the layout manager to the
 * same RecyclerView.
 */
package com.ixrazo.welfarecenter.widgets.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.welfarecenter.R
import com.ixrazo.welfarecenter.data.protocol.CardDetailsTipsBean
import com.ixrazo.welfarecenter.ui.adapter.ScrapingCardTipsAdapter

class ScrapingCardTipsDialogView(
    context: Context,
    val mCardDetailsTipsList: List<CardDetailsTipsBean>,
    val name: String
) : MyBaseNoDissmissDialogView(context), View.OnClickListener {

    private val mAdapter: ScrapingCardTipsAdapter by lazy { ScrapingCardTipsAdapter() }
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(context) }

    override fun initListener() {
        findViewById<Button>(R.id.mCardTipsPlayNow).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.welfare_scraping_card_tips_layout
    }

    override fun initData() {
        // addData appends, so the tips appear in the order of the given list.
        mAdapter.addData(mCardDetailsTipsList)
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.mCardTipsRecyclerView).apply {
            // Inside apply, a bare layoutManager would name the RecyclerView's own property, so
            // the dialog's field needs the qualified this.
            layoutManager = this@ScrapingCardTipsDialogView.layoutManager
        }
        findViewById<RecyclerView>(R.id.mCardTipsRecyclerView).apply {
            adapter = mAdapter
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCardTipsPlayNow -> {
                val isChecked = findViewById<CheckBox>(R.id.isShowDialogTips).isChecked
                if (isChecked) {
                    // Names are appended after a bar and never deduplicated: with "|gold" stored,
                    // ticking the box for "silver" gives "|gold|silver", and ticking it again for
                    // "gold" adds a second "|gold".
                    LoginUtils.isShowScrapingCardTips += "|$name"
                }
                dismiss()
            }
            else -> {
            }
        }
    }

}
