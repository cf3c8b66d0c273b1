/*
 * Shows a list of recommended group owners, ten per page, and switches to owner search results
 * while the search box holds text. getRecommendData fetches a page at the ranking offset and
 * caches it in dataList. search queries by keyword. Both feed setData, which sets the loading
 * view's mode and binds rows to the recycler. The text box decides which list is shown: replies
 * meant for the other mode are not shown, and clearing the box brings back the cached
 * recommendations. Tapping a row opens a conversation for that owner's group.
 */
package com.zj.rebuild.im.act

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.getDrawable
import com.ixrazo.baselibrary.ext.isFullPath
import com.ixrazo.baselibrary.ext.setDrawables
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.im.IMRecommendMoreVInfo
import com.zj.provider.service.im.api.IMApi
import com.zj.rebuild.R
import com.zj.views.list.adapters.BaseAdapterDataSet
import com.zj.views.list.holders.BaseViewHolder
import com.zj.views.list.views.EmptyRecyclerView

class SearchMoreOwnerActivity : RBaseActivity() {
    private var vBack: View? = null
    private var etSearch: AppCompatEditText? = null
    private var vCancel: View? = null
    private var vRecommendBar: View? = null
    private var vRotate: View? = null

    private var blvLoading: BaseLoadingView? = null
    private var rvContent: EmptyRecyclerView<IMRecommendMoreVInfo>? = null

    /**
     * Offset for the next recommendation request. It grows by 10 after each non-empty page and
     * goes back to 0 when a page comes back empty after an earlier success.
     */
    private var ranking = 0
    /**
     * Stays true once any non-empty page has arrived, so a later empty page counts as the end of
     * the list rather than as no data.
     */
    private var successRequest = false
    /**
     * The last non-empty recommendation page, kept so that clearing the search text can show it
     * again without a new request.
     */
    private var dataList : List<IMRecommendMoreVInfo> = ArrayList()

    private fun getRecommendData(){
        blvLoading?.setMode(DisplayMode.LOADING)
        // 获取群主推荐列表
        IMApi.getRecommendUserList(ranking){ isSuccess, data ->
            if(!isSuccess && etSearch?.text.isNullOrEmpty()){
                // A failed request only shows the no-network state while the box is empty, so a
                // recommendation error does not cover search results.
                blvLoading?.setMode(DisplayMode.NO_NETWORK)
            }
            if(isSuccess && data != null && data.isEmpty()){
                // An empty page after an earlier success means the offset ran past the end, so it
                // wraps to 0 and fetches again to cycle back to the first page. An empty result
                // before any success, or an empty first page, is shown as no data.
                if(successRequest && ranking != 0){
                    ranking = 0
                    // The recursion stops here, because with ranking at 0 an empty reply takes the
                    // else branch.
                    getRecommendData()
                }else{
                    blvLoading?.setMode(DisplayMode.NO_DATA)
                }

            }
            // For example, ranking 0 with a non-empty page becomes 10, so the next rotate tap asks
            // for offset 10. The page is always cached, but it is only shown when the box is
            // empty, so a late reply does not replace search results.
            if(isSuccess && data != null && data.isNotEmpty()){
                ranking += 10
                successRequest = true
                dataList = data.toMutableList()
                if(etSearch?.text.isNullOrEmpty()){
                    vRecommendBar?.visibility = View.VISIBLE
                    setData(dataList)
                }
            }
        }
    }
    private fun search(searchContent:String){
        blvLoading?.setMode(DisplayMode.LOADING)
        // Results that arrive after the box was cleared are dropped, because the text watcher has
        // already put the recommendations back.
        IMApi.searchOwner(searchContent){ isSuccess, data ->
            if(etSearch?.text.isNullOrEmpty()) return@searchOwner
            if(!isSuccess){
                blvLoading?.setMode(DisplayMode.NO_NETWORK)
            }else{
                setData(data)
            }
        }
    }
    /**
     * Chooses NO_DATA for null or empty input and NORMAL otherwise, then rebinds the recycler with
     * the same list in both cases, so an empty result also clears earlier rows.
     */
    private fun setData(data:List<IMRecommendMoreVInfo>?){
        if(data.isNullOrEmpty()){
            blvLoading?.setMode(DisplayMode.NO_DATA)
        }else{
            blvLoading?.setMode(DisplayMode.NORMAL)
        }
        rvContent?.setData(R.layout.im_item_recommend_user,false,data,object :
            BaseAdapterDataSet<IMRecommendMoreVInfo>(){
            override fun initData(
                holder: BaseViewHolder<IMRecommendMoreVInfo>?,
                position: Int,
                module: IMRecommendMoreVInfo?
            ) {
                // 绑定群主头像、用户名
                val ivAvatar = holder?.getView<ImageView>(R.id.im_recommend_user_avatar)
                val tvUserName = holder?.getView<TextView>(R.id.im_recommend_user_username)
                val tvGroupName = holder?.getView<TextView>(R.id.im_recommend_user_info)
                val avatarUrl = module?.logo ?: ""
                var avatar = ""
                // A full path is used as it is. A relative one is passed through
                // getCompleteImageUrl. When there is no logo, the avatar stays empty and the
                // placeholder is set on the request.
                if(avatarUrl.isNotEmpty()){
                    avatar = if( avatarUrl.isFullPath()){
                        avatarUrl
                    }else{
                        avatarUrl.getCompleteImageUrl()
                    }
                }
                if (ivAvatar != null) {
                    Glide.with(ivAvatar)
                        .load(avatar)
                        .placeholder(R.drawable.default_avatar)
                        .circleCrop()
                        .into(ivAvatar)
                }
                tvUserName?.text = module?.userName
                tvGroupName?.text = module?.groupName
                // Clears the leading icon when there is no group name, so a reused row does not
                // keep the icon from an earlier item.
                if(module?.groupName.isNullOrEmpty()){
                    tvGroupName?.setDrawables(null,null,null,null)
                }else{
                    val icon = R.mipmap.im_session_owner.getDrawable()
                    tvGroupName?.setDrawables(icon,null,null,null)
                }
            }

            override fun onItemClick(position: Int, v: View?, m: IMRecommendMoreVInfo?) {
                val userId  = m?.userId
                val groupId  = m?.groupId
                val groupName  = m?.groupName
                // The conversation opens only when user id, group id and group name are all
                // present; otherwise the tap does nothing.
                if(userId!=null && groupId!=null && groupName!=null){
                    ConversationActivity.start(this@SearchMoreOwnerActivity, userId, groupId, groupName, null, null, null, null)
                }
            }

        })
    }

