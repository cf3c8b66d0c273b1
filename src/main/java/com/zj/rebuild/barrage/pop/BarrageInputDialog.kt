/*
 * Shows a bottom-anchored, full-width dialog that cannot be cancelled, where the user types a
 * barrage of up to 50 characters and sends it. Whether sending is allowed is held in isLockSend.
 * The text watcher and a 5-second countdown both write it, and isCoolingDown lets the watcher
 * avoid unlocking during the countdown. A send commits the text to BarrageRepository and
 * BarrageApi, clears the text, dismisses the dialog and starts the countdown. Showing the dialog
 * opens the soft keyboard and dismissing it hides the keyboard. Callers hook show, dismiss and
 * send through the monitor functions.
 */
package com.zj.rebuild.barrage.pop

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.provider.service.barrage.api.BarrageApi
import com.zj.rebuild.R
import com.zj.rebuild.barrage.factory.BarrageRepository
import com.zj.rebuild.youtube.FilterUtil

class BarrageInputDialog(context: Context, style: Int) : Dialog(context, style),
    DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    /**
     * onDialogDismiss is invoked only from restBarrageInput, not from every dismissal.
     */
    private var onDialogDismiss: (() -> Unit)? = null
    private var onDialogShow: (() -> Unit)? = null
    private var onSendClick: (() -> Unit)? = null
    private val timer: CountDownTimer
    private lateinit var barrageInput: AppCompatEditText
    private lateinit var send: ImageView
    private lateinit var mInterval: TextView
    /**
     * true blocks sending. It is set at start, when the text is empty, and on every countdown
     * tick. isCoolingDown is true from a send until the countdown finishes.
     */
    private var isLockSend = false
    private var isCoolingDown = false

    override fun onShow(dialog: DialogInterface?) {
        // The keyboard is requested 300 ms after showing, once the window is up.
        barrageInput.postDelayed({ KeyboardUtils.showSoftInput(barrageInput, context) }, 300)
        onDialogShow?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        KeyboardUtils.hideSoftInput(barrageInput, context)
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        val close = findViewById<ImageView>(R.id.send_barrage_close)
        send = findViewById(R.id.send_barrage)
        mInterval = findViewById(R.id.send_interval_time)
        // Closing keeps the typed text, so the draft is still there on reopening.
        close?.setOnClickListener { restBarrageInput(clearText = false) }
        val c = findViewById<TextView>(R.id.input_count)
        barrageInput = findViewById(R.id.barrage_edit)
        // The length limit of 50 matches the denominator in the counter below.
        val filters = arrayOf<InputFilter>(
            FilterUtil.inputFilterProhibitEmoji,
            FilterUtil.inputFilterProhibitSP, InputFilter.LengthFilter(50)
        )
        barrageInput.filters = filters
        barrageInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty input locks sending; any text unlocks it unless the countdown is running.
                if ((s?.length ?: 0) > 0) {
                    isLockSend = isCoolingDown
                    send.setImageResource(R.drawable.icon_send_barrage)
                } else {
                    isLockSend = true
                    send.setImageResource(R.drawable.icon_send_barrage_disable)
                }
                // The counter shows, for example, "12/50" for twelve characters.
                c?.text = "${s?.length ?: 0}/50"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        send.setOnClickListener {
            // Sending needs non-empty text and no lock. The empty-text check repeats the watcher's
            // rule because onFinish unlocks without looking at the text.
            if (barrageInput.text.toString().isNotEmpty() && !isLockSend) {
                onSendClick?.invoke()
                // The text is committed locally before the network call.
                BarrageRepository.commitBarrage(barrageInput.text.toString())
                BarrageApi.commitBarrage(
                    barrageInput.text.toString(),
                    BarrageRepository.getTimeLine(), BarrageRepository.getToken()
                ) { isSuc, allowComment, err ->
                    if (isSuc && allowComment != null) {
                        if (!allowComment) {
                            ToastUtils.showAccountToast(context, context.getString(R.string.You_are_banned_for_comment_violation))
                        }
                    }
                }
                // Clearing the text fires the watcher, which sets isLockSend to true before the
                // countdown starts.
                restBarrageInput()
                mInterval.visibility = View.VISIBLE
                isCoolingDown = true
                timer.start()
            }
        }
        setOnShowListener(this)
        setOnDismissListener(this)
    }

    /**
     * This runs onDialogDismiss before dismiss(). dismiss() then triggers onDismiss, which hides
     * the keyboard again.
     */
    private fun restBarrageInput(clearText: Boolean = true) {
        if (clearText)
            barrageInput.setText("")
        KeyboardUtils.hideSoftInput(barrageInput, context)
        onDialogDismiss?.invoke()
        dismiss()
    }

    fun monitorClick(onSendClick: (() -> Unit)?) {
        this.onSendClick = onSendClick
    }

    fun monitorDismiss(onDialogDismiss: (() -> Unit)?) {
        this.onDialogDismiss = onDialogDismiss
    }

    fun monitorShow(onDialogShow: (() -> Unit)?) {
        this.onDialogShow = onDialogShow
    }

    init {
        // The layout must be set before initView, because initView looks up its views.
        setContentView(R.layout.full_item_edittext)
        val window = window
        window?.setGravity(Gravity.BOTTOM)
        val attributes = window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.let {
            window?.attributes = it
        }
        // The dialog can then be closed only through the close button or a send.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        initView()
        // Sending starts locked because the field starts empty.
        isLockSend = true
        // The timer runs for 5000 ms with 1000 ms ticks. It is assigned after initView, which is
        // safe because the send listener reads it only when clicked.
        timer = object : CountDownTimer(5000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 4999 ms shows "4s".
                val time = millisUntilFinished / 1000
                mInterval.text = "${time}s"
                isLockSend = true
            }

            override fun onFinish() {
                mInterval.visibility = View.GONE
                isCoolingDown = false
                // Finishing unlocks sending even if the field is empty. The click handler's
                // empty-text check still blocks sending in that case.
                isLockSend = false
            }
        }
    }
}
