/*
 * Shows a paged three-column grid of items fetched with IMApi.getRecommendMoreVList.
 * RecommendMoreVHelper drives the list, and this activity acts as its delegate by supplying
 * request, itemLayoutId and bind. request tracks which page to fetch next in mPageNum. Each cell
 * shows an avatar, a nickname, the first label of type 1 and a follow toggle. The toggle calls
 * PersonalApi and posts a FollowStateEvent, and tapping the avatar opens ConversationActivity.
 */
package com.zj.rebuild.im.act

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.isFullPath
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.loading.BaseLoadingView
import com.zj.provider.base.RBaseActivity
import com.zj.provider.common.widget.customview.FollowButton
import com.zj.provider.service.im.IMRecommendMoreVInfo
import com.zj.provider.service.im.api.IMApi
import com.zj.provider.service.personal.PersonalApi
import com.zj.rebuild.R
import com.zj.rebuild.personal.upload.RequestListDelegate
import com.zj.rebuild.personal.upload.RequestListHelper
import com.zj.rebuild.youtube.search.SearchMainActivity
import com.zj.views.list.refresh.layout.RefreshLayout
import java.util.Locale

class RecommendMoreV2Activity : RBaseActivity(),
    RequestListDelegate<IMRecommendMoreVInfo> {
    /**
     * Created with this activity as its RequestListDelegate, so the helper calls back into
     * request, itemLayoutId and bind below.
     */
    private val requestListHelper = RecommendMoreVHelper()
    private var mRefreshView: RefreshLayout? = null
    private var rvContent: RecyclerView? = null
    private var vBack: View? = null
    private var blvLoading: BaseLoadingView? = null
    private var imgSearch: AppCompatImageView? = null
    private var llLayout: LinearLayout? = null
    /**
     * Next page to ask for on load-more. It is 0 until the first successful load and only advances
     * when a request succeeds.
     */
    private var mPageNum = 0

    override fun getContentId(): Int {
        return R.layout.im_act_v_recommend_list_activity
    }

    override fun initView() {
        vBack = find(R.id.im_act_recommend_more_v_back)
        imgSearch = find(R.id.im_act_v_recommend_icon_search)
        blvLoading = find(R.id.im_act_recommend_more_blv)
        rvContent = find(R.id.im_act_v_recommend_rv_content)
        llLayout = find(R.id.im_commend_layout_ll)
        mRefreshView = find(R.id.im_act_recommend_refresh_layout)
        val refreshView = mRefreshView
        // The helper is wired up only if the recycler view was found; otherwise no list or loading
        // state is driven.
        rvContent?.let { requestListHelper.initView(it, refreshView, blvLoading, true, true) }

    }

    override fun initListener() {
        vBack?.setOnClickListener { finish() }
        imgSearch?.setOnClickListener { startActivity(Intent(this, SearchMainActivity::class.java)) }
    }

    override fun request(refresh: Boolean, response: (Boolean, List<IMRecommendMoreVInfo>) -> Unit) {
        // Example: a refresh asks for page 0 and, on success, sets mPageNum to 1. The next
        // load-more asks for page 1 and, on success, sets it to 2. A failed request leaves
        // mPageNum unchanged, so a retry asks for the same page again.
        val pageNum = if (refresh) 0 else mPageNum
        IMApi.getRecommendMoreVList(pageNum){ success, data ->
            if (success) mPageNum = if (refresh) 1 else mPageNum + 1
            // A null payload reaches the helper as an empty list, so the callback always receives
            // a non-null list.
            response(success, data ?: emptyList())
        }
    }

    override fun itemLayoutId(data: IMRecommendMoreVInfo): Int {
        return R.layout.im_item_recommend_more_v
    }

    override fun bind(holder: RecyclerView.ViewHolder, position: Int, data: IMRecommendMoreVInfo) {
        val itemView = holder.itemView
        val imgAvatar = itemView.findViewById<AppCompatImageView>(R.id.im_recommend_v_img_avatar)
        val tvNickname = itemView.findViewById<AppCompatTextView>(R.id.im_recommend_v_nickname)
        val tvSort = itemView.findViewById<AppCompatTextView>(R.id.im_recommend_v_tv_sort)
        val tvFollow = itemView.findViewById<AppCompatTextView>(R.id.im_recommend_v_tv_follow)
        //加载头像
        val logoStr = if (data.logo.isNullOrEmpty()) {
            ""
        } else {
            // A logo that is already a full path is used as is; any other logo is expanded with
            // getCompleteImageUrl. A null or empty logo becomes an empty string.
            if (data.logo?.isFullPath() == true) data.logo
            else data.logo?.getCompleteImageUrl()
        }
        // memberIsMe is read as the follow state: true shows the followed label, while false or
        // null shows follow. Both branches set text and background because cell views are reused.
        if (data.memberIsMe == true) {
            tvFollow.text = getString(R.string.im_followed).uppercase(Locale.getDefault())
            tvFollow.setBackgroundResource(R.drawable.im_recommend_v_bt_following_bg)
        } else if (data.memberIsMe == false || data.memberIsMe == null) {
            tvFollow.text = getString(R.string.im_follow).uppercase(Locale.getDefault())
            tvFollow.setBackgroundResource(R.drawable.im_recommend_v_bt_follow_bg)
        }
        // The listener is reassigned on every bind so it captures the item currently shown in this
        // cell.
        tvFollow.setOnClickListener {
           follow(data,tvFollow)
        }
        Glide.with(imgAvatar)
            .load(logoStr)
            .placeholder(R.drawable.default_avatar)
            .circleCrop()
            .into(imgAvatar)
        tvNickname.text = data.userName
        //显示类型为 1 的标签
        tvSort.visibility = View.VISIBLE
        // Cleared first so a reused cell does not keep the previous item's label.
        tvSort.text = ""
        data.lableList?.let { list ->
            if (list.isNotEmpty()) {
                // Picks the first label whose labelType prints as "1". For example, types [2, 1,
                // 1] show the second entry's label. If none match, the text stays empty and the
                // view is hidden below.
                for (index in 1..list.size) {
                    val lableListInfo = list[index - 1]
                    if (lableListInfo.labelType.toString() == "1") {
                        tvSort.text = lableListInfo.label
                        break
                    }
                    if (index == list.size) {
                        break
                    }
                }
            }
        }
        if (tvSort.text == "") {
            tvSort.visibility = View.GONE
        }
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // setMargins takes pixels. The nickname gets a 5 px top margin when the label is shown and
        // 60 px when it is hidden.
        params.setMargins(0, if (tvSort.visibility == View.VISIBLE) 5 else 60, 0, 0)
        params.gravity = Gravity.CENTER
        tvNickname.layoutParams = params

        imgAvatar.setOnClickListener {
            goConversation(data)
        }
    }

    inner class RecommendMoreVHelper : RequestListHelper<IMRecommendMoreVInfo>(this) {
        override fun layoutManager(context: Context): RecyclerView.LayoutManager {
            // Lays the items out in three columns.
            return GridLayoutManager(context, 3)
        }
    }

    fun goConversation(module: IMRecommendMoreVInfo?) {
        val toUserId = module?.userId
        val groupId = module?.groupId
        val groupName = module?.groupName

        // The conversation opens only when user id, group id and group name are all non-null;
        // otherwise the tap does nothing.
        if (toUserId != null && groupId != null && groupName != null) {
            ConversationActivity.start(
                this,
                toUserId,
                groupId,
                groupName,
                module?.memberIsMe,
                null, null, null
            )
        }
    }

    fun follow(module: IMRecommendMoreVInfo?, tvFollow:  AppCompatTextView) {
        // 1 = follow, 0 = unfollow
        val relationship = if (module?.memberIsMe != true) 1 else 0
        // No request is made when userId is null.
        module?.userId?.toInt()?.let {
            PersonalApi.setUserRelationshipFollow(it, relationship) { isSuccess ->
                if (isSuccess) {
                    // Writes the new state back onto the item so that a later bind of this item
                    // shows it.
                    module.memberIsMe = relationship == 1
                    if (module.memberIsMe == true) {
                        ToastUtils.showToast(this, getString(R.string.follow_success), Toast.LENGTH_SHORT)
                        tvFollow.text = getString(R.string.Following)
                        tvFollow.setBackgroundResource(R.drawable.im_recommend_v_bt_following_bg)
                        // A successful follow goes straight on to open the conversation.
                        goConversation(module)
                    } else {
                        tvFollow.text = getString(R.string.im_follow)
                        tvFollow.setBackgroundResource(R.drawable.im_recommend_v_bt_follow_bg)
                    }
                }
                // Posted after both success and failure, carrying the requested relationship and
                // the numeric user id.
                Bus.send(FollowButton.FollowStateEvent(relationship, it))
                if (!isSuccess) {
                    ToastUtils.showAccountToast(
                        this,
                        com.zj.provider.R.string.Network_error_Please_try_again_later
                    )
                }
            }
        }
    }
}
