/*
 * A confirmation popup with a title, an editable message and confirm/cancel buttons, where a
 * three-second countdown holds back the confirm button. The popup is not focusable and ignores
 * outside touches. The timer starts when the object is constructed, not when show runs. Its
 * callbacks write only through tvPositive, which show binds.
 */
package com.zj.rebuild.im.widget

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zj.rebuild.R
import com.zj.views.pop.CusPop

class CreateQuestionTipsPop(v: View) {

    private val cusPop = CusPop.create(v)
        .contentId(R.layout.im_create_qusetion_tip_pop)
        .focusAble(false)
        .outsideTouchDismiss(false)
        .instance()

    /**
     * Null until show binds the confirm view, so ticks that arrive earlier are skipped by the safe
     * calls.
     */
    internal var tvPositive: TextView? = null

    // Counts down before the confirm button becomes usable.
    private val timer = object : CountDownTimer(3000L, 1000L) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Rounds the remaining seconds up: 2400 ms left gives 2 + 1 = 3 and the label " 3s".
            val i = (millisUntilFinished / 1000) + 1
            tvPositive?.text = " ${i}s"
            tvPositive?.setTextColor(
                ContextCompat.getColor(
                    v.context,
                    R.color.im_msg_text_color_gray
                )
            )
        }

        override fun onFinish() {
            tvPositive?.text = v.resources.getString(R.string.im_chat_tips_dialog_button_confirm)
            tvPositive?.setTextColor(
                ContextCompat.getColor(
                    v.context,
                    R.color.color_fea30f
                )
            )
        }
    }.start()


    fun dismiss() {
        cusPop.dismiss()
    }

    fun show(
        title: String,
        message: String,
        positive: String,
        positiveClick: () -> Unit,
        negative: String? = null,
        negativeClick: (() -> Unit)? = null
    ) {
        cusPop.show { contentView, _ ->
            contentView.findViewById<TextView>(R.id.im_create_question_tip_pop_title).text = title
            contentView.findViewById<EditText>(R.id.im_create_question_tip_pop_content)
                .setText(message)
            tvPositive =
                contentView.findViewById<TextView>(R.id.im_create_question_tip_pop_confirm).apply {
                    setOnClickListener {
                        // Only clickable once the countdown has restored the confirm text.
                        if (tvPositive?.text == positive) {
                            positiveClick.invoke()
                            dismiss()
                        }
                    }

                }
            contentView.findViewById<TextView>(R.id.im_pop_base_cancel).apply {
                // A null negative hides the cancel button; its click still runs negativeClick, if
                // given, before dismissing.
                visibility = if (negative == null) View.GONE else View.VISIBLE
                text = negative
                setOnClickListener {
                    negativeClick?.invoke()
                    dismiss()
                }
            }
        }
    }

}
