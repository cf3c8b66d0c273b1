/*
 * Shows a popup where the live block-word list can be viewed, added to and deleted from.
 * Constructing the class shows a CusPop at once, and its show callback binds the views, wires the
 * adapter and the add button, then loads the list from LiveApi. Adding and deleting both go
 * through modifyBlockWork, which changes the adapter only after the server reports success and
 * switches the loading view between NORMAL and NO_DATA as the list fills or empties. The lateinit
 * views are assigned only inside that first show callback, so calling setHeight before it has run
 * throws.
 */
package com.zj.rebuild.live.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.FlowLayoutManager
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.service.live.api.LiveApi
import com.zj.provider.service.live.beans.LiveBlockWorkRequest
import com.zj.rebuild.R
import com.zj.rebuild.live.adpter.LiveBlockWorkPopAdapter
import com.zj.views.DrawableTextView
import com.zj.views.list.listeners.ItemClickListener
import com.zj.views.pop.CusPop

@SuppressLint("WrongConstant")
class LiveBlockWordPop private constructor(
    private val context: Context,
    private val v: View
) {


    private val mBlockWorkPopAdapter: LiveBlockWorkPopAdapter by lazy {
        LiveBlockWorkPopAdapter(context)
    }


    /**
     * Built during construction; every later use goes through ?. because instance() may give null,
     * and then nothing is shown.
     */
    private val cusPop = CusPop.create(v)
        .animStyleRes(R.anim.feed_share_pop_anim_in, R.anim.feed_share_pop_anim_out)
        .contentId(R.layout.view_live_anchor_block_word)
        .focusAble(true)
        .outsideTouchDismiss(true)
        .dimColor("#66000000")
        .instance()

    private lateinit var mRvBlockWork: RecyclerView
    lateinit var mEtBlockWork: AppCompatEditText
    lateinit var mLoadingView: BaseLoadingView

    companion object {
        fun show(context: Context, v: View): LiveBlockWordPop {
            return LiveBlockWordPop(context, v)
        }
    }

    init {
        // Showing from init means the companion's show returns a popup that is already visible.
        cusPop?.show { view: View, _: CusPop ->
            initView(view)
        }
    }

    private fun initView(view: View) {
        mRvBlockWork = view.findViewById(R.id.live_anchor_rv_block_word)
        mEtBlockWork = view.findViewById(R.id.live_anchor_et_block_word)
        mLoadingView = view.findViewById(R.id.live_anchor_block_word_v_loading)
        view.findViewById<View>(R.id.live_anchor_block_work_v_top).setOnClickListener { dismiss() }
        // Zero durations and no change animations make inserting at index 0 and removing an item
        // take effect with no animation.
        mRvBlockWork.itemAnimator?.addDuration = 0L
        mRvBlockWork.itemAnimator?.removeDuration = 0L
        mRvBlockWork.itemAnimator?.moveDuration = 0L
        mRvBlockWork.itemAnimator?.changeDuration = 0L

        (mRvBlockWork.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mBlockWorkPopAdapter.onItemClickListener = object : ItemClickListener<String> {
            override fun onItemClick(position: Int, v: View?, m: String?) {
                // Deletes only when DoubleClickUtils.isCanSimple1000Click() returns true; a null
                // item is ignored.
                if (DoubleClickUtils.isCanSimple1000Click()) {
                    m?.let { modifyBlockWork(it, LiveBlockWorkRequest.BlockWorkRequestMethod.DELETE) }
                }
            }
        }
        mRvBlockWork.adapter = mBlockWorkPopAdapter
        mRvBlockWork.layoutManager = FlowLayoutManager()
        view.findViewById<DrawableTextView>(R.id.live_anchor_tv_block_word_add).setOnClickListener {
            // Whitespace is trimmed first: "  spam  " becomes "spam" (4 characters) and is sent,
            // blank input does nothing, and 20 or more characters are rejected with a toast, so at
            // most 19 get through.
            val text = mEtBlockWork.text.toString().trim()
            if (text.isNotEmpty()) {
                if (text.length >= 20) {
                    ToastUtils.showAccountToast(
                        context,
                        context.getString(R.string.live_add_black_to_long)
                    )
                    return@setOnClickListener
                }
                KeyboardUtils.hideSoftInput(mEtBlockWork, context)
                modifyBlockWork(text, LiveBlockWorkRequest.BlockWorkRequestMethod.ADD)
            }
        }
        initData()
    }

    private fun initData() {
        // Null or empty data shows NO_DATA, a failed request shows NO_NETWORK, and only a
        // non-empty list is added to the adapter.
        LiveApi.getBlockWorkList { isSuccess: Boolean, data: ArrayList<String>? ->
            if (isSuccess) {
                if (data.isNullOrEmpty()) {
                    mLoadingView.mode = DisplayMode.NO_DATA
                } else {
                    mBlockWorkPopAdapter.add(data)
                    mLoadingView.mode = DisplayMode.NORMAL
                }
            } else {
                mLoadingView.mode = DisplayMode.NO_NETWORK
            }
        }
    }

    private fun modifyBlockWork(
        workStr: String,
        requestMethod: LiveBlockWorkRequest.BlockWorkRequestMethod
    ) {
        // Both flags must hold; a false or null second flag counts as failure.
        LiveApi.modifyBlockWork(
            context,
            workStr,
            requestMethod
        ) { success: Boolean, isSuccess: Boolean? ->
            if (success && isSuccess == true) {
                if (requestMethod == LiveBlockWorkRequest.BlockWorkRequestMethod.ADD) {
                    // Checked before the insert, so the first word added moves the loading view
                    // out of NO_DATA.
                    if (mBlockWorkPopAdapter.data.isNullOrEmpty()) {
                        mLoadingView.mode = DisplayMode.NORMAL
                    }
                    // New words go to the top, and the input is cleared only after the server
                    // accepts the word.
                    mBlockWorkPopAdapter.add(workStr, 0)
                    mEtBlockWork.setText("")
                    ToastUtils.showToast(
                        context,
                        context.getString(R.string.live_add_block_succ),
                        Gravity.BOTTOM
                    )
                } else if (requestMethod == LiveBlockWorkRequest.BlockWorkRequestMethod.DELETE) {
                    mBlockWorkPopAdapter.remove(workStr)
                    // Removing the last word switches the loading view back to NO_DATA.
                    if (mBlockWorkPopAdapter.data.isNullOrEmpty()) {
                        mLoadingView.mode = DisplayMode.NO_DATA
                    }
                }
            } else {
                // Only a failed add shows a toast; a failed delete leaves the list unchanged and
                // says nothing.
                if (requestMethod == LiveBlockWorkRequest.BlockWorkRequestMethod.ADD) {
                    ToastUtils.showToast(
                        context,
                        context.getString(R.string.live_add_block_fai),
                        Gravity.BOTTOM
                    )
                }
            }
        }
    }


    fun dismiss() {
        cusPop?.dismiss()
    }

    fun setHeight(height: Int) {
        // The list can only grow: with a current height of 300, a request for 200 is ignored.
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative, so any positive height replaces
        // them.
        if (height <= mRvBlockWork.layoutParams.height) return
        // The cast requires the list's parent to be a FrameLayout.
        val params = mRvBlockWork.layoutParams as FrameLayout.LayoutParams
        params.height = height
        mRvBlockWork.layoutParams = params
    }

    fun show() {
        // Re-shows with an empty callback, so views are not bound again and the list is not
        // reloaded.
        cusPop?.show { _: View, _: CusPop -> }
    }
}
