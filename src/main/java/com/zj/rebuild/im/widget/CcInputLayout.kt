/*
 * Shows a reply-preview panel in the emoji input bar when a route event of type
 * "im_route_reply_message" arrives. The constructor registers this view as its own ext inflater
 * and subscribes to route info for MessageInfoEntity. Each event's data goes to setExtData, and
 * onInflate fills or hides the panel from that data.
 */
package com.zj.rebuild.im.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zj.ccIm.core.IMHelper
import com.zj.database.entity.MessageInfoEntity
import com.zj.emotionbar.R
import com.zj.emotionbar.adapt2cc.CCEmojiLayout
import com.zj.emotionbar.data.Emoticon
import com.zj.emotionbar.interfaces.ExtInflater

class CcInputLayout  @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, def: Int = 0) :
    CCEmojiLayout<MessageInfoEntity, Emoticon>(context, attrs, def), ExtInflater<MessageInfoEntity> {

    init {
        setExtInflater(this)
        // The observer is registered under the key "CcInputLayout", and filterIn passes on only
        // reply-message routes.
        IMHelper.addRouteInfoObserver(MessageInfoEntity::class.java, "CcInputLayout", null)
            .filterIn { _, routType ->
                routType == "im_route_reply_message"
            }
            .listen { rsp, _, routType ->
                if (routType != "im_route_reply_message") {
                    return@listen
                }
                // A null payload is passed through too, so onInflate receives null and clears the
                // panel.
                setExtData(rsp?.data)
            }
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.design_default_color_secondary_variant))
    }

    override fun onInflate(view: FrameLayout?, inflater: LayoutInflater?, data: MessageInfoEntity?) {
        // With no message, the old reply views are removed and the container is collapsed so that
        // it takes no space.
        if (data == null) {
            view?.removeAllViews()
            view?.visibility = View.GONE
            return
        }
        view?.visibility = View.VISIBLE
        // The trailing lambda passes null to setExtData, which clears the reply preview from the
        // inflated layout.
        InputReplyLayoutInflater.inflate(view, inflater, data) {
            setExtData(null)
        }
    }
}
