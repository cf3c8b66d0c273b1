package com.zj.rebuild.partition.widget

import android.content.Context
import android.util.AttributeSet
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.provider.service.partition.api.PartitionApi
import com.zj.provider.service.partition.beans.ChannelInfo
import com.zj.rebuild.R
import com.zj.views.DrawableTextView

/**
 * Subscribes to or unsubscribes from a channel. Selected means subscribed. The last known state of
 * each channel is shared by every button, and a change is sent on the bus as [SubscribeStateEvent].
 */
class SubscribeButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : DrawableTextView(context, attributeSet, defStyle) {

    private var channelId = 0
    private var pageTitle = ""
    private var isOperating = false
    private var onStateIfChange: ((targetState: Boolean, channelId: Int) -> Unit)? = null

    init {
        setOnClickListener { doSubscribe(!isSelected) }
    }

    /**
     * Binds the channel; its shared state, when known, wins over the channel's own flag.
     */
    fun config(
        pageTitle: String?,
        channelInfo: ChannelInfo?,
        onStateIfChange: ((targetState: Boolean, channelId: Int) -> Unit)? = null
    ) {
        this.pageTitle = pageTitle ?: ""
        this.onStateIfChange = onStateIfChange
        channelId = channelInfo?.channelId ?: 0
        isSelected = states[channelId] ?: channelInfo?.ifSubscription ?: false
    }

    private fun doSubscribe(target: Boolean) {
        if (isOperating || channelId <= 0) return
        if (pageTitle.isNotEmpty()) SensorUtils.addElementClickEvent(
            element_name = if (target) "subscribe" else "unsubscribe",
            page_title = pageTitle,
            remarks = channelId.toString()
        )
        isOperating = true
        val id = channelId
        PartitionApi.subscribeChannel(id, if (target) 1 else 0) {
            isOperating = false
            if (it) {
                updateState(id, target)
                if (id == channelId) isSelected = target
                onStateIfChange?.invoke(target, id)
                Bus.send(SubscribeStateEvent(id, target))
            } else {
                ToastUtils.showAccountToast(context, R.string.Network_error_Please_try_again_later)
            }
        }
    }

    class SubscribeStateEvent(val channelId: Int, val isSubscribe: Boolean)

    companion object {
        private val states = HashMap<Int, Boolean>()

        fun updateState(channelId: Int, isSubscribe: Boolean) {
            states[channelId] = isSubscribe
        }
    }
}
