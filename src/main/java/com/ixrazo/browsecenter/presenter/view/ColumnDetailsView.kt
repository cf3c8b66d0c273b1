/*
 * Callback contract for a column details screen, with one result method for each request in
 * ColumnDetailsService: fetch, subscribe, unsubscribe, content page and bad-product report.
 */
package com.ixrazo.browsecenter.presenter.view

import com.ixrazo.baselibrary.data.protocol.DailyClipsBean
import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.browsecenter.data.protocol.ColumnDetailsBean

/**
 *
 * Desc: 栏目详情视图回调接口
 *
 */
interface ColumnDetailsView : BaseView {

    fun onSubmitBadProductsResult(msg: String?)

    fun onColumnGetOneResult(bean: ColumnDetailsBean)

    fun onColumnSubscribeResult()

    fun onColumnUnSubscribeResult()

    /**
     * The result may be null, so implementers must handle a missing page; isRefresh is passed
     * along with it.
     */
    fun onColumnContentGetResult(result: DailyClipsBean?, isRefresh: Boolean)

}
