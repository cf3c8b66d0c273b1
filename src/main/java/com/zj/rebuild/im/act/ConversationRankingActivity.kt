/*
 * Shows a paged ranking list for one group: the companion starter passes a group id and an owner
 * id as intent extras, which are read back lazily. RequestListHelper gets this activity as its
 * delegate and the screen's recycler, refresh and loading views. It then calls request to fetch
 * each page from IMApi and bind to fill every row of the single item layout.
 */
package com.zj.rebuild.im.act

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.ext.getColor
import com.ixrazo.baselibrary.ext.getDrawable
import com.ixrazo.baselibrary.ext.setAccentColor
import com.ixrazo.baselibrary.ext.setDrawables
import com.ixrazo.baselibrary.ext.router.parseIntent2
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.analytic.CAUtl
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.im.ConversationRankingInfo
import com.zj.provider.service.im.api.IMApi
import com.zj.rebuild.R
import com.zj.rebuild.personal.upload.RequestListDelegate
import com.zj.rebuild.personal.upload.RequestListHelper

class ConversationRankingActivity : RBaseActivity(), RequestListDelegate<ConversationRankingInfo> {
    companion object {
        /**
         * Both ids travel as intent extras under the keys "data0" and "data1" and are read back
         * through parseIntent2 in the lazy properties below.
         */
        fun start(context: Context, groupId: Long, ownerId: Int) {
            StartActivityUtils.internalStartActivity(context, ConversationRankingActivity::class.java, "data0" to groupId, "data1" to ownerId)
        }
    }

    override fun getContentId() = R.layout.im_act_conversation_ranking

    /**
     * Built at construction with this activity as its delegate, so request, bind and itemLayoutId
     * are its callbacks; its views are attached only later in initView.
     */
    private val helper = RequestListHelper<ConversationRankingInfo>(this)

    /**
     * A missing (null) extra falls back to 0 rather than failing, and the same fallback applies to
     * ownerId.
     */
    private val groupId: Long by lazy { intent.parseIntent2<Any, Any>().model1 as Long? ?: 0 }
    private val ownerId: Int by lazy { intent.parseIntent2<Any, Any>().model2 as Int? ?: 0 }

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.im_conversation_ranking_back).run {
            setOnClickListener { onBackPressed() }
            setAccentColor(R.color.white.getColor())
        }

        // The helper receives the recycler view, the refresh layout and the loading view found in
        // the content layout set by getContentId.
        helper.initView(findViewById(R.id.im_conversation_ranking_recycler_view), findViewById(R.id.im_conversation_ranking_refresh_layout), findViewById(R.id.im_conversation_ranking_loading_view), true, false)
    }

    override fun onStart() {
        // The page name is recorded before the base onStart runs, on every start, including a
        // return from the background.
        CAUtl.startPage("ClapHouse_Ranking")
        super.onStart()
    }

    override fun request(refresh: Boolean, response: (Boolean, List<ConversationRankingInfo>) -> Unit) {
        helper.adapter.list.run {
            // paging continues from the rank of the last loaded entry
            val offset = if (refresh) 0 else lastOrNull()?.rank ?: 0
            IMApi.getConversationRanking(groupId, offset, response)
        }
    }

    override fun bind(holder: RecyclerView.ViewHolder, pos: Int, data: ConversationRankingInfo) {
        val bg = holder.itemView.findViewById<ImageView>(R.id.im_item_conversation_ranking_image)
        val text = holder.itemView.findViewById<TextView>(R.id.im_item_conversation_ranking_text)
        val avatar = holder.itemView.findViewById<ImageView>(R.id.im_item_conversation_ranking_avatar)
        val username = holder.itemView.findViewById<TextView>(R.id.im_item_conversation_ranking_username)
        val starNumber = holder.itemView.findViewById<TextView>(R.id.im_item_conversation_ranking_star_number)

        // Rows are recycled, so every branch sets both the medal image's visibility and the text:
        // ranks 1 to 3 show a medal and blank the text, while rank 7 hides the image and shows
        // "7".
        when (data.rank) {
            1 -> {
                bg.setImageResource(R.mipmap.im_conversation_ranking_no1)
                text.text = ""
                bg.visibility = View.VISIBLE
            }
            2 -> {
                bg.setImageResource(R.mipmap.im_conversation_ranking_no2)
                text.text = ""
                bg.visibility = View.VISIBLE
            }
            3 -> {
                bg.setImageResource(R.mipmap.im_conversation_ranking_no3)
                text.text = ""
                bg.visibility = View.VISIBLE
            }
            else -> {
                bg.visibility = View.GONE
                text.text = data.rank.toString()
            }
        }

        username.text = data.userName
        starNumber.text = data.sparkNum.toString()
        // Passes null for all four positions, so the name row carries no compound icon.
        username.setDrawables(null, null, null, null)
        avatar.run { Glide.with(this).load(data.avatar).placeholder(R.drawable.default_avatar).circleCrop().into(this) }
        // The icon beside the count is the spark when the group owner is the logged-in user, and
        // the diamond for everyone else.
        starNumber.setDrawables(
                null,
                (if (ownerId == LoginUtils.getUserId()) R.mipmap.im_item_conversation_ranking_spark else R.mipmap.im_create_question_diamond).getDrawable(),
                null,
                null
        )
    }

    override fun itemLayoutId(data: ConversationRankingInfo) = R.layout.im_item_conversation_ranking
}
