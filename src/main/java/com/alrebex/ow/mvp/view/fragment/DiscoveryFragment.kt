/*
 * Shows a scrollable list of discovery items and sends user actions and item exposure to a
 * presenter, which reports back through the DiscoveryView callbacks. onViewCreated reads the
 * OWConfig from the arguments, builds the views, dialogs and adapter, and only then registers the
 * bus observers. The lazy presenter dereferences that config, so it must not be touched before the
 * arguments are read. setOfferList waits for the next global layout to hide loading and start
 * exposure counting. Scrolling, pausing, resuming and visibility changes then cancel or restart
 * that counting.
 */
package com.alrebex.ow.mvp.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.alrebex.open.R
import com.alrebex.ow.bus.RXBus
import com.alrebex.ow.bus.VersionedObserver
import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.ow.core.manager.ExposureTracker
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.ow.mvp.presenter.DiscoveryPresenter
import com.alrebex.ow.mvp.presenter.impl.OfferListPresenter
import com.alrebex.ow.mvp.view.DiscoveryView
import com.alrebex.ow.mvp.view.dialog.DiscoveryDetailDialog
import com.alrebex.ow.mvp.view.dialog.QADialog
import com.alrebex.ow.mvp.view.fragment.adapter.DiscoveryRecycleViewAdapter
import com.alrebex.ow.track.EventTracker
import com.alrebex.ow.widget.LoadingDialog
import com.alrebex.ow.widget.NoDataView
import com.alrebex.ow.widget.TimeLimitDialog
import com.alrebex.ow.widget.refresh.PullRefreshLayout
import com.alrebex.ow.widget.refresh.RefreshListener
import com.bumptech.glide.Glide
import com.alrebex.rcommonlib.utils.RXLogUtil

