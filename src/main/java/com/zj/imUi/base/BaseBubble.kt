package com.zj.imUi.base

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zj.imUi.interfaces.ImMsgIn

/** A bubble that builds its own views for one kind of message. */
abstract class BaseBubble @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, def: Int = 0) : LinearLayout(context, attrs, def) {
    abstract fun init(data: ImMsgIn, chatType: Any)
    abstract fun onResume()
    abstract fun onStop()
    abstract fun onDestroy()
}
