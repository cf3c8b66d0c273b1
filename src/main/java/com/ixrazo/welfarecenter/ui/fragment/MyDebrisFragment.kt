/*
 * Shows the user's debris items in a list and lets them redeem one through a presenter. Dagger
 * injects the presenter, which gets this fragment as its view. The first time the fragment is
 * visible it requests the list with the logged-in user id and token, and onGiftMyResult either
 * fills the adapter or switches to the empty state. Row taps open an info dialog or start a redeem
 * flow that may first ask for a mail address, then confirm, then call giftExchange. The exchange
 * callback reloads the whole list.
 */
package com.ixrazo.welfarecenter.ui.fragment

import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kennyc.view.MultiStateView
import com.ixrazo.baselibrary.ext.startLoading2
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MailAddressUtils
import com.ixrazo.welfarecenter.R
import com.ixrazo.welfarecenter.data.protocol.MyDebrisBean
import com.ixrazo.welfarecenter.injection.component.DaggerMyDebrisComponent
import com.ixrazo.welfarecenter.injection.module.MyDebrisModule
import com.ixrazo.welfarecenter.presenter.MyDebrisPresenter
import com.ixrazo.welfarecenter.presenter.view.MyDebrisView
import com.ixrazo.welfarecenter.ui.adapter.MyDebrisAdapter
import com.ixrazo.welfarecenter.utils.WelfareDialogShowUtils
import com.ixrazo.welfarecenter.widgets.dialog.GiftsGoodsDialogView
import kotlinx.android.synthetic.main.welfare_fragment_my_debris_layout.*

class MyDebrisFragment : BaseMvpFragment<MyDebrisPresenter>(),MyDebrisView,
        BaseQuickAdapter.OnItemChildClickListener,View.OnClickListener{

    // Holds the gift_id of the last item whose exchange was confirmed; it is set inside the
    // confirm callback.
    private var mGiftId = 0

    private val mLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(activity) }
    private val mAdapter : MyDebrisAdapter by lazy { MyDebrisAdapter() }

    override fun getLayoutId(): Int = R.layout.welfare_fragment_my_debris_layout

    override fun onFirstVisible() {
        mMyDebrisStateView.startLoading2()
        mPresenter.giftMy(LoginUtils.getUserid(), LoginUtils.getToken())
    }

    override fun initView() {
        mMyDebrisRecyclerView.layoutManager = mLayoutManager
        mMyDebrisRecyclerView.adapter = mAdapter
    }

    override fun injectComponent() {
        DaggerMyDebrisComponent.builder()
                .activityComponent(activityComponent)
                .myDebrisModule(MyDebrisModule())
                .build()
                .inject(this)
        // This must follow inject, because mPresenter is only the injected instance after it;
        // result callbacks such as onGiftMyResult reach this fragment through this link.
        mPresenter.mView = this
    }

    override fun setListener() {
        mAdapter.setOnItemChildClickListener(this)
        // The MultiStateView must have an empty-state view containing mMyDebrisEmptyBtn, or the !!
        // or the lookup fails; that button routes to the jamboree screen.
        mMyDebrisStateView.getView(MultiStateView.VIEW_STATE_EMPTY)!!
                .findViewById<Button>(R.id.mMyDebrisEmptyBtn).setOnClickListener(this)

    }

    override fun onClick(v: View) {
        when(v.id){
            R.id .mMyDebrisEmptyBtn ->{
               ARouter.getInstance().build("/WelfareCenter/jamBoree") .navigation()
            }
        }
    }

    override fun onGiftExchangeResult() {
        mMyDebrisStateView.startLoading2()
        Toast.makeText(requireActivity(),"Successfully Redeemed",Toast.LENGTH_SHORT).show()
        // Refetches after a redemption, and onGiftMyResult then replaces the rows.
        mPresenter.giftMy(LoginUtils.getUserid(),LoginUtils.getToken())
    }

    override fun onGiftMyResult(list: List<MyDebrisBean>) {
        if (list.isEmpty()){
            mMyDebrisStateView.viewState = MultiStateView.VIEW_STATE_EMPTY
            return
        }
        // Clearing before adding makes a reload replace the rows instead of appending duplicates.
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
        mAdapter.addData(list)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = adapter.data[position] as MyDebrisBean
        when(view.id){
            R.id.mMyDebrisGoodsInfoLayout ->{
                WelfareDialogShowUtils.showGiftsInfoDialog(activity!!,
                        bean.gift_spare_pic,
                        bean.gift_title,
                        bean.gift_desc,
                        bean.gift_ways)

            }
            R.id.mMyDebrisRedeemImage ->{
                // Items with exchange equal to 2 ignore the redeem tap.
                if(bean.exchange == 2)
                    return
                // When an address is required, only the address dialog opens and no exchange is
                // sent.
                if(MailAddressUtils .isNeedAddress()){
                    WelfareDialogShowUtils.showGiftsAddressDialog(activity!!)
                }else{
                    //需要弹窗确认
                    WelfareDialogShowUtils.showGiftsGoodsDialog(activity!!, bean.gift_title, object : GiftsGoodsDialogView.confirmListener{
                        override fun confirmGoods() {
                            mPresenter .giftExchange(LoginUtils.getUserid(),LoginUtils.getToken(),bean.gift_id)
                            mGiftId = bean .gift_id
                        }
                    })
                }
            }
        }
    }
}