class DiscoveryFragment : RXBusFragment(), DiscoveryView, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Run when the return view is clicked, right after noImpressionResult has been reported.
     */
    private var mOnReturnListener: (() -> Unit)? = null

    /**
     * Built on first use; it throws a NullPointerException if that use comes before onViewCreated
     * has set mOWConfig.
     */
    private val mDiscoveryPresenter: DiscoveryPresenter<DiscoveryView> by lazy {
        OfferListPresenter(this, mOWConfig!!)
    }

    /**
     * Set by initContentList. It lets onViewCreated run a load that was asked for before the view
     * existed, and it makes the "dic_err_nodata" observer ignore every later post.
     */
    private var canLoad = false
    private var mDetailDialog: DiscoveryDetailDialog? = null
    private var mOWConfig: OWConfig? = null
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mNoDataView: NoDataView
    private lateinit var mErrorNoDataView: View
    private lateinit var mQADialog: QADialog
    private lateinit var mTimeLimitDialog: TimeLimitDialog
    /**
     * Stays -1 until initContentList passes a value or the error observer receives 1; it is
     * reported when the return view is clicked.
     */
    private var noImpressionResult: Int = -1
    /**
     * Becomes true on the first global layout after setOfferList; until then setUserVisibleHint
     * and onResume skip exposure work.
     */
    private var mHasLayout = false
    private var mAdapter: DiscoveryRecycleViewAdapter? = null
    private lateinit var mRefreshView: PullRefreshLayout

    private lateinit var mScrollView: NestedScrollView

    private var mLoadingView: LoadingDialog? = null

    /**
     * Holds the full-screen touch-blocking view while a jump runs; it is null whenever no mask is
     * attached.
     */
    private var maskView: View? = null

    /**
     * Each non-null UnActionTask posted under "bc_ri" is handed to the presenter with the
     * adapter's current data; the lock is the adapter instance itself.
     */
    private fun initObserver() {
        registerFragmentObserverStick("bc_ri", object : VersionedObserver<UnActionTask?>() {
            override fun onChanged(value: UnActionTask?) {
                mAdapter?.apply {
                    synchronized(this) {
                        if (value != null)
                            mDiscoveryPresenter.loadData(getData(), value)

                    }
                }
            }

        })
        // Only the value 1 switches to the error state. It stores that value, shows the error view
        // and hides the plain no-data view; any other value is dropped.
        registerFragmentObserver("dic_err_nodata", object : VersionedObserver<Int?>() {
            override fun onChanged(value: Int?) {
                if (canLoad) {
                    return
                }
                //  fetch error, status as no data
                if (value != null && value == 1) {
                    noImpressionResult = value
                    mErrorNoDataView.visibility = View.VISIBLE
                    mNoDataView.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Needs mOWConfig already set, because the dialog, the adapter and the presenter all
     * dereference it with !!.
     */
    private fun initView(parentView: View) {
        mQADialog = QADialog(requireActivity(), mOWConfig!!)
        mRecyclerView = parentView.findViewById(R.id.roulax_discovery_recyclerview)
        mNoDataView = parentView.findViewById(R.id.roulax_discovery_nodata)
        mErrorNoDataView = parentView.findViewById(R.id.roulax_discovery_error_nodata)
        mScrollView = parentView.findViewById(R.id.roulax_discovery_scrollview)
        mAdapter = DiscoveryRecycleViewAdapter(mOWConfig!!, mRecyclerView).apply {
            setOnItemPlayNowClickListener { position, data ->
                mDiscoveryPresenter.onItemOpen(position, data)

                // Passes 1 as the source, which is the value handlePlayNow treats as a tap from
                // the list rather than from the detail dialog.
                mDiscoveryPresenter.jumpToDetail(
                    requireContext(),
                    1,
                    position,
                    data
                )
            }

            setOnItemToDetailClickListener { position, data ->
                showTaskDetail(position, data)
            }

            // Partial exposure is ignored; only complete exposure of an item reaches the
            // presenter.
            setOnItemExposureListener(object : ExposureTracker.ExposureListener<DiscoveryItem> {
                override fun onItemExposure(position: Int, data: DiscoveryItem) {

                }

                override fun onItemCompleteExposure(position: Int, data: DiscoveryItem) {
                    mDiscoveryPresenter.onItemDownload(position, data)
                }

            })

        }

        mRecyclerView.adapter = mAdapter

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Exposure is counted only while the list is at rest. Dragging cancels any
                    // pending count, and the settling state changes nothing.
                    RecyclerView.SCROLL_STATE_IDLE ->
                        mAdapter?.calculateExposure()
                    RecyclerView.SCROLL_STATE_DRAGGING ->
                        mAdapter?.cancelExposureTask()
                }
            }

        })

        parentView.findViewById<View>(R.id.roulax_discovery_return).setOnClickListener {
            mDiscoveryPresenter.reportNoImpression(noImpressionResult)
            mOnReturnListener?.invoke()
        }

        // The root of the inflated layout must be a PullRefreshLayout; otherwise the cast throws,
        // and onViewCreated's catch stops the remaining setup.
        mRefreshView = parentView as PullRefreshLayout

        mRefreshView.setOnRefreshListener(object : RefreshListener {
            override fun onPullDownRefresh() {
                mDiscoveryPresenter.onPause(requireContext())
            }

            override fun onPullUpRefresh() {
                mDiscoveryPresenter.onResume(requireContext())
            }

        })

        // Later, noData and noMoreData set mode 1, and the first layout after setOfferList sets
        // mode 3.
        mRefreshView.setMode(0)

        mLoadingView = LoadingDialog(requireContext())

        val icon = parentView.findViewById<ImageView>(R.id.roulax_discovery_banner)
        // The banner image is loaded only when the config has an appImage; otherwise the layout's
        // own content stays.
        mOWConfig?.settingValue?.appImage?.let {imageUrl ->
            Glide.with(icon)
                .load(imageUrl)
                .into(icon)
        }
        parentView.findViewById<TextView>(R.id.roulax_discovery_support).setOnClickListener {
            val unitId = mOWConfig?.unitIdValue
            val resourceId = mOWConfig?.resourceIdValue
            // The unit and resource ids may be null here, since they are read through nullable
            // calls.
            EventTracker.trackEvent("ow_sp_button_click",unitId,resourceId)
            mQADialog.show()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception, including the one from !! when "ow_config" is absent, is logged and skips
        // the steps that follow it.
        try {
            mOWConfig = arguments?.getParcelable<OWConfig>("ow_config")!!
            initView(view)
            // A call to initContentList before this point returned early because mOWConfig was
            // null, so the deferred load runs here.
            if (canLoad) {
                initContentList()
            }
            initObserver()
        } catch (e: Exception) {
            RXLogUtil.e("OWConfig must not be null!!!")
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.roulax_wall_fragment_discovery,
            container,
            false
        )
    }

    /**
     * Exposure can't be measured until the new rows are laid out, so it is started from
     * onGlobalLayout.
     */
    override fun setOfferList(list: List<DiscoveryItem>) {
        mRecyclerView.visibility = View.VISIBLE
        mNoDataView.visibility = View.GONE
        mAdapter?.setData(list.toMutableList())
        mRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun addMoreOfferList(list: List<DiscoveryItem>) {
        mAdapter?.addData(list)
        mRefreshView.finishRefresh()

    }

    /**
     * onItemDelete is reported as soon as the dialog is shown. The callback passed to show
     * dismisses it, records the click and continues into handlePlayNow with the same source and
     * position.
     */
    override fun showTimeLimitDialog(context: Context, from: Int, posi: Int, item: DiscoveryItem) {
        mTimeLimitDialog = TimeLimitDialog()
        mTimeLimitDialog.show(requireActivity()) {
            mTimeLimitDialog.dismiss()
            mDiscoveryPresenter.onItemClick(posi, item)
            handlePlayNow(from,posi,item)
        }
        mDiscoveryPresenter.onItemDelete(posi, item)
    }

    /**
     * Reports an install, then attaches a detail dialog with this fragment as its view. The dialog
     * is kept in mDetailDialog for handlePlayNow's dialog branch.
     */
    override fun showTaskDetail(position: Int, discoveryItem: DiscoveryItem) {
        mDiscoveryPresenter.onItemInstall(position, discoveryItem)
        mDetailDialog = DiscoveryDetailDialog(
            requireActivity(),
            this,
            discoveryItem,
            mOWConfig!!,
            position
        )
        mDetailDialog!!.addToActivity()
    }

    override fun addMaskView() {
        maskView = View(requireContext())
        maskView?.apply {
            // Alpha 00 makes the mask fully transparent, and the empty click listener consumes
            // taps so nothing underneath reacts.
            setBackgroundColor(Color.parseColor("#00FFFFFF"))
            // swallows touches while the jump is in progress
            setOnClickListener {
            }
        }
        requireActivity().addContentView(
            maskView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * A source of 1 takes the list path. Any other value uses the detail dialog and does nothing
     * if no dialog exists. The jump type falls back to 2 when the config has none. In both paths
     * the jump callback reports exposure only for result 1, and always removes loading and the
     * mask.
     */
    override fun handlePlayNow(from: Int, posi: Int, item: DiscoveryItem) {
        if (from == 1) {
            val childAt = mRecyclerView.getChildAt(posi)
            val vh = mRecyclerView.getChildViewHolder(childAt)
            mAdapter!!.showPlayLoading(requireContext(), vh)

            addMaskView()

            mDiscoveryPresenter.handleJump(
                requireContext(),
                mOWConfig!!.settingValue?.jumpType ?: 2,
                item,
                posi
            ) {
                if (it == 1) {
                    mDiscoveryPresenter.onItemExposure(item)
                }
                mAdapter!!.closePlayLoading(vh)
                removeMaskView()
            }
        } else {
            //  from detail Dialog
            mDetailDialog?.apply {
                showLoading()
                addMaskView()

                mDiscoveryPresenter.handleJump(
                    requireContext(),
                    mOWConfig!!.settingValue?.jumpType ?: 2,
                    item,
                    posi
                ) {
                    if (it == 1) {
                        mDiscoveryPresenter.onItemExposure(item)
                    }
                    hideLoading()
                    removeMaskView()
                }
            }
        }
    }

    /**
     * A mask that was never attached is left in the field; an attached one is detached and the
     * field is cleared.
     */
    override fun removeMaskView() {
        maskView?.apply {
            if (parent == null) {
                return
            }
            (parent as ViewGroup).removeView(this)
            maskView = null
        }
    }

    override fun noNeedRefresh() {
        mRefreshView.finishRefresh()
    }

    /**
     * Replaces the list with the empty view and ends any refresh in progress.
     */
    override fun noData() {
        hideLoading()
        mNoDataView.visibility = View.VISIBLE
        mRecyclerView.visibility = View.GONE
        mRefreshView.setMode(1)
        mRefreshView.finishRefresh()
    }

    /**
     * The current list stays visible; only a toast is shown and the refresh is ended.
     */
    override fun noMoreData() {
        Toast.makeText(requireContext(), "No more data", Toast.LENGTH_SHORT).show()
        mRefreshView.setMode(1)
        mRefreshView.finishRefresh()
    }


    override fun onDestroy() {
        super.onDestroy()
        mAdapter?.onDestroy()
    }

    override fun showLoading() {
        mLoadingView?.show()
    }

    override fun hideLoading() {
        mLoadingView?.dismiss()
    }

    fun setOnReturnListener(listener: () -> Unit) {
        mOnReturnListener = listener
    }

    /**
     * Does nothing before the first layout. When the fragment is hidden it cancels pending
     * exposure; becoming visible restarts nothing, which is left to onResume and
     * onNavToThisFragment.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!mHasLayout) {
            return
        }

        if (!isVisibleToUser) {
            mAdapter?.cancelExposureTask()
        }
    }


    override fun onPause() {
        super.onPause()
        mAdapter?.cancelExposureTask()
    }

    override fun onResume() {
        super.onResume()
        // Mirrors onPause: counting restarts only once rows exist and the fragment is visible to
        // the user.
        if (mHasLayout && userVisibleHint) {
            mAdapter?.calculateExposure()
        }
    }

    /**
     * @param impressionResult optional result, stored and reported when the return button is clicked
     * */
    fun initContentList(impressionResult: Int? = null) {
        // A null argument leaves the earlier value in place, so the call without arguments from
        // onViewCreated keeps a result stored before the view existed.
        impressionResult?.let {
            noImpressionResult = it
        }
        canLoad = true
        // Before onViewCreated there are no views or config yet, so only the flags are recorded
        // here.
        if (mOWConfig == null) {
            return
        }

        showLoading()

        mRecyclerView.visibility = View.VISIBLE
        mNoDataView.visibility = View.GONE
        mErrorNoDataView.visibility = View.GONE
        context?.run {
            mDiscoveryPresenter.onPause(this)
        }
    }

    /**
     *  Posts the error no-data state to the bus.
     * */

    fun showErrorNoData(noImpressionResult: Int) {
        // The observer in initObserver acts on this only when the value is 1 and initContentList
        // has not yet been called.
        RXBus.with<VersionedObserver<Any?>, Any?>("dic_err_nodata").addObserver(noImpressionResult)
    }

    /**
     * Runs after the layout that follows setOfferList. It hides loading, ends the refresh and
     * recounts exposure for the rows now on screen.
     */
    override fun onGlobalLayout() {
        mHasLayout = true
        hideLoading()
        mRefreshView.setMode(3)
        mRefreshView.finishRefresh()
        mAdapter?.reCalculateExposure()
        mAdapter?.calculateExposure()

        mRefreshView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    fun onNavToThisFragment() {
        try {
            // Errors are only printed. This covers a presenter built before the config is set,
            // which throws when mOWConfig is still null.
            mDiscoveryPresenter.refresh()
            mAdapter?.calculateExposure()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
