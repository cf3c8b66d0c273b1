/*
 * Shows a list of completed offers and switches between a data group and a no-data group as
 * presenter callbacks arrive through CompletedListView. The OWConfig comes from the "ow_config"
 * argument in onViewCreated and must be set before the lazily built presenter and adapter are
 * first used. The adapter drives exposure tracking: it recalculates when the list stops scrolling
 * or the fragment resumes, cancels on drag or pause, and passes each fully exposed item to the
 * presenter. Two support links record a click event and open a QADialog.
 */
package com.alrebex.ow.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.open.R
import com.alrebex.ow.core.manager.ExposureTracker
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.OngoingOffer
import com.alrebex.ow.mvp.presenter.impl.TaskCardPresenterImpl
import com.alrebex.ow.mvp.view.CompletedListView
import com.alrebex.ow.mvp.view.dialog.QADialog
import com.alrebex.ow.mvp.view.fragment.adapter.CompletedAdapter
import com.alrebex.ow.track.EventTracker
import com.alrebex.ow.widget.LoadingDialog
import com.alrebex.rcommonlib.utils.RXLogUtil

class CompletedFragment(
    private val mOnViewCreatedCallback: (() -> Unit)? = null
) : Fragment(), CompletedListView{

    /**
     * Lazy so that it is built after mOWConfig is assigned in onViewCreated. Touching it earlier
     * throws, because the lateinit is still unset.
     */
    private val mPresenter: TaskCardPresenterImpl by lazy { TaskCardPresenterImpl(this, mOWConfig) }
    private val mAdapter:CompletedAdapter by lazy { CompletedAdapter(requireContext(), mOWConfig) }
    private val mLoadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }
    private lateinit var mDataGroup: ViewGroup
    private lateinit var mNoDataGroup: Group
    private var mRecyclerView: RecyclerView? = null
    private lateinit var mQADialog: QADialog
    private lateinit var mOWConfig: OWConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // userVisibleHint starts false, so onResume and onPause call the custom hooks only after
        // it has been set true. The hooks are public and can also be called directly.
        userVisibleHint = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.roulax_wall_fragment_completed, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lazy adapter is only touched once mOWConfig has been assigned.
        if (::mOWConfig.isInitialized) {
            mAdapter.onDestroy()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // A missing argument makes the elvis branch throw a NullPointerException, which the
            // catch below logs. initView, the callback and the dialog are then skipped, and the
            // lateinit views stay unset.
            mOWConfig = arguments?.getParcelable<OWConfig>("ow_config") ?: null!!
            initView(view)
            // Runs only after the views are bound, and before the dialog is created.
            mOnViewCreatedCallback?.invoke()
            mQADialog = QADialog(requireActivity(), mOWConfig)
        }catch (e: Exception) {
            RXLogUtil.e("completed OWConfig must not be null!!!")
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            onCustomResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (userVisibleHint) {
            onCustomPause()
        }
    }

    fun onCustomResume() {
        try {
            mRecyclerView?.let {
                mAdapter.calculateExposure(it)
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun onCustomPause() {
        try {
            mAdapter.cancelExposureTask()
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun initView(pRootView: View){
        mRecyclerView = pRootView.findViewById(R.id.roulax_completed_rv)
        mAdapter.apply {
            mRecyclerView?.adapter = this
            // Only complete exposures reach the presenter, together with the item's adapter
            // position. Partial exposures are ignored.
            setOnItemExposureListener(object : ExposureTracker.ExposureListener<OngoingOffer>{
                override fun onItemCompleteExposure(position: Int, item: OngoingOffer) {
                    mPresenter.onItemAction(position, item)
                }

                override fun onItemExposure(position: Int, item: OngoingOffer) {
                }
            })
        }
        mRecyclerView?.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView?.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // For example, a finger drag cancels any pending exposure task, a fling
                    // settles without action, and when the list comes to rest at IDLE the visible
                    // items are measured again. Exposure is therefore computed from where the list
                    // stops.
                    when(newState){
                        RecyclerView.SCROLL_STATE_SETTLING ->{

                        }
                        RecyclerView.SCROLL_STATE_DRAGGING ->{
                            mAdapter.cancelExposureTask()
                        }
                        RecyclerView.SCROLL_STATE_IDLE ->{
                            mAdapter.calculateExposure(recyclerView)
                        }
                    }
                }
            }
        )

        mNoDataGroup = pRootView.findViewById(R.id.roulax_completed_nodata_group)
        mDataGroup = pRootView.findViewById(R.id.roulax_completed_data_group)
        // Both support links log the same click event with the config's unit and resource ids,
        // then show the shared dialog, which exists only if onViewCreated finished.
        pRootView.findViewById<TextView>(R.id.roulax_completed_support).setOnClickListener {
            EventTracker.trackEvent(
                "ow_sp_button_click", mOWConfig.unitIdValue, mOWConfig.resourceIdValue
            )
            mQADialog.show()
        }
        pRootView.findViewById<TextView>(R.id.roulax_completed_support_2).setOnClickListener {
            EventTracker.trackEvent(
                "ow_sp_button_click", mOWConfig.unitIdValue, mOWConfig.resourceIdValue
            )
            mQADialog.show()
        }
    }

    override fun showLoadingDialog() {
        mLoadingDialog.showLoading()
    }

    override fun hideLoadingDialog() {
        mLoadingDialog.hideLoading()
    }

    /**
     * Both groups are bound in initView, so this must not run before onViewCreated.
     */
    override fun onCompletedListLoaded(pList: List<OngoingOffer>) {
        mDataGroup.visibility = View.VISIBLE
        mNoDataGroup.visibility = View.GONE
        mAdapter.setData(pList)
    }

    override fun onNoData() {
        mDataGroup.visibility = View.GONE
        mNoDataGroup.visibility = View.VISIBLE
    }
}
