/*
 * Shows an interest group's video feed in a vertical RecyclerView backed by an
 * InsGroupDataAdapter, with a BaseLoadingView whose mode follows each load. Subclasses supply the
 * layout and view ids, a page title and refreshData. init must run before the view is created,
 * because onViewCreated builds the adapter with the group name read from gInfo at that moment and
 * then starts the first load through getData. Each result stops playback, sets the loading-view
 * mode, updates the adapter, logs an analytics event and is passed on to the loader.
 */
package com.zj.rebuild.challenge.ins.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.data.protocol.GroupInfo
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.challenge.ins.act.InsGroupDataLoader
import com.zj.rebuild.challenge.ins.adapters.InsGroupDataAdapter
import com.zj.rebuild.common.player.VideoControllerPlayers

abstract class InsGroupBaseFragment : Fragment() {

    var rootView: View? = null
    private var rvContent: RecyclerView? = null
    protected abstract val refreshId: Int

    protected var adapter: InsGroupDataAdapter? = null

    abstract val pageTitle: String

    /**
     * Read from the arguments Bundle that newInstance fills, and false when there is no such
     * Bundle or key. It is lazy, so the subclasses' layoutId getters first read it in
     * onCreateView.
     */
    protected val inDarkMode by lazy { arguments?.getBoolean("inDarkMode") ?: false }

    protected abstract val layoutId: Int
    protected abstract val rvId: Int
    private var blv: BaseLoadingView? = null

    protected var useMockData = false

    /**
     * Implementations must call onResult. The isLoadMore value they pass back, not the one
     * requested, decides in getData whether data is appended or replaces the list.
     */
    protected abstract fun refreshData(
            isLoadMore: Boolean,
            onResult: (isSuccess: Boolean, isLoadMore: Boolean, data: MutableList<VideoSource>?, errMsg: String?) -> Unit
    )

    protected var gInfo: GroupInfo? = null

    private fun analyticVideo(elementName: String, remarks: String = "", d: VideoSource?) {
        // The page is reported as "detail" while the adapter is in full-screen mode, and as this
        // fragment's pageTitle otherwise. Missing group or video fields are sent as empty strings.
        val pt = if (adapter?.isFullScreen() == true) "detail" else pageTitle
        SensorUtils.addElementClickEvent(
                elementName,
                pt,
                gInfo?.groupName ?: "",
                d?.userOpenId ?: "",
                d?.sourceType?.name ?: "",
                d?.sourceId ?: "",
                remarks
        )
    }

    companion object {
        /**
         * Builds the fragment by reflection through its no-argument constructor, so every subclass
         * needs one. It also stores the dark-mode flag that inDarkMode later reads.
         */
        inline fun <reified T : InsGroupBaseFragment> newInstance(isDarkMod: Boolean): T =
                T::class.java.newInstance().apply {
                    arguments = Bundle().apply {
                        putBoolean("inDarkMode", isDarkMod)
                    }
                }
    }


    private var loader: InsGroupDataLoader? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutId, container, false).also { rootView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvContent = rootView?.findViewById(rvId)
        blv = rootView?.findViewById(refreshId)

        rvContent?.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        // The group name is copied into the adapter only here, so calling init after the view
        // exists does not change it.
        adapter = object : InsGroupDataAdapter(gInfo?.groupName
                ?: "", pageTitle, inDarkMode) {
            override val getActivity: FragmentActivity
                get() = requireActivity()
            override val getRecyclerView: RecyclerView?
                get() = rvContent

        }
        rvContent?.adapter = adapter
        getData(false)
    }

    fun getData(isLoadMore: Boolean) {
        // The loading indicator appears only for a first-page request while the adapter holds
        // nothing. Load-more requests and refreshes over existing items keep the current display.
        if (!isLoadMore && adapter?.getData()
                        .isNullOrEmpty()
        ) {
            blv?.mode = DisplayMode.LOADING
        }
        refreshData(isLoadMore) { isSuccess, isLoadMore1, data, errMsg ->
            VideoControllerPlayers.stopVideo()
            if (!isSuccess || data.isNullOrEmpty()) {
                // A failed or empty result leaves a non-empty list shown. NO_DATA is used only
                // when the list is empty and the request failed or a first-page refresh returned nothing.
                if (adapter?.itemCount ?: 0 <= 0) {
                    if (!isSuccess || !isLoadMore1) {
                        blv?.mode = DisplayMode.NO_DATA
                    }
                } else {
                    blv?.mode = DisplayMode.NORMAL
                }
            } else {
                blv?.mode = DisplayMode.NORMAL
            }
            // Only successful results reach the adapter, and setAdapterData ignores null or empty
            // lists, so an empty refresh leaves the existing items in place.
            if (isSuccess) {
                setAdapterData(data, isLoadMore1)
            }
            analyticVideo("video_refresh", d = null)
            loader?.onResult(isSuccess, isLoadMore1, data?.size ?: 0, errMsg)
        }
    }

    fun init(gInfo: GroupInfo, loader: InsGroupDataLoader) {
        this.gInfo = gInfo
        this@InsGroupBaseFragment.loader = loader
    }

    /**
     * Returns false until the view has been created, because the adapter is null before then.
     */
    fun onBack(keyCode: Int, event: KeyEvent): Boolean {
        return adapter?.onKeyDown(keyCode, event) ?: false
    }

    private fun setAdapterData(d: MutableList<VideoSource>?, isLoadMore: Boolean) {
        if (d.isNullOrEmpty()) {
            return
        }
        if (isLoadMore) {
            adapter?.add(d)
        } else {
            adapter?.changeAndNotify(d)
        }
    }

    @CallSuper
    open fun onPagerResume() {
        adapter?.resume()
    }

    @CallSuper
    open fun onPagerPause() {
        adapter?.pause()
    }
}
