/*
 * Fills and styles a text view from an ImMsgIn message. With non-null data it always sets 16sp
 * bold text and a colour based on the sender. It then picks the text, and for questions a colour,
 * from uiTypeWithMessageType. The chat type and lifecycle callbacks do nothing.
 */
package com.zj.imUi.items

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zj.imUi.R
import com.zj.imUi.interfaces.ImMsgIn

class IMContentTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    def: Int = 0
) :
    AppCompatTextView(context, attrs, def), ImContentIn {
    /**
     * Null data returns at once, so the view keeps whatever text and style it already had.
     */
    override fun onSetData(data: ImMsgIn?) {
        data?.let {
            textSize = 16f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            // Messages sent by the current user are white and all others use the reply colour; the
            // question branch below replaces this colour.
            setTextColor(
                if (data.selfUserId == data.senderId)
                    Color.WHITE
                else
                    ContextCompat.getColor(
                        context,
                        R.color.im_msg_message_textColor_replyMe
                    )
            )
            // Types other than "text" and "question" get the size, typeface and colour set above
            // but keep the earlier text.
            if (data.uiTypeWithMessageType == "text")
                text = data.textContent
            else if (data.uiTypeWithMessageType == "question") {
                // Question colour follows ownerId, not senderId: gray when the current user is the
                // owner, black otherwise.
                if (data.selfUserId == data.ownerId)
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.im_msg_text_color_gray
                        )
                    )
                else
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.im_msg_text_color_black
                        )
                    )
                text = data.answerContentTextContent
             }
        }
    }

    /**
     * These interface callbacks need no work for a plain text view.
     */
    override fun chatType(chatType: Any) {
    }

    override fun onResume(data: ImMsgIn?) {
    }

    override fun onStop(data: ImMsgIn?) {
    }

    override fun onDestroy(data: ImMsgIn?) {
    }


}
