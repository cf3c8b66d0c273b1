/*
 * Shows the user's gifts in a read-only list. Dagger injects the presenter and sets this fragment
 * as its view. The first time the fragment is visible, it triggers giftList with the logged-in
 * user id and token, and onGiftListResult either shows the empty state or adds the rows. Tapping a
 * row's info area opens a dialog with the gift's picture, title, description and ways; there is no
 * redeem action here.
 */
package com.ixrazo.welfarecenter.ui.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.kennyc.view.MultiStateView
import com.ixrazo.baselibrary.ext.startLoading2
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.welfarecenter.R
import com.ixrazo.welfarecenter.data.protocol.MyGiftsBean
import com.ixrazo.welfarecenter.injection.component.DaggerMyGiftsComponent
import com.ixrazo.welfarecenter.injection.module.MyGiftsModule
import com.ixrazo.welfarecenter.presenter.MyGiftsPresenter
import com.ixrazo.welfarecenter.presenter.view.MyGiftsView
import com.ixrazo.welfarecenter.ui.adapter.MyGiftsAdapter
import com.ixrazo.welfarecenter.utils.WelfareDialogShowUtils
import kotlinx.android.synthetic.main.welfare_fragment_my_gifts_layout.*

class MyGiftsFragment : BaseMvpFragment<MyGiftsPresenter>(),MyGiftsView,
        BaseQuickAdapter.OnItemChildClickListener{

    private val mLayoutManager : LinearLayoutManager by lazy { LinearLayoutManager(activity) }
    private val mAdapter : MyGiftsAdapter by lazy { MyGiftsAdapter() }


    override fun getLayoutId(): Int = R.layout.welfare_fragment_my_gifts_layout

    override fun onFirstVisible() {
        mAllDebrisStateView.startLoading2()
        mPresenter .giftList(LoginUtils.getUserid(),LoginUtils.getToken())
    }

    override fun initView() {
        mMyGiftsRecyclerView.layoutManager = mLayoutManager
        mMyGiftsRecyclerView.adapter = mAdapter
    }

    override fun injectComponent() {
        DaggerMyGiftsComponent.builder()
                .activityComponent(activityComponent)
                .myGiftsModule(MyGiftsModule())
                .build()
                .inject(this)
        // This must come after inject so the injected presenter can call back into
        // onGiftListResult.
        mPresenter.mView = this
    }

    override fun setListener() {
        mAdapter.setOnItemChildClickListener(this)
    }

    override fun onGiftListResult(list: List<MyGiftsBean>) {
        if (list.isEmpty()){
            // An empty result switches the state view to its empty layout and leaves the adapter
            // untouched.
            mAllDebrisStateView.viewState = MultiStateView.VIEW_STATE_EMPTY
            return
        }
        // Non-empty results are appended to the adapter's current data.
        mAdapter.addData(list)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter's data, which holds the MyGiftsBean rows added in
        // onGiftListResult.
        val bean = adapter.data[position] as MyGiftsBean
        when(view.id){
            R.id.mMyGiftsGoodsInfoLayout ->{
                WelfareDialogShowUtils.showGiftsInfoDialog(activity!!,
                        bean.gift_spare_pic,
                        bean.gift_title,
                        bean.gift_desc,
                        bean.gift_ways
                )
            }
        }

    }
}
