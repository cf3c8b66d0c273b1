/*
 * Base list adapter that binds each row through its video controller before any row-specific work.
 * For every bind it hands the controller the fixed video_details_content layout, the item, its
 * position, the subclass's full-screen binder and the payloads, then passes the same arguments to
 * the subclass's onBindData. Subclasses supply only getFullScreenDataIn and onBindData.
 */
package com.zj.rebuild.base.adapters

import androidx.annotation.CallSuper
import com.zj.provider.proctol.FeedDataIn
import com.zj.rebuild.R
import com.zj.rebuild.base.controllers.BaseCCListVideoController
import com.zj.rebuild.base.controllers.DetailBindIn
import com.zj.views.list.adapters.BaseAdapter
import com.zj.views.list.holders.BaseViewHolder

/**
 *
 * fullScreen类型的播放器adapter
 * 承载播放器容器为： R.layout.video_details_content 布局
 * */
abstract class BaseFullScreenControllerAdapter<T : FeedDataIn, VC, C : BaseCCListVideoController<T, VC
        >>(
    builder: BaseAdapter.LayoutBuilder
) : BaseListControllerAdapter<T, VC, C>(builder) {
    abstract override fun getFullScreenDataIn(): DetailBindIn<T,VC>

    // Overriding subclasses must call super; otherwise vc.bindData never runs and the row's
    // controller is left unbound.
    @CallSuper
    override fun onBindAdapterData(
        holder: BaseViewHolder<T>?,
        d: T?,
        p: Int,
        vc: C,
        pl: List<Any?>?
    ) {
        vc.bindData(R.layout.video_details_content, d, p, getFullScreenDataIn(), pl)
        // Runs after vc.bindData, so subclass binding always follows the controller's binding of
        // the same row.
        onBindData(holder,d,p,vc,pl)
    }
    abstract fun onBindData(holder: BaseViewHolder<T>?, d: T?, p: Int, vc: C, pl: List<Any?>?)
}
