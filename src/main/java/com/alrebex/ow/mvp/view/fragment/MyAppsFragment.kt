/*
 * Hosts a two-page ViewPager of ongoing and completed offer lists and acts as the view for an
 * offer wall presenter, passing its results on to the child pages. When the view is created it
 * reads the OWConfig argument, builds the pager and navigation bar, loads a banner image and
 * subscribes to bus keys that send usage changes and start/stop signals to the presenter. The
 * first usage load through setPermissionGot or the completed page's callback needs both readiness
 * flags set. onResume (only while userVisibleHint is true) and onNavToThisFragment call loadUsage
 * directly.
 */
package com.alrebex.ow.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alrebex.AppLifecycleManager
import com.alrebex.open.R
import com.alrebex.ow.bus.VersionedObserver
import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.core.manager.TaskFinishedNotifier
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.OngoingOffer
import com.alrebex.ow.mvp.presenter.impl.OfferWallPresenterImpl
import com.alrebex.ow.mvp.view.FragmentListView
import com.alrebex.ow.widget.LoadingDialog
import com.alrebex.ow.widget.RXWallMyAppsNavigation
import com.bumptech.glide.Glide
import com.alrebex.rcommonlib.utils.RXLogUtil

class MyAppsFragment : RXBusFragment(), FragmentListView{

    private lateinit var mViewPager: ViewPager
    /**
     * Assigned in onViewCreated. The lazy presenter and both lazy child pages read it, so they
     * must not be touched before that.
     */
    private lateinit var mOWConfig: OWConfig
    private var mNavigationBar: RXWallMyAppsNavigation? = null

    /**
     * Set only by the completed page's creation callback. Together with mHasPermission it gates
     * the first usage load.
     */
    internal var mHasAllFragmentViewCreated = false
    internal var mHasPermission = false

    private val mLoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    internal val mPresenter: OfferWallPresenterImpl by lazy {
        OfferWallPresenterImpl(this, mOWConfig)
    }

    private fun onCustomPause() {
    }

    private fun onCustomResume() {
        mPresenter.loadUsage()
    }

    override fun dismissLoadingDialog() {
        mLoadingDialog.hideLoading()
    }

    override fun onCreate(pSavedInstanceState: Bundle?) {
        super.onCreate(pSavedInstanceState)

        // With the hint false, onPause and onResume skip the custom hooks until a host sets it
        // true. onLeaveThisFragment and onNavToThisFragment drive them instead.
        setUserVisibleHint(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.roulax_wall_fragment_myapps, container, false)
    }

    override fun onPause() {
        super.onPause()
        if (userVisibleHint) {
            onCustomPause()
        }
    }

