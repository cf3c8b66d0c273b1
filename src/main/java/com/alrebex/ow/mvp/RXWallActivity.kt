/*
 * Builds a full-screen pager of two or three pages from the config parcel in the launching intent,
 * and serves as the view that the usage-stats presenter drives. onCreate stores the config, passes
 * its tracking and ad fields to shared singletons, builds the pager and navigation, then registers
 * the presenter. The presenter calls back into the show and close methods here to raise dialogs,
 * show the permission overlay or hand results to the fragments. Each dialog and overlay button is
 * wired back to a presenter method, so every user choice returns to the presenter.
 */
package com.alrebex.ow.mvp

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alrebex.ow.core.manager.AdInfoHolder
import com.alrebex.ow.core.manager.FlagStore
import com.alrebex.ow.core.manager.PendingTaskManager
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.presenter.HomePresenter
import com.alrebex.ow.mvp.presenter.impl.UsageStatsPermissionPresenter
import com.alrebex.ow.mvp.view.OfferWallView
import com.alrebex.ow.mvp.view.fragment.DiscoveryFragment
import com.alrebex.ow.mvp.view.fragment.MyAppsFragment
import com.alrebex.ow.mvp.view.fragment.MyPrizeFragment
import com.alrebex.ow.track.TrackManager
import com.alrebex.ow.widget.CheatingDialog
import com.alrebex.ow.widget.RXWallNavigation
import com.alrebex.ow.widget.SecConfirmTermsOfUsageDialog
import com.alrebex.ow.widget.TermsOfUsageDialog
import com.alrebex.ow.widget.UsageStatPermissionDialog
import com.alrebex.rcommonlib.utils.ListUtils
import com.alrebex.rcommonlib.utils.ResourceHelper

class RXWallActivity : FragmentActivity(), OfferWallView {

    /**
     * Assigned in onCreate before initView runs, so the lazy fragments and presenter, which read
     * it on first access, see the same value; it may still be null if the intent carried no
     * config.
     */
    private var mConfig: OWConfig? = null

    private lateinit var mNavView: RXWallNavigation

    private lateinit var mViewPager: ViewPager

    private var mNoAuthView: View? = null

    private val mTermesOfUsageDialog : TermsOfUsageDialog by lazy {
        TermsOfUsageDialog()
    }

    private val mSecConfirmTermesOfUsageDialog : SecConfirmTermsOfUsageDialog by lazy {
        SecConfirmTermsOfUsageDialog()
    }

    private val mCheatingDialog : CheatingDialog by lazy {
        CheatingDialog()
    }

    /**
     * Non-null only while the permission overlay is attached; onResume treats a non-null value as
     * the cue to tear the overlay down and re-register.
     */
    private var mUsageStatsView: UsageStatPermissionDialog? = null

    /**
     * Built on first use from getItem, with the config bundle attached; its return listener
     * finishes this activity.
     */
    internal val mDiscoveryFragment: DiscoveryFragment by lazy {
        DiscoveryFragment().apply {
            setOWSettingBundle(this)
            setOnReturnListener {
                finish()
            }
        }
    }

    internal val mMyAppsFragment: MyAppsFragment by lazy {
        MyAppsFragment().apply {
            setOWSettingBundle(this)
        }
    }

    internal val mMyPrizeFragment: MyPrizeFragment by lazy {
        MyPrizeFragment().apply {
            setOWSettingBundle(this)
        }
    }

    /**
     * First touched in onCreate after mConfig is set, so the presenter is constructed with the
     * stored config, or null if none came in.
     */
    private val mUsageStatsPermissionPresenter: HomePresenter<OfferWallView> by lazy {
        UsageStatsPermissionPresenter(mConfig, this@RXWallActivity)
    }

    private fun initView() {
        mViewPager = findViewById(com.alrebex.open.R.id.roulax_wall_viewpager)
        // Only an exact value of 1 shows the prize page; a null config or setting yields two
        // pages.
        val isPrizeShow = mConfig?.settingValue?.prizeShow == 1
        // The limit equals the page count, so the pager keeps every page's fragment instead of
        // destroying it when the user swipes away.
        mViewPager.offscreenPageLimit = if (isPrizeShow) 3 else 2
        mViewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {

            override fun getCount(): Int {
                return if (isPrizeShow) 3 else 2
            }

            // Only positions below getCount are requested, so the else branch is a fallback that
            // the pager never hits with two or three pages.
            override fun getItem(position: Int): Fragment {
                val pagerItem = when (position) {
                    0 -> mDiscoveryFragment
                    1 -> mMyAppsFragment
                    2 -> mMyPrizeFragment
                    else -> mDiscoveryFragment
                }
                return pagerItem
            }
        }

        val navView =
            findViewById<RXWallNavigation>(com.alrebex.open.R.id.roulax_wall_nav_layer)
        navView.bindViewPager(mViewPager)
        navView.setPrizeShow(isPrizeShow)
        // Receives the previous and new tab index; repeated taps on the same tab return early.
        // Leaving tab 1 notifies the apps fragment even when it was not the previous tab: for
        // example, 0 to 2 calls the prize fragment's nav method and the apps fragment's leave
        // method. Moving to tab 1 notifies only that fragment.
        navView.setOnNavClickListener { last, current ->
            if (last == current) return@setOnNavClickListener
            when (current) {
                0 -> {
                    mDiscoveryFragment.onNavToThisFragment()
                    mMyAppsFragment.onLeaveThisFragment()
                }
                1 -> mMyAppsFragment.onNavToThisFragment()
                2 -> {
                    mMyPrizeFragment.onNavToThisFragment()
                    mMyAppsFragment.onLeaveThisFragment()
                }
            }
            mUsageStatsPermissionPresenter.onTabSelected(current)
        }
        mNavView = navView
    }

