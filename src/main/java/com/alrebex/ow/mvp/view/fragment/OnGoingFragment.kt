package com.alrebex.ow.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.open.R
import com.alrebex.ow.core.manager.ExposureTracker
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.OngoingOffer
import com.alrebex.ow.mvp.presenter.impl.OnGoingPresenterImpl
import com.alrebex.ow.mvp.view.OnGoingListView
import com.alrebex.ow.mvp.view.fragment.adapter.OnGoingAdapter
import com.alrebex.ow.widget.LoadingDialog
import com.alrebex.ow.widget.TimeLimitDialog
import com.alrebex.rcommonlib.utils.RXLogUtil

/**
 * The "ongoing" tab of My apps: the tasks the user has started, each with its next reward and a
 * button that opens the task's app (or its store page); the completed tab is CompletedFragment.
 */
class OnGoingFragment : Fragment(), OnGoingListView {

    private lateinit var mOWConfig: OWConfig
    private val mPresenter: OnGoingPresenterImpl by lazy { OnGoingPresenterImpl(this, mOWConfig) }
    private val mAdapter: OnGoingAdapter by lazy { OnGoingAdapter(requireContext(), mOWConfig) }
    private val mLoadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }
    private val mTimeLimitDialog = TimeLimitDialog()
    private var mRecyclerView: RecyclerView? = null
    private var mNoDataView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userVisibleHint = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.roulax_wall_fragment_ongoing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mOWConfig = arguments?.getParcelable("ow_config") ?: run {
            RXLogUtil.e("ongoing OWConfig must not be null!!!")
            return
        }
        mNoDataView = view.findViewById(R.id.roulax_ongoing_nodata)
        mRecyclerView = view.findViewById<RecyclerView>(R.id.roulax_ongoing_rv).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { position, item, action ->
            mPresenter.trackButtonClick(item, position, action)
            if (action == OnGoingAdapter.ItemAction.SMALL_BUTTON || action == OnGoingAdapter.ItemAction.BIG_BUTTON) {
                mPresenter.openApp(requireContext(), item.packageName, position, item)
            }
        }
        mAdapter.setTaskTimeLockClickListener { position, item ->
            mPresenter.trackTimeButtonClick(item, position)
            showTimeLimitDialog(position, item)
        }
        mAdapter.setOnItemExposureListener(object : ExposureTracker.ExposureListener<OngoingOffer> {
            override fun onItemCompleteExposure(position: Int, item: OngoingOffer) {
                mPresenter.trackImpression(item, position)
            }

            override fun onItemExposure(position: Int, item: OngoingOffer) {}
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::mOWConfig.isInitialized) mAdapter.onDestroy()
    }

    fun onCustomResume() {
        mRecyclerView?.let { mAdapter.calculateExposure(it) }
    }

    fun onCustomPause() {
        if (this::mOWConfig.isInitialized) mAdapter.cancelExposureTask()
    }

    override fun onNoData() {
        mRecyclerView?.visibility = View.GONE
        mNoDataView?.visibility = View.VISIBLE
    }

    override fun showLoadingDialog() = mLoadingDialog.showLoading()

    override fun hideLoadingDialog() = mLoadingDialog.hideLoading()

    override fun onOnGoingListLoaded(pList: List<OngoingOffer>) {
        mRecyclerView?.visibility = View.VISIBLE
        mNoDataView?.visibility = View.GONE
        mAdapter.setData(pList)
    }

    override fun showTimeLimitDialog(position: Int, item: OngoingOffer) {
        mPresenter.trackTimeDialogImpression(item, position)
        mTimeLimitDialog.show(requireActivity()) {
            mTimeLimitDialog.dismiss()
            mPresenter.trackTimeConfirmClick(item, position)
        }
    }

    override fun showRiskLimitContent() {
        Toast.makeText(requireContext(), R.string.roulax_risk_limit_content, Toast.LENGTH_SHORT).show()
    }
}
