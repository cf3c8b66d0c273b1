/*
 * Base for the IM fragments. It injects IMPersenter with Dagger, links the presenter back to this
 * view, and splits initView into three hooks run in a fixed order: view, data, then listeners.
 * Every IMView callback defaults to a no-op, so subclasses override only the ones they use.
 */
package com.ixrazo.messagecenter.ui.fragment

import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment
import com.ixrazo.messagecenter.data.protocol.FriendsBean
import com.ixrazo.messagecenter.injection.component.DaggerIMComponent
import com.ixrazo.messagecenter.injection.module.IMModule
import com.ixrazo.messagecenter.presenter.IMPersenter
import com.ixrazo.messagecenter.presenter.view.IMView

open class IMBaseFragment : BaseMvpFragment<IMPersenter>(), IMView {
    override fun getLayoutId() = layoutId

    /**
     * Set while the base class is being constructed, by calling the open getLayoutID. An override
     * therefore runs before the subclass's own fields exist, and it must return a constant rather
     * than read subclass state.
     */
    private val layoutId: Int = getLayoutID()

    protected open fun getLayoutID():Int{
        return 0
    }

    override fun initView() {
        super.initView()
        setBaseView()
        setBaseData()
        setBaseListener()
    }

    protected open fun setBaseListener() {

    }

    protected open fun setBaseData() {
    }

    protected open fun setBaseView() {

    }

    override fun injectComponent() {
        DaggerIMComponent.builder().activityComponent(activityComponent)
                .iMModule(IMModule()).build().inject(this)
        // The presenter calls back through mView, so this must be set before any request is made.
        mPresenter.mView = this
    }

    override fun onToolBarBack() {
        super.onToolBarBack()
        // The activity is finished only when one is attached and is not already finishing.
        if (activity != null && !requireActivity().isFinishing) {
            requireActivity().finish()
        }
    }

    override fun onUpdateFriendsData(result: FriendsBean?) {
    }

    override fun onUpdateFriendsErrorData(isNetWorkErr: Boolean) {
    }

    override fun onUpdateNewFriendData(result: FriendsBean?) {
    }

    override fun onUpdateNewFriendErrorData(isNetWorkErr: Boolean) {
    }

    override fun onSearchUpdate(result: FriendsBean?) {
    }

    override fun onSearchOneUpdate(b: FriendsBean?) {
    }

    override fun onRequestAddFriendResult(result: String?) {
    }

    override fun onRequestAgreeResult(result: Boolean?) {
    }

    override fun onRequestDeleteResult(result: Boolean?, userid_target: Int) {
    }


}
