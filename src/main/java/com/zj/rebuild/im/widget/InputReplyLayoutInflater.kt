package com.zj.rebuild.im.widget

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.zj.database.entity.MessageInfoEntity
import com.zj.rebuild.R
import com.zj.rebuild.im.simpleContent

/** Fills the input's reply area: who and what is being answered, with a close button that drops the reply. */
object InputReplyLayoutInflater {
    fun inflate(view: FrameLayout?, inflater: LayoutInflater?, data: MessageInfoEntity, onClose: () -> Unit) {
        view ?: return
        val context = view.context
        view.removeAllViews()
        view.addView(LinearLayout(context).apply {
            setPadding(24, 12, 24, 12)
            addView(TextView(context).apply {
                setTextColor(Color.GRAY)
                maxLines = 2
                text = context.getString(R.string.im_input_reply_to, data.sender?.senderName ?: "", data.simpleContent(context) ?: "")
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(TextView(context).apply {
                text = "✕"
                setPadding(24, 0, 0, 0)
                setOnClickListener { onClose() }
            })
        })
    }
}
