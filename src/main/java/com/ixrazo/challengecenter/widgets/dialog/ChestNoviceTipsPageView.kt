package com.ixrazo.challengecenter.widgets.dialog

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.data.protocol.ChestNoviceChestBean
import com.ixrazo.challengecenter.ui.adapter.ChestNoviceChestAdapter

/**
 * The rewards tab's tips for a new user: the chests it holds, from the best down. Its button
 * closes the tips for good (LoginUtils.isChallengeDialogShow).
 */
class ChestNoviceTipsPageView(context: Context) : MyBaseDialogView(context) {

    override fun getLayoutId(): Int = R.layout.challenge_chest_novice_tips_page_layout

    override fun initViews() {
        val adapter = ChestNoviceChestAdapter()
        findViewById<RecyclerView>(R.id.mChestNoviceTipsList).apply {
            layoutManager = GridLayoutManager(context, 4)
            this.adapter = adapter
        }
        adapter.setNewData(listOf(
            ChestNoviceChestBean(R.mipmap.ic_store_legend_chest_pic, context.getString(R.string.Diamond_chest)),
            ChestNoviceChestBean(R.mipmap.ic_store_gold_chest_pic, context.getString(R.string.Gold_chest)),
            ChestNoviceChestBean(R.mipmap.ic_store_silver_chest_pic, context.getString(R.string.Silver_chest)),
            ChestNoviceChestBean(R.mipmap.ic_store_copper_chest_pic, context.getString(R.string.Bronze_chest))))
    }

    override fun initListeners() {
        findViewById<AppCompatTextView>(R.id.mChestNoviceTipsBtn).setOnClickListener {
            LoginUtils.isChallengeDialogShow = false
            dismiss()
        }
    }
}
