/*
 * Shows recommended entries as a list of circular avatars with user names, and hides the whole
 * section when the list is empty. Data comes from the list cached on cInfo, or else from
 * IMApi.getRecommendVList. onSetData then reloads, hides or shows the section. Tapping an entry
 * opens a conversation, and the "more" view opens a longer list screen.
 */
package com.zj.rebuild.partition.component

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.zj.provider.service.im.IMRecommendMoreVInfo
import com.zj.provider.service.im.api.IMApi
import com.zj.rebuild.R
import com.zj.rebuild.im.act.ConversationActivity
import com.zj.rebuild.im.act.RecommendMoreV2Activity
import com.zj.views.list.holders.BaseViewHolder

/**
 * 发现界面-拍拍榜
 */
@SuppressLint("ViewConstructor")
class ClapHouseComponent(
    context: Context,
    type: Int,
) : EmptyRecyclerComponent<IMRecommendMoreVInfo>(context, type) {

    companion object {
        /**
         * Shared by every instance: when set, the next onSetData ignores its data and requests
         * fresh data instead.
         */
        var refresh = false
    }

    private val itemLayoutId = R.layout.item_discover_hot

    private fun hideView() {
        recyclerView?.visibility = View.GONE
        // The ?. lookups skip a header or divider view that isn't found.
        R.id.discover_clap_house_top_layout.findView<View?>()?.visibility = View.GONE
        R.id.discover_clap_house_line.findView<View?>()?.visibility = View.GONE
    }

    override fun bindItem(holder: BaseViewHolder<IMRecommendMoreVInfo>?, position: Int, module: IMRecommendMoreVInfo?) {
        holder?.getView<ImageView>(R.id.discover_clap_house_iv_img)?.run {
            // Loads the logo circle-cropped, with default_avatar as the placeholder.
            Glide.with(this)
                .load(module?.logo)
                .placeholder(R.drawable.default_avatar)
                .circleCrop().into(this)
        }

        holder?.getView<TextView>(R.id.discover_clap_house_tv_name)?.run {
            text = module?.userName
        }
    }

    override fun cachedList(): List<IMRecommendMoreVInfo?>? {
        // A null return when cInfo is absent makes the base class fall back to adapter data or a
        // request.
        cInfo?.run {
            return clapHouseItems
        }
        return null
    }

    override fun getItemLayoutId(): Int {
        return itemLayoutId
    }

    override fun getLayoutId(): Int {
        return R.layout.component_clap_house
    }

    override fun initView() {
        recyclerView = R.id.discover_clap_house_erv.findView()
        R.id.discover_clap_house_recommend_more.findView<View>()
            .setOnClickListener {
                StartActivityUtils.internalStartActivity(context, RecommendMoreV2Activity::class.java)
            }
    }

    override fun onItemClick(position: Int, v: View?, m: IMRecommendMoreVInfo?) {
        val userId = m?.userId
        val groupId = m?.groupId
        val groupName = m?.groupName
        // Opens a conversation only when both ids are present; groupName may be null. A tap on an
        // entry missing either id does nothing.
        if (userId != null && groupId != null) {
            ConversationActivity.start(context, userId, groupId, groupName, null, null, null, null)
        }
    }

    override fun request(response: (List<IMRecommendMoreVInfo?>?) -> Unit) {
        // The list is stored on cInfo before response, so a later initData can reuse it without a
        // request.
        IMApi.getRecommendVList { _, list ->
            cInfo?.clapHouseItems = list
            response(list)
        }
    }

    override fun onSetData(data: List<IMRecommendMoreVInfo?>?, pl: Any?) {
        // refresh is checked first, so it wins even over empty data. Only a non-null empty list
        // hides the section; a null list takes the show branch.
        if (refresh) {
            updateData()
        } else if (data?.isEmpty() == true) {
            hideView()
        } else {
            recyclerView?.visibility = View.VISIBLE
            R.id.discover_clap_house_top_layout.findView<View?>()?.visibility = View.VISIBLE
            R.id.discover_clap_house_line.findView<View?>()?.visibility = View.VISIBLE
            super.onSetData(data, pl)
        }
        // Cleared whichever branch ran, so one setting of refresh causes one reload.
        refresh = false
    }

}
