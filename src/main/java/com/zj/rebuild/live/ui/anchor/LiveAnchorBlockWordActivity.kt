/*
 * Shows the anchor's blocked-word list, loads it from LiveApi at start and on pull-to-refresh, and
 * lets the anchor add or delete words. The on-screen edit text is not focusable: tapping it opens
 * a LiveInputDialog, and every change typed there is copied back into the edit text. The dialog's
 * send action and the Add button both run the same length check before calling modifyBlockWork.
 * After a successful add or delete, the adapter is updated in place rather than reloaded. The
 * loading view switches between NO_DATA and NORMAL as the list empties or fills.
 */
package com.zj.rebuild.live.ui.anchor

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.utils.SoftKeyBoardListener
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.live.api.LiveApi
import com.zj.provider.service.live.beans.LiveBlockWorkRequest
import com.zj.rebuild.R
import com.zj.rebuild.live.adpter.LiveAnchorBlockWorkAdapter
import com.zj.rebuild.live.pop.LiveInputDialog
import com.zj.views.DrawableTextView
import com.zj.views.list.refresh.layout.RefreshLayout

/**
 *description 主播设置的屏蔽词列表
 */
class LiveAnchorBlockWordActivity : RBaseActivity() {
    private lateinit var mIvBack: ImageView
    private lateinit var mRvBlockList: RecyclerView
    private lateinit var mLoadingView: BaseLoadingView
    /**
     * Holds the pending word: the dialog's textChanged callback writes into it, and the Add button
     * reads from it.
     */
    lateinit var mEtBlockWork: AppCompatEditText
    private lateinit var mClRootView: ConstraintLayout
    private lateinit var mRefreshLayout: RefreshLayout
    private lateinit var mDtvAdd: DrawableTextView
    /**
     * Built on first access in initView; its delete callback is attached later in initListener.
     */
    private val mBlockWorkPopAdapter by lazy {
        LiveAnchorBlockWorkAdapter(
            mContext = this
        )
    }

    /**
     * Stays null until the first tap on the edit text, which is why the keyboard callbacks use
     * safe calls on it.
     */
    private var mLiveInputDialog: LiveInputDialog? = null
    override fun getContentId(): Int = R.layout.live_act_anchor_block_word

    override fun initView() {
        mIvBack = findViewById(R.id.live_anchor_block_word_iv_black)
        mRvBlockList = findViewById(R.id.live_anchor_block_word_rv_list)
        mLoadingView = findViewById(R.id.live_anchor_block_word_v_loading)
        mEtBlockWork = findViewById(R.id.live_anchor_et_block_word)
        mClRootView = findViewById(R.id.live_anchor_block_word_cl_root)
        mRefreshLayout = findViewById(R.id.live_anchor_block_word_refresh)
        mDtvAdd = findViewById(R.id.live_anchor_tv_block_word_add)
        mRvBlockList.adapter = mBlockWorkPopAdapter
    }

    override fun initData() {
        getBlockWordList()
    }

