/*
 * Shows a ranking section as a three-column grid of content items, loaded by a content request
 * keyed on the component's id. initView creates the grid and its adapter. showSkeleton and later
 * data both reach the adapter through onSetData. initData fetches the items and passes non-empty
 * results to setComponentData. The pending request is kept in compo, cleared when its callback
 * runs, and cancelled on a full destroy.
 */
package com.zj.rebuild.partition.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zj.api.base.BaseRetrofit
import com.zj.provider.service.partition.api.PartitionApi
import com.zj.provider.service.partition.beans.ComponentContentInfo
import com.zj.rebuild.R
import com.zj.rebuild.partition.act.ChannelRankDetailActivity
import com.zj.rebuild.partition.adapter.RankComponentAdapter
import com.zj.rebuild.partition.base.BaseComponent
import com.zj.rebuild.partition.widget.FillGridItemDecoration
import com.zj.views.ut.DPUtils

/**
 * Describe : 排行
 */

@SuppressLint("ViewConstructor")
class RankingVideoComponent(context: Context, private val type: Int): BaseComponent<Any>(context) {

    private var mAdapter: RankComponentAdapter? = null
    private var rv: RecyclerView? = null

    override fun getLayoutId(): Int = R.layout.layout_video_ranking_component

    override fun getType(): Int = type

    override fun initData() {
        cInfo?.id?.let {
            // The request handle is stored so onDestroy can cancel it. The callback resets it to
            // null whether or not the fetch succeeded, so a finished request is not cancelled
            // later.
            compo = PartitionApi.getComponentContentData(it) {isSuccess, data, _ ->
                if(isSuccess && !data.isNullOrEmpty())
                    setComponentData(data)
                compo = null
            }
        }
    }

    override fun initView() {
        rv = findViewById(R.id.rank_component_rv)
        mAdapter = RankComponentAdapter(arrayListOf())
        rv?.adapter = mAdapter
        // Three spans, matching the three skeleton items and the column count given to
        // FillGridItemDecoration.
        rv?.layoutManager = GridLayoutManager(context, 3)
        //查看更多
        findViewById<View>(R.id.rank_component_tv_seeMore).setOnClickListener {
            val intent = Intent(context, ChannelRankDetailActivity::class.java)
            // cInfo may be null here, in which case the extra is null.
            intent.putExtra("componentId", cInfo?.id)
            context.startActivity(intent)
        }
        findViewById<TextView>(R.id.rank_component_tv_title).setTypeface(null, Typeface.BOLD_ITALIC)
        //间距
        rv?.addItemDecoration(FillGridItemDecoration(type, 3, DPUtils.dp2px(8f)))
    }

    override fun showSkeleton() {
        val data = arrayListOf<ComponentContentInfo>()
        for (i in 0 until 3){
            data.add(ComponentContentInfo().createSkeleton(type))
        }
        onSetData(data, null)
    }

    override fun onSetData(data: Any?, pl: Any?) {
        // data must be a list of ComponentContentInfo or null, or this cast throws.
        onSetData(data as List<ComponentContentInfo>?, pl)
    }

    protected fun onSetData(data: List<ComponentContentInfo>?, pl: Any?) {
        // If initView has not run yet, mAdapter is null and the data is dropped.
        mAdapter?.setNewData(data)
    }

    override fun onDestroy(soft: Boolean) {
        super.onDestroy(soft)
        // A soft destroy keeps the cache entry and any in-flight request. Only a full destroy
        // removes this id from BaseListVideoComponent's shared cache and cancels the fetch.
        if(!soft){
            cInfo?.id?.let {
                BaseListVideoComponent.cachedData.remove(it)
            }
            compo?.cancel()
            compo = null
        }
    }

    private var compo: BaseRetrofit.RequestCompo? = null

}
