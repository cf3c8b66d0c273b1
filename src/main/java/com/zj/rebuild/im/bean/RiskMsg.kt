package com.zj.rebuild.im.bean

import android.content.Context
import com.zj.rebuild.R

/** The "riskMsg" of a message's ext content: the message was taken down for its words. */
class RiskMsg {
    fun getSensitiveMsg(context: Context): String = context.getString(R.string.im_sensitive_removed)
}