    override fun initListener() {
        mIvBack.setOnClickListener {
            finish()
        }
        // With focus disabled, a tap does not raise the keyboard on this field; the click handler
        // opens the dialog instead.
        mEtBlockWork.isFocusable = false
        mEtBlockWork.setOnClickListener {
            showInputDialog()
        }
        mDtvAdd.setOnClickListener {
            val s = mEtBlockWork.text.toString().trim()
            if (s.isNotEmpty()) {
                // The limit is on the trimmed length. For example, 19 characters are sent and 20
                // are rejected with a toast. Blank input does nothing.
                if (s.length >= 20) {
                    ToastUtils.showAccountToast(
                        this,
                        getString(R.string.live_add_black_to_long)
                    )
                } else {
                    modifyBlockWork(s, LiveBlockWorkRequest.BlockWorkRequestMethod.ADD)
                }
            }
        }
        mRefreshLayout.setOnRefreshListener {
            getBlockWordList()
        }
        mBlockWorkPopAdapter.onDeleteClickListener = (object :
            LiveAnchorBlockWorkAdapter.OnDeleteClickListener {
            // A null item is skipped, and deletion is requested by the word's text rather than its
            // position.
            override fun onDeleteClick(position: Int, item: String?) {
                item?.let {
                    modifyBlockWork(it, LiveBlockWorkRequest.BlockWorkRequestMethod.DELETE)
                }
            }
        })
        SoftKeyBoardListener.setListener(this, object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                // Refreshes the dialog with the field's current text each time the keyboard
                // appears, so a reopened dialog shows the pending word.
                mLiveInputDialog?.setContent(mEtBlockWork.text.toString().trim())
            }

            override fun keyBoardHide() {
                // Only dismisses the dialog; the instance is kept and reused by the next
                // showInputDialog call.
                mLiveInputDialog?.dismiss()
            }

        })
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showInputDialog() {
        // The dialog and its callbacks are built once; later taps only call show again.
        if (null == mLiveInputDialog) {
            mLiveInputDialog =
                LiveInputDialog(this,
                    R.style.Dialog_NoTitle,
                    object : LiveInputDialog.OnInputCallBack {
                        override fun sendText(inputStr: String) {
                            // Checks the dialog's text as it arrives, with no trim, using the same
                            // 20-character limit as the Add button.
                            if (inputStr.isNotEmpty()) {
                                if (inputStr.length >= 20) {
                                    ToastUtils.showAccountToast(
                                        this@LiveAnchorBlockWordActivity,
                                        getString(R.string.live_add_black_to_long)
                                    )
                                } else {
                                    modifyBlockWork(
                                        inputStr,
                                        LiveBlockWorkRequest.BlockWorkRequestMethod.ADD
                                    )
                                }
                            }
                        }

                        override fun textChanged(inputStr: String?) {
                            // Mirroring each change keeps the field in step, so the Add button and
                            // the keyboard-show callback see the latest text.
                            mEtBlockWork.setText(inputStr)
                        }
                    })
                    .setDoneVisibility(View.VISIBLE)
                    .setHint(getString(R.string.live_type_word_block))
                    .setDoneImage(getDrawable(R.drawable.ic_live_block_word_edit))
                    .setDoneText(getString(R.string.Add))
                    .setInput(1)
        }
        mLiveInputDialog?.show()
    }

    /**
     * 拉取屏蔽词列表
     */
    private fun getBlockWordList() {
        LiveApi.getBlockWorkList { isSucc: Boolean, arrayList: ArrayList<String>? ->
            mRefreshLayout.finishRefresh()
            // The refresh is finished before the result is checked, so the pull indicator stops on
            // both success and failure.
            if (isSucc) {
                if (arrayList.isNullOrEmpty()) {
                    // The adapter is cleared in both branches, so repeated refreshes never
                    // duplicate entries.
                    mBlockWorkPopAdapter.clear()
                    mLoadingView.setMode(DisplayMode.NO_DATA)
                } else {
                    mBlockWorkPopAdapter.clear()
                    mBlockWorkPopAdapter.add(arrayList)
                    mLoadingView.setMode(DisplayMode.NORMAL)
                    // The whole list comes from a single request, so load-more is turned off.
                    mRefreshLayout.setNoMoreData(true)
                }
            } else {
                // On failure, the adapter keeps whatever it already showed.
                mLoadingView.setMode(DisplayMode.NONE)
            }
        }
    }

    /**
     * 修改屏蔽词
     */
    private fun modifyBlockWork(
        workStr: String,
        requestMethod: LiveBlockWorkRequest.BlockWorkRequestMethod,
    ) {
        LiveApi.modifyBlockWork(
            this,
            workStr,
            requestMethod
        ) { isSucc: Boolean, aBoolean: Boolean? ->
            if (isSucc && aBoolean == true) {
                if (requestMethod == LiveBlockWorkRequest.BlockWorkRequestMethod.ADD) {
                    val data = mBlockWorkPopAdapter.getData()
                    // If the list was empty and showing NO_DATA, it is switched back to NORMAL
                    // before the first word is inserted.
                    if (data.isNullOrEmpty()) {
                        mLoadingView.setMode(DisplayMode.NORMAL)
                    }
                    // Inserting at index 0 puts the new word at the top without a reload.
                    mBlockWorkPopAdapter.add(workStr, 0)
                    mEtBlockWork.setText("")
                    ToastUtils.showToast(
                        this,
                        getString(R.string.live_add_block_succ),
                        80
                    )
                } else if (requestMethod == LiveBlockWorkRequest.BlockWorkRequestMethod.DELETE) {
                    // Removes by value. Once the last word is gone, the empty state is shown
                    // again.
                    mBlockWorkPopAdapter.remove(workStr)
                    val data = mBlockWorkPopAdapter.getData()
                    if (null == data || data.isEmpty()) {
                        mLoadingView.setMode(DisplayMode.NO_DATA)
                    }
                }
            } else if (requestMethod == LiveBlockWorkRequest.BlockWorkRequestMethod.ADD) {
                ToastUtils.showToast(
                    this,
                    getString(R.string.live_add_block_fai),
                    80
                )
            }
        }
    }

    companion object {
        fun start(context: Context?) {
            // A null context returns quietly without starting anything.
            if (context == null) {
                return
            }
            val intent = Intent(context, LiveAnchorBlockWordActivity::class.java)
            context.startActivity(intent)
        }
    }
}
