/*
 * Base fragment that inflates the layout named by mLayoutId, keeps it in mRootView, then after
 * creation runs initView, initData and setListener in that order. On each resume it asks the
 * privilege configuration to load if it is empty.
 */
package com.zj.provider.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zj.cf.fragments.BaseLinkageFragment
import com.zj.cf.managers.BaseFragmentManager
import com.zj.provider.privilege.CCPrivilegeConfiguration

@SuppressLint("MissingSuperCall")
abstract class BaseFragment : BaseLinkageFragment() {
    // set when this page was opened through a jump url
    private var isFromJumpUrl = false
    open fun fromJumpUrl() {
        isFromJumpUrl = true
    }

    lateinit var mRootView: View
    var manager: BaseFragmentManager? = null

    /**
     * Set rootview
     *
     * @return rootview layoutid
     */
    protected abstract val mLayoutId: Int


    /**
     * Inflated with attachToParent false, so the container only supplies layout params.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        mRootView = inflater.inflate(mLayoutId, container, false)
        return mRootView
    }

    /**
     * getView must run first, since initView reads mRootView and an uninitialised lateinit would
     * throw.
     */
    override fun onCreate() {
        super.onCreate()
        initView(mRootView)
        initData()
        setListener()
    }

    override fun onResumed() {
        super.onResumed()
        CCPrivilegeConfiguration.loadConfigurationIfEmpty()
    }

    open fun initView(rootView: View) {}

    open fun initData() {}

    open fun setListener() {}

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