    /**
     * Uses the same "ow_config" key as the intent extra, so every fragment receives the same
     * config object.
     */
    private fun setOWSettingBundle(pFragment: Fragment) {
        val bundle = Bundle()
        bundle.putParcelable("ow_config", mConfig)
        pFragment.arguments = bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the extra is missing, tracking and ad info are skipped, but the screen is still
        // built with a null config.
        val config = intent.getParcelableExtra<OWConfig>("ow_config")
        if (null != config) {
            TrackManager.instance.setTrackParams(
                config.originImpressionUrlValue,
                config.originAppendParamsValue,
                config.unitIdValue,
                config.adTypeValue
            )
            AdInfoHolder.setAdInfo(
                config.unitIdValue.toString(),
                config.adTypeValue.toString()
            )
        }

        mConfig = config
        // requestWindowFeature must come before setContentView, or Android throws when the content
        // is already set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window
            .setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        // The layout is resolved by name at runtime instead of through a generated R constant.
        val layoutId = ResourceHelper.getLayoutId(this, "roulax_activity_wall")
        setContentView(layoutId)
        initView()
        // Registering happens only after initView, because presenter callbacks may touch the
        // fragments and pager.
        mUsageStatsPermissionPresenter.onRegister(this)
    }

    override fun onResume() {
        super.onResume()
        // Back in the foreground with the overlay still attached, the overlay is removed and the
        // presenter is registered again so it runs its check afresh.
        if (null != mUsageStatsView) {
            closeUsageStatsPermission()
            mUsageStatsPermissionPresenter.onRegister(this)
        }
        // Runs on every resume, including the first one after onCreate.
        PendingTaskManager.checkPendingTasks()
    }

    override fun close() {
        finish()
    }

    override fun closeCheating() {
        mCheatingDialog.dismiss()
    }

    override fun closeSecConfirmTermesOfUsage() {
        mSecConfirmTermesOfUsageDialog.dismiss()
    }

    override fun closeTermesOfUsage() {
        mTermesOfUsageDialog.dismiss()
    }

    override fun closeUsageStatsPermission() {
        // Detaches the overlay from whatever parent it was added to; when no overlay exists, this
        // only clears the reference.
        mUsageStatsView?.apply {
            val parent = parent
            if (null != parent) {
                (parent as ViewGroup).removeView(this)
            }
        }
        mUsageStatsView = null
    }

    override fun showTermesOfUsage() {
        // Both lambdas only forward to the presenter; which dialog action triggers each is decided
        // inside the dialog.
        mTermesOfUsageDialog
            .show(
                context = this@RXWallActivity,
                { mUsageStatsPermissionPresenter.onRefresh() },
                { mUsageStatsPermissionPresenter.onCreate(this@RXWallActivity) }
            )
    }

    override fun showSecConfirmTermesOfUsage() {
        // Falls back to an empty name when the config or its settings are absent.
        val vcName = mConfig?.settingValue?.vcName ?: ""
        mSecConfirmTermesOfUsageDialog
            .show(
                context = this@RXWallActivity,
                vcName,
                { mUsageStatsPermissionPresenter.onDestroy() },
                { mUsageStatsPermissionPresenter.onAttach(this@RXWallActivity) }
            )
    }

    override fun showCheating() {
        mCheatingDialog
            .show(
                context = this@RXWallActivity,
                { mUsageStatsPermissionPresenter.onPageSelected() }
            )
    }

    override fun jumpToOfferWall(impression: Boolean, noImpressionResult: Int) {
        if (impression) {
            // The flag becomes true only when the result equals 3. For example, a result of 3 sets
            // it true and 2 sets it false. The flag is left untouched on the no-impression branch.
            FlagStore.enabled = noImpressionResult == 3
            mDiscoveryFragment.initContentList(noImpressionResult)
            mMyAppsFragment.setPermissionGot()
        } else {
            // On the no-impression branch, only the discovery page is told, using the same result
            // code.
            mDiscoveryFragment.showErrorNoData(noImpressionResult)
        }
    }

    override fun showUsageStatsPermission() {
        // The overlay is a plain view added over the content at full size, not a dialog window,
        // which is why it is kept in mUsageStatsView for later removal. Reject forwards to onLoad,
        // and accept forwards to onUnregister.
        mUsageStatsView = UsageStatPermissionDialog(this).apply {
            setRejectListener {
                mUsageStatsPermissionPresenter.onLoad()
            }
            setAcceptListener {
                mUsageStatsPermissionPresenter.onUnregister(this@RXWallActivity)
            }
            val appName = ListUtils.getAppName(this@RXWallActivity)
            findViewById<ImageView>(com.alrebex.open.R.id.roulax_usagestats_appicon)
                .setImageDrawable(ListUtils.getAppIcon(this@RXWallActivity))
            findViewById<TextView>(com.alrebex.open.R.id.roulax_usagestats_appname)
                .text = appName
            val contentTV = findViewById<TextView>(com.alrebex.open.R.id.roulax_usagestats_content)
            // The app name is substituted into the resource string's format placeholder.
            val contentTVText = String.format(
                context.getString(com.alrebex.open.R.string.roulax_permission_dialog_content),
                appName
            )
            contentTV.text = contentTVText
            addContentView(
                this,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            // The animation starts only after the view has been attached to the content.
            startDemoAnimation()
        }
    }
}
