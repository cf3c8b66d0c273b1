/*
 * Shows recommended users in a RecyclerView, either as rows with a horizontal list of their videos
 * or as plain rows with a description, chosen once by withVideoUrl. setNewData replaces the list
 * and forgets all follow states. onBindViewHolder draws each row and wires its follow button,
 * whose callback updates the follower count and the local follow-state map. It then rebinds only
 * that row with a payload that stops the bind after the count and button, so the avatar, name and
 * video list are not reloaded.
 */
package com.zj.rebuild.follow.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.StringUtils
import com.zj.provider.common.widget.customview.FollowButton
import com.zj.provider.service.home.follow.RecommendUserInfo
import com.zj.rebuild.R

class RecommendFollowAdapter constructor(
    val context: Context,
    private val withVideoUrl: Boolean = false
) : RecyclerView.Adapter<RecommendFollowAdapter.FollowUserHolder>() {


    private var mData: MutableList<RecommendUserInfo> = mutableListOf()
    /**
     * Follow state keyed by author id as a string. Only the follow button callback sets it, a
     * missing key counts as not followed, and setNewData clears it.
     */
    private var mFollowStateArray = hashMapOf<String, Boolean>()
    /**
     * One pool shared by every row's inner video list, so video item views can be reused across
     * rows.
     */
    private var mVideoRecyclerPool = RecyclerView.RecycledViewPool()
    /**
     * Payload markers checked with contains in the partial bind: loadOnlyFollowState limits a
     * rebind to the count and button, and refreshState also scrolls the inner list back to its
     * start.
     */
    private var loadOnlyFollowState = "loadOnlyFollowState"
    private var refreshState = "refreshState"

    /**
     * With no introduction, the name gets bias 1.0 and the fan count gets bias 0.0; with an
     * introduction, both get 0.5. The return keeps the second pair from overwriting the first.
     */
    private fun centerDisplayIfNeed(holder: FollowUserHolder, item: RecommendUserInfo) {
        val userNameParam = holder.userName.layoutParams as ConstraintLayout.LayoutParams
        val fansParam = holder.userFansNum.layoutParams as ConstraintLayout.LayoutParams

        if (item.introduction.isNullOrEmpty()) {
            userNameParam.verticalBias = 1.0f
            fansParam.verticalBias = 0.0f
            return
        }
        userNameParam.verticalBias = 0.5f
        fansParam.verticalBias = 0.5f

    }

    /**
     * Logs an analytics click on a user head from the follow list.
     */
    private fun enterPersonDetail(item: RecommendUserInfo) {
        SensorUtils.addElementClickEvent("video_user_head", "follow")
        val toUserId = item.authorId
        if (!TextUtils.equals(toUserId, LoginUtils.userId.toString())) {

        }
    }

    /**
     * Replaces the list: the old rows are reported removed and the new ones inserted.
     */
    fun setNewData(data: List<RecommendUserInfo>) {
        // The old size is read before clearing, so the removal covers exactly the rows that were
        // shown. For example, 5 old and 3 new rows give remove(0, 5) then insert(0, 3).
        val oldSize = mData.size
        mData.clear()
        notifyItemRangeRemoved(0, oldSize)
        mData.addAll(data)
        mFollowStateArray.clear()
        notifyItemRangeInserted(0, data.size)
    }

    @SuppressLint("SetTextI18n")
    private fun setUpUserFansNum(item: RecommendUserInfo, holder: FollowUserHolder) {
        // In the video layout the num2k count gets a space and the localized Follower string;
        // otherwise only the count is shown.
        if (withVideoUrl) {
            holder.userFansNum.text = StringUtils.num2k(item.followedNum) + " " + context.getString(R.string.Follower)
        } else {
            holder.userFansNum.text = StringUtils.num2k(item.followedNum)
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowUserHolder {
        val itemView: View = if (withVideoUrl) {
            LayoutInflater.from(context).inflate(R.layout.item_follow_users_with_video, parent, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.item_follow_users_without_video, parent, false)
        }

        return FollowUserHolder(itemView)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * A full bind goes through the payload version with an empty list, so every step runs.
     */
    override fun onBindViewHolder(holder: FollowUserHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: FollowUserHolder, position: Int, payloads: MutableList<Any>) {
        val item = mData[position]
        // A null author id is looked up as "0". After setNewData the map is empty, so every button
        // starts at state 0.
        val value = mFollowStateArray[item.authorId ?: "0"] == true
        setUpUserFansNum(item, holder)
        holder.followButton.followState = if (value) 1 else 0
        // A follow-state-only rebind stops here, after the count and button are refreshed.
        if (payloads.contains(loadOnlyFollowState)) {
            return
        }
        Glide.with(context).load(item.avatar.getCompleteImageUrl())
            .placeholder(R.drawable.default_avatar)
            .transform(CircleCrop())
            .into(holder.headImage)
        holder.userName.text = item.nickName

        if (withVideoUrl) {
            if (payloads.contains(refreshState)) {
                //刷新状态下，recyclerView定位
                holder.videoRecycler?.scrollToPosition(0)
            }
            item.videoInfoList?.let {
                // The inner list is given new videos only when the item has a video list.
                if (holder.videoRecycler?.adapter is RecommendUserVideoAdapter) {
                    (holder.videoRecycler?.adapter as? RecommendUserVideoAdapter)?.setNewData(it)
                }
            }

            holder.headImage.setOnClickListener {
                enterPersonDetail(item)
            }
        } else {
            holder.itemView.setOnClickListener { enterPersonDetail(item) }
            holder.userDesc?.text = item.introduction
            holder.userDesc?.setNotGone(!item.introduction.isNullOrEmpty())
            centerDisplayIfNeed(holder, item)
        }

        val followButtonType = "follow"
        // A null author id is passed to the button as 0.
        holder.followButton.config(followButtonType, item.authorId?.toInt() ?: 0, { followState, userId ->
                val index = mData.indexOfFirst { (it.authorId ?: "0") == userId.toString() }
                if (index < 0 || index >= mData.size) {
                    return@config
                }
                var count = mData[index].followedNum
                val countChange = if (followState == 1) 1 else -1
                count += countChange
                // The count moves by one and never goes below zero. For example, 0 followers and
                // an unfollow give -1, which is stored as 0.
                mData[index].followedNum = if (count < 0) 0 else count
                mFollowStateArray[userId.toString()] = (followState == 1) // 更新values状态
                // Passing the payload makes the rebind stop at the early return above.
                notifyItemChanged(
                    index,
                    loadOnlyFollowState
                )
            })
    }

    /**
     * userDesc and videoRecycler are nullable and always used through ?., since the inflated
     * layout may not contain them.
     */
    inner class FollowUserHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headImage: AppCompatImageView = itemView.findViewById(R.id.item_follow_users_head_image)
        val userName: AppCompatTextView = itemView.findViewById(R.id.item_follow_users_name)
        val userFansNum: AppCompatTextView = itemView.findViewById(R.id.item_follow_users_fans_num)
        val followButton: FollowButton = itemView.findViewById(R.id.item_follow_users_button)
        var userDesc: AppCompatTextView? = itemView.findViewById(R.id.item_follow_users_desc)
        var videoRecycler: RecyclerView? = itemView.findViewById(R.id.item_follow_users_recycler)

        init {
            // Runs once per holder: the inner list joins the shared pool, nested scrolling is
            // turned off, and it gets its own video adapter, which the bind later fills.
            videoRecycler?.setRecycledViewPool(mVideoRecyclerPool)
            videoRecycler?.setHasFixedSize(true)
            videoRecycler?.isNestedScrollingEnabled = false
            videoRecycler?.adapter = RecommendUserVideoAdapter(context)
        }
    }
}