    fun onLeaveThisFragment() {
        // Does nothing while the navigation bar is unbound (null). Index 0 is the ongoing page and
        // 1 the completed page.
        mNavigationBar?.getCurrentIndex()?.also { currentIndex ->
            onCustomPause()
            when(currentIndex) {
                0 -> { mOnGoingFragment.onCustomPause() }
                1 -> { mCompletedFragment.onCustomPause() }
                else -> {  }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            onCustomResume()
        }

    }

    fun onNavToThisFragment() {
        mNavigationBar?.getCurrentIndex()?.also { currentIndex ->
            mPresenter.onItemRemove(currentIndex)
            onCustomResume()
            when(currentIndex) {
                0 -> { mOnGoingFragment.onCustomResume() }
                1 -> { mCompletedFragment.onCustomResume() }
                else -> {  }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // checkNotNull throws IllegalStateException when the "ow_config" argument is missing.
            // The catch below then skips both initView and initObserver.
            mOWConfig = checkNotNull(arguments?.getParcelable<OWConfig>(
                "ow_config"
            ))
            initView(view)
            initObserver()
        } catch (e: Exception) {
            RXLogUtil.e("OWConfig must not be null!!!")
            e.printStackTrace()
        }
    }

    /**
     * Set has permission
     */
    fun setPermissionGot() {
        mHasPermission = true
        // If the completed page has not reported its view yet, the load is left to its callback,
        // which checks this permission flag.
        if (mHasAllFragmentViewCreated) {
            mPresenter.loadUsage()
        }
    }

    private fun handleChildLifeCycle(lastPosition: Int, newPosition: Int) {
        // Clicking the tab that is already selected changes nothing. For example, lastPosition 0
        // and newPosition 1 resumes the completed page and pauses the ongoing one.
        if (lastPosition == newPosition) return
        when(newPosition) {
            0 -> {
                mOnGoingFragment.onCustomResume()
                mCompletedFragment.onCustomPause()
            }
            1 -> {
                mCompletedFragment.onCustomResume()
                mOnGoingFragment.onCustomPause()
            }
            else -> { /* should not get here */ }
        }
    }

    private fun initObserver() {
        // ma_rlt adds a usage, ma_rlet removes one, ma_rle stops the presenter and cd_frl starts
        // it. Null UsageBean values are ignored.
        registerFragmentObserverStick("ma_rlt", object : VersionedObserver<UsageBean>() {
            override fun onChanged(value: UsageBean?) {
                value?.also {
                    mPresenter.onUsageAdded(it)
                }
            }
        })

        registerFragmentObserverStick("ma_rle", object : VersionedObserver<Boolean>() {
            override fun onChanged(value: Boolean?) {
                // Unlike cd_frl, this stops the presenter even when the value is null.
                mPresenter.onStop()
            }
        })

        registerFragmentObserverStick("ma_rlet", object : VersionedObserver<UsageBean>() {
            override fun onChanged(value: UsageBean?) {
                value?.also {
                    mPresenter.onUsageRemoved(it)
                }
            }
        })

        registerFragmentObserverStick("cd_frl", object : VersionedObserver<Boolean>() {
            override fun onChanged(value: Boolean?) {
                value?.also {
                    mPresenter.onStart()
                }
            }

        })
    }

    private fun initView(pRootView: View) {
        mViewPager = pRootView.findViewById<ViewPager>(R.id.roulax_myapps_vp).apply {
            val fragmentManager = childFragmentManager
            // The child pages are lazy, so the first getItem call for a position creates that
            // page. Positions outside 0..1 fall back to the ongoing page.
            adapter = object : FragmentPagerAdapter(fragmentManager) {
                override fun getCount(): Int = 2

                override fun getItem(position: Int): Fragment {
                    return when(position) {
                        0 -> { mOnGoingFragment }
                        1 -> { mCompletedFragment }
                        else -> { mOnGoingFragment }
                    }
                }
            }
        }
        pRootView.findViewById<RXWallMyAppsNavigation>(R.id.roulax_myapps_navigation).let {
            it.bindViewPager(mViewPager)
            // Child pages are paused and resumed before the presenter is told about the move.
            it.setOnNavClickListener { lastPosition, newPosition ->
                handleChildLifeCycle(lastPosition, newPosition)
                mPresenter.onItemMove(lastPosition, newPosition)
            }
            mNavigationBar = it
        }
        // No image is loaded when settingValue or appImage is null.
        pRootView.findViewById<ImageView>(R.id.roulax_myapps_banner).also { image ->
            mOWConfig.settingValue?.appImage?.let { appImage ->
                Glide.with(image)
                    .load(appImage)
                    .into(image)
            }
        }
    }

    private val mCompletedFragment by lazy {
        CompletedFragment {
            mHasAllFragmentViewCreated = true
            // The flag was set just above, so this check only tests mHasPermission.
            if (mHasAllFragmentViewCreated && mHasPermission) {
                mPresenter.loadUsage()
            }
        }.apply {
            // Each child gets the same OWConfig under "ow_config", the key this fragment reads its
            // own config from.
            arguments = Bundle().apply {
                putParcelable(
                    "ow_config",
                    mOWConfig
                )
            }
        }
    }

    private val mOnGoingFragment by lazy {
        OnGoingFragment().apply {
            arguments = Bundle().apply {
                putParcelable(
                    "ow_config",
                    mOWConfig
                )
            }
        }
    }

    /**
     * Calling any of these show methods before a page exists creates it through its lazy delegate.
     */
    override fun showCompletedFragmentList(pResultList: List<OngoingOffer>) {
        mCompletedFragment.onCompletedListLoaded(
            pResultList
        )
    }

    override fun showOnGoingFragmentList(pResultList: List<OngoingOffer>) {
        mOnGoingFragment.onOnGoingListLoaded(
            pResultList
        )
    }

    override fun showCompletedFragmentNoData() {
        mCompletedFragment.onNoData()
    }

    override fun showOnGoingFragmentNoData() {
        mOnGoingFragment.onNoData()
    }

    override fun showLoadingDialog() {
        mLoadingDialog.showLoading()
    }

    override fun showEventFinishedNotification(pBean: OngoingOffer, pRewardValue: Int) {
        // The reward is passed as text. vcName is null when settingValue is null.
        TaskFinishedNotifier.showTaskReward(
            AppLifecycleManager.getInstance().getContext(),
            pRewardValue.toString(),
            mOWConfig.settingValue?.vcName,
            pBean.taskIcon
        )
    }
}
