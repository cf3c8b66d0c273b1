/*
 * Hosts two discover pages under a two-tab TabLayout and may show a promotional dialog each time
 * the screen starts. initView adds the tabs first and then gives their views, in order, to a
 * fragment manager together with the two fragments. On start, a pop-up config is fetched, and a
 * complete entry goes to show. show displays it only when its id differs from the saved id.
 */
package com.zj.rebuild.partition.fragments

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.ixrazo.baselibrary.data.protocol.MainPopJumpConfigBean
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.cf.fragments.BaseLinkageFragment
import com.zj.cf.managers.BaseFragmentManager
import com.zj.provider.analytic.CAUtl
import com.zj.provider.base.BaseFragment
import com.zj.provider.service.main.MainApi
import com.zj.rebuild.R
import com.zj.rebuild.partition.widget.ExchangeMainActivityDialogView

class DiscoverContainerFragment : BaseFragment() {
    private lateinit var mDiscoverTabLayout: TabLayout
    private var fragmentManager: BaseFragmentManager? = null
    private val mDiscoverHotFragment = DiscoverHotFragment()
    private val mDiscoverHouseFragment = DiscoverHouseFragment()

    private fun configTabLayout() {
        // Tab order must match the fragments array in initView: the first tab pairs with the house
        // fragment and the second with the hot fragment.
        mDiscoverTabLayout.addTab(mDiscoverTabLayout.newTab().setText(getString(R.string.discover_hot_claphouse)))
        mDiscoverTabLayout.addTab(mDiscoverTabLayout.newTab().setText(getString(R.string.discover_hot)))
        mDiscoverTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
            }

        })
    }

    override val mLayoutId = R.layout.fr_discover_container

    override fun initView(rootView: View) {
        mDiscoverTabLayout = rootView.findViewById(R.id.mDiscoverTabLayout)
        configTabLayout()
        // Runs after configTabLayout so tabCount is already 2 and both tab views can be collected.
        fragmentManager = object : BaseFragmentManager(this, R.id.mDiscoverFragmentContainer, 0, tabs = ArrayList<TabLayout.TabView>().let {
            for (index in 0 until mDiscoverTabLayout.tabCount) {
                mDiscoverTabLayout.getTabAt(index)?.view?.let(it::add)
            }
            it
        }, fragments = arrayOf<BaseLinkageFragment>(mDiscoverHouseFragment, mDiscoverHotFragment)) {}
    }

    override fun setListener() {
    }

    override fun onStarted() {
        super.onStarted()
        MainApi.getMainPopJumpConfig { isSuccess, data ->
            if (isSuccess && data != null && data.jumpUrl.isNullOrEmpty().not() && data.img.isNullOrEmpty().not()) {
                show(data)
            }
        }
    }

    fun show(data: MainPopJumpConfigBean) {
        val popJumpId = data.id
        // Comparing with the saved id makes each config appear once. A null id is never saved, so
        // it is checked again on every start.
        if (popJumpId != LoginUtils.getPopJumpId()) {
            val context = activity
            // Skips the dialog when there is no activity or it is finishing, and does not save the
            // id in that case.
            if (context != null && !context.isFinishing) {
                CAUtl.showWindow("active_dialog")
                ExchangeMainActivityDialogView(context, data).show()
                data.id?.let { LoginUtils.setPopJumpId(it) }
            }
        }
    }
}
