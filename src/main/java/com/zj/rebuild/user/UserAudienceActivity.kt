/*
 * Shows a paged list of the user's audience records. The activity asks UserInfoApi for data on
 * start, on pull-to-refresh, on load-more and on a tap of the loading view. The callback either
 * shows an empty or error state or passes the rows to the nested adapter. A refresh replaces the
 * adapter's list, while a load-more appends to it and tells the refresh layout there is no more
 * data. The adapter binds each record to a circular avatar and a line with the user name coloured;
 * tapping the avatar logs a click event and opens a personal info screen for that user.
 */
package com.zj.rebuild.user

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.loading.DisplayMode
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.home.user.UserInfoApi
import com.zj.provider.service.home.user.bean.UserAudienceRecordItem
import com.zj.rebuild.R
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.ut.DPUtils
import kotlinx.android.synthetic.main.activity_user_audience.*

@PageName("audience_detail")
class UserAudienceActivity : RBaseActivity() {

    override fun getContentId(): Int = R.layout.activity_user_audience

    // Created on first access; initView attaches it to the recycler.
    internal val mAdapter: AudienceAdapter by lazy {
        AudienceAdapter(this)
    }

    override fun initData() {
        super.initData()
        mLoading?.setMode(DisplayMode.LOADING)
        getAudienceList(true)
    }

    override fun initListener() {
        super.initListener()
        mToolbarLeft?.setOnClickListener {
            onBackPressed()
        }
        mRefresh?.setOnRefreshListener {
            getAudienceList(true)
        }
        mRefresh?.setOnLoadMoreListener {
            getAudienceList(false)
        }
        // A tap on the loading view, for example on the no-network state, shows the spinner again
        // and repeats the first request as a refresh.
        mLoading?.setOnTapListener {
            mLoading?.setMode(DisplayMode.LOADING)
            getAudienceList(true)
        }
    }

    override fun initView() {
        super.initView()
        setSupportActionBar(mToolbar)
        mToolbarTitle?.text = getString(R.string.your_audience)
        mRecycler?.adapter = mAdapter
    }

    // The flag goes to the API unchanged and also chooses which finish call ends the gesture and
    // whether rows replace or extend the list.
    private fun getAudienceList(refresh: Boolean) {
        UserInfoApi.getUserAudienceList(refresh) { success, data, t ->
            if (refresh) {
                mRefresh?.finishRefresh()
            } else {
                mRefresh?.finishLoadMore()
            }
            // Empty and error states are used only while the adapter has no rows; with 10 rows
            // shown, a failed load-more skips this block and leaves those rows visible.
            if (mAdapter.itemCount == 0) {
                if (!success) {
                    mLoading?.setMode(DisplayMode.NO_NETWORK)
                    return@getUserAudienceList
                }
                if (data.isNullOrEmpty()) {
                    mLoading?.setMode(DisplayMode.NO_DATA)
                    return@getUserAudienceList
                }
            }

            // Any load-more that reaches this point, with or without new rows, turns further
            // load-more off.
            if (!refresh) {
                mRefresh?.setNoMoreData(true)
            }
            mLoading?.setMode(DisplayMode.NONE)
            data?.let {
                if (!refresh) {
                    mAdapter.addData(it)
                } else {
                    mAdapter.setData(it)
                }
            }
        }
    }

    class AudienceAdapter(
        private val context: Context
        ) : RecyclerView.Adapter<AudienceAdapter.ViewHolder>() {

        /**
         * setData stores the caller's list object itself, and addData appends to that same object
         * in place.
         */
        var list: List<UserAudienceRecordItem> = ArrayList()

        @SuppressLint("InflateParams")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflate = LayoutInflater.from(context).inflate(R.layout.item_audience, parent, false)
            return ViewHolder(inflate)
        }

        override fun getItemCount(): Int = list.size

        fun setData(list: List<UserAudienceRecordItem>) {
            this.list = list
            notifyDataSetChanged()
        }

        fun addData(list: List<UserAudienceRecordItem>) {
            // Read before appending, so with 10 rows lastIndex is 9 and adding 5 notifies
            // positions 10 to 14.
            val startIndex = this.list.lastIndex
            // An empty page appends nothing and sends no notification.
            if (list.isEmpty()) return
            (this.list as MutableList).addAll(list)
            notifyItemRangeInserted(startIndex + 1, list.size)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list[position]

            // The avatar path is completed into a full URL, loaded at a 56dp size, cropped to a
            // circle, with the default avatar shown meanwhile.
            Glide.with(context)
                .load(item.avatar.getCompleteImageUrl())
                .override(DPUtils.dp2px(56f))
                .placeholder(R.drawable.default_avatar)
                .circleCrop()
                .into(holder.headImage)
            val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_fea30f))
            val text = context.getString(R.string.item_audience_content, item.userName)
            val spannableString = SpannableString(text)
            // The first match of the name in the formatted text is coloured; a null name searches
            // for an empty string, giving index 0 and a zero-length span.
            val indexOf = spannableString.indexOf(item.userName ?: "")
            spannableString.setSpan(foregroundColorSpan, indexOf, indexOf + (item.userName?.length
                ?: 0), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.content.text = spannableString
            holder.headImage.setOnClickListener {
                val sourceName =  "video_user_head"
                // The event sends the user id as a string in its extra fields.
                SensorUtils.addElementClickEvent(sourceName, "audience_detail", others = *arrayOf("userId" to item.userId.toString()))
                // The target screen is opened by class name, with the user id passed under
                // target_user_id.
                it.context.startAct("com.zj.rebuild.personal.PersonalInfoActivity", "target_user_id" to item.userId)
            }
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val headImage: ImageView = itemView.findViewById(R.id.item_audience_image)
            val content: TextView = itemView.findViewById(R.id.item_audience_text)
        }

    }
}
