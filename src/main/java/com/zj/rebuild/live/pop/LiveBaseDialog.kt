/*
 * Builds a shared live-room confirmation popup with an optional title, a message, and confirm and
 * cancel buttons, and shows it as soon as show creates it. The private constructor creates the
 * CusPop, and its show callback binds the views and click handlers; only after that may
 * showDialogData fill in the text and listeners, or showCountdown lock the confirm button. Either
 * button runs its listener and then dismisses. A countdown runs as an RxJava timer observed on the
 * main thread, and its subscription is disposed from the popup's dismiss listener, so closing the
 * dialog stops the ticks.
 */
package com.zj.rebuild.live.pop

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zj.rebuild.R
import com.zj.views.pop.CusPop
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
-- 直播间的公共对话框
 */
class LiveBaseDialog {

    /**
     * Nullable, and every use goes through a safe call, so a missing popup turns dismiss and
     * isShow into no-ops or null.
     */
    private val cusPop: CusPop?
    private val context: Context
    /**
     * Drives both the popup's own outside-touch dismissal and whether a tap on the background view
     * closes the dialog.
     */
    private val isOutsideTouchable: Boolean

    private constructor(
        cxt: Context,
        v: View,
        isOutsideTouchable: Boolean
        ) {
        context = cxt
        this.isOutsideTouchable = isOutsideTouchable
        cusPop = CusPop.create(v)
            .animStyleRes(R.anim.feed_share_pop_anim_in, R.anim.feed_share_pop_anim_out)
            .contentId(R.layout.live_base_pop_layout)
            .focusAble(false)
            .outsideTouchDismiss(isOutsideTouchable)
            .dimColor("#66000000")
            .instance()

        // initView must run before initEvent, because the click handlers are set on the lateinit
        // views that initView assigns.
        cusPop?.show { view, _ ->
            initView(view)
            initEvent()
        }
    }

    private fun initEvent() {
        // The listener runs before dismiss, while the dialog is still showing; with a null
        // listener the button only closes the dialog.
        mTvCancel.setOnClickListener {
            onDialogCancelClickListener?.onCancel()
            dismiss()
        }
        mTvConfirm.setOnClickListener {
            onDialogConfirmClickListener?.onConfirm()
            dismiss()
        }
    }

    /**
     * Set only by showDialogData, so until it is called both buttons just dismiss.
     */
    private var onDialogCancelClickListener: OnDialogCancelClickListener? = null
    private var onDialogConfirmClickListener: OnDialogConfirmClickListener? = null
    private lateinit var mTvCancel: AppCompatTextView
    private lateinit var mTvConfirm: AppCompatTextView
    private lateinit var mTvContent: AppCompatTextView
    private lateinit var mTvTitle: AppCompatTextView
    private lateinit var mViewLine: View

    private fun initView(view: View) {
        mTvCancel = view.findViewById(R.id.live_base_pop_tv_cancel)
        mTvConfirm = view.findViewById(R.id.live_base_pop_tv_confirm)
        mTvContent = view.findViewById(R.id.live_base_pop_tv_content)
        mTvTitle = view.findViewById(R.id.live_base_pop_tv_title)
        mViewLine = view.findViewById(R.id.live_base_pop_v_line)
        // The background view stands in for the outside area, so a tap on it closes the dialog
        // only when outside touches are allowed.
        view.findViewById<View>(R.id.live_base_pop_view_bg).setOnClickListener {
            if (isOutsideTouchable)
                    dismiss()
        }
        // Disposing here ends any running countdown whichever way the dialog closes, so no tick
        // writes to the views afterwards.
        cusPop?.setOnDismissListener {
            mDisposable?.let {
                if (!it.isDisposed) {
                    it.dispose()
                }
            }
        }
    }

    fun dismiss() {
        cusPop?.dismiss()

    }

    /**
     * Null when cusPop is null; otherwise it reports whether the popup is showing.
     */
    val isShow: Boolean?
        get() = cusPop?.isShowing

    private var mDisposable: Disposable? = null

    /**
     * Needs the show callback to have run already, since it writes to mTvConfirm right away.
     */
    fun showCountdown(count: Long) {
        mTvConfirm.isClickable = false
        mTvConfirm.text = String.format(
            context!!.getString(R.string.live_confirm_countdown),
            count
        )
        mTvConfirm.setTextColor(Color.parseColor("#A2A8BB"))
        // intervalRange(1, count, 1, 1, SECONDS) emits 1 through count, one per second, after a
        // one-second delay. Example with count 3: the button shows 3 at once, then 2 and 1 after
        // the first and second seconds, and on the third tick t equals count, so it shows Yes and
        // becomes clickable again.
        mDisposable = Flowable.intervalRange(1, count, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { t: Long ->
                if (t >= count) {
                    mTvConfirm.setText(R.string.Yes)
                    mTvConfirm.setTextColor(Color.parseColor("#0493FE"))
                    mTvConfirm.isClickable = true
                } else {
                    mTvConfirm.text = String.format(
                        context!!.getString(R.string.live_confirm_countdown),
                        count - t
                    )
                    mTvConfirm.setTextColor(Color.parseColor("#A2A8BB"))
                    mTvConfirm.isClickable = false
                }
            }
            .subscribe()
    }

    fun showDialogData(
        title: String ? = null,
        content: String,
        onDialogCancelClickListener: OnDialogCancelClickListener? = null,
        onDialogConfirmClickListener: OnDialogConfirmClickListener? = null
    ) {
        // An empty title is treated like null and hides the title view.
        when {
            !title.isNullOrEmpty() -> {
                mTvTitle.visibility = View.VISIBLE
                mTvTitle.text = title
            }
            else -> {
                mTvTitle.visibility = View.GONE
            }
        }
        mTvContent.text = content
        // A null cancel listener hides the cancel button and its divider, leaving only confirm; a
        // non-null listener leaves their visibility unchanged.
        if (onDialogCancelClickListener == null) {
            mViewLine.visibility = View.GONE
            mTvCancel.visibility = View.GONE
        }
        this.onDialogCancelClickListener = onDialogCancelClickListener
        this.onDialogConfirmClickListener = onDialogConfirmClickListener
    }

    interface OnDialogConfirmClickListener {
        fun onConfirm()
    }

    interface OnDialogCancelClickListener {
        fun onCancel()
    }

    companion object {
        /**
         * The constructor already calls show on the popup, so the caller then only fills in the
         * returned dialog through showDialogData.
         */
        fun show(context: Context, v: View, isOutsideTouchable: Boolean): LiveBaseDialog {
            return LiveBaseDialog(context, v, isOutsideTouchable)
        }
    }
}
