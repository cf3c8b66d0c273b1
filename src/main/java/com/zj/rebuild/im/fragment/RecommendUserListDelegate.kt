/*
 * Supplies recommended users to a RequestListHelper. request fetches a page at the offset ranking,
 * transform turns it into rows headed by one Header row, and itemLayoutId and bind pick each row's
 * layout and fill it. ranking grows by 10 after every non-empty page. A successful empty page
 * replays the previous successful page and resets ranking to 0, so repeated requests cycle through
 * the list.
 */
package com.zj.rebuild.im.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.isFullPath
import com.zj.provider.service.im.IMRecommendUserInfo
import com.zj.provider.service.im.api.IMApi
import com.zj.rebuild.R
import com.zj.rebuild.personal.upload.RequestListDelegate

class RecommendUserListDelegate : RequestListDelegate<RecommendModel> {

    /**
     * Result of the previous successful request, replayed once a successful page comes back empty.
     */
    private var lastList:List<IMRecommendUserInfo>?=null
    /**
     * Offset sent to getRecommendUserList: 0, 10, 20, and so on.
     */
    var ranking = 0

    private fun bindRecommendUser(view: View, data: IMRecommendUserInfo) {
        val avatar = view.findViewById<ImageView>(R.id.im_recommend_user_avatar)
        val username = view.findViewById<TextView>(R.id.im_recommend_user_username)
        val info = view.findViewById<TextView>(R.id.im_recommend_user_info)

        // A null or empty logo stays "", so Glide shows the placeholder; a full path is used as
        // is, and any other value is completed by getCompleteImageUrl.
        val logo = (data.logo ?: "").let {
            if (it.isEmpty()) "" else {
                if (it.isFullPath()) it else getCompleteImageUrl(it)
            }
        }

        Glide.with(avatar)
            .load(logo)
            .placeholder(R.drawable.default_avatar)
            .circleCrop()
            .into(avatar)

        username.text = data.groupName
        info.text = data.description
    }

    private fun bindUser(view: View, data: IMRecommendUserInfo) {
        bindRecommendUser(view, data)
    }

    private fun transform(list: List<IMRecommendUserInfo>?): List<RecommendModel> {
        // A Header row always comes first, so a null or failed result still yields one header row.
        return listOf(RecommendModel.Header) + (list ?: emptyList()).filterNotNull()
            .map { RecommendModel.User(it) }
    }

    override fun request(refresh: Boolean, response: (isSuccess: Boolean, list: List<RecommendModel>?) -> Unit) {


        // Trace: at ranking 10, a page of users moves ranking to 20 and calls back with it. A
        // later successful empty page skips the first callback, sends the previous page instead,
        // and sets ranking back to 0. A failure calls back with a header-only list and keeps
        // ranking and lastList.
        IMApi.getRecommendUserList(ranking) { isSuccess, data ->

            //拿到数据就下一页
            if (!data.isNullOrEmpty()) ranking += 10

            //第一页、请求失败或者拿到了数据 触发回调
            if (ranking == 0 || !isSuccess || !data.isNullOrEmpty()) response(isSuccess, transform(data))

            //已经没有更多数据，回传上一次的数据并从0开始重新请求
            if (isSuccess && data != null && data.isEmpty()) {
                response(isSuccess,transform(lastList))
                ranking = 0
            }

            // Runs after the replay above, so the replay sees the previous page, not the empty
            // one.
            if (isSuccess) lastList = data

        }
    }

    override fun bind(holder: RecyclerView.ViewHolder, position: Int, data: RecommendModel) {
        // Header rows have nothing to fill; their layout alone is enough.
        when (data) {
            is RecommendModel.User -> bindUser(holder.itemView, data.user)
        }
    }

    override fun itemLayoutId(data: RecommendModel): Int {
        return when (data) {
            is RecommendModel.Header -> R.layout.im_item_recommend_header
            is RecommendModel.User -> R.layout.im_item_recommend_user
        }
    }

}