    override fun getContentId() = R.layout.im_act_search_more_activity

    override fun initView() {
        vBack = find(R.id.im_act_search_more_v_back)
        etSearch = find(R.id.im_act_search_more_et_search)
        vCancel = find(R.id.im_act_search_more_tv_cancel)
        vRecommendBar = find(R.id.im_act_search_more_v_recommend_bar)
        vRotate = find(R.id.im_act_search_more_dtv_change)

        blvLoading = find(R.id.im_act_search_more_blv)
        rvContent = find(R.id.im_act_search_more_rv_content)
    }

    override fun initData() {
        // The first load uses offset 0.
        getRecommendData()
    }
    /**
     * Hides the keyboard on every touch anywhere on the screen, before normal dispatch goes on.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        KeyboardUtils.hideSoftInput(etSearch, this)
        return super.dispatchTouchEvent(ev)
    }
    override fun initListener() {
        vBack?.setOnClickListener { finish() }
        // Emptying the text fires afterTextChanged, which shows the recommendation list again.
        vCancel?.setOnClickListener {
            if(!etSearch?.text.isNullOrEmpty()){
                etSearch?.setText("")
            }
        }
        // Each tap fetches the next page from the current ranking offset.
        vRotate?.setOnClickListener {getRecommendData() }
        blvLoading?.setOnTapListener {  }

        etSearch?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(tv: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Hides the recommendation bar and starts a search only for non-empty text.
                // Returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val content = tv.text.toString()
                    KeyboardUtils.hideSoftInput(tv, this@SearchMoreOwnerActivity)
                    vRecommendBar?.visibility = View.GONE
                    if(content.isNotEmpty()){
                        search(content)
                    }
                }
                return false
            }
        })
        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Reacts only when the text becomes empty. Typing does not start a search until
                // the search action is pressed.
                if(s.isNullOrEmpty()){
                    vRecommendBar?.visibility = View.VISIBLE
                    setData(dataList)
                }
            }
        })
    }
}
