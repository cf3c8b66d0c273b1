/*
 * Binds live-room chat messages and uses the message type as the view type. Type 1 and type 2
 * messages get their own layouts and show the raw text. Any other type gets the ordinary layout,
 * with the sender name colored before the text. After setAnchorId has been called, messages from
 * that sender also start with a host tag image. The tag is drawn once into a bitmap when the
 * adapter is built.
 */
package com.zj.rebuild.live.adpter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.zj.provider.service.live.beans.im.LiveDanMuMessageInfo
import com.zj.rebuild.R
import com.zj.rebuild.live.utils.TextViewUtils
import com.zj.rebuild.live.view.HotelListImageSpan
import com.zj.views.list.adapters.BaseRecyclerAdapter
import com.zj.views.list.holders.BaseViewHolder

class LiveMessageAdapter(
    private var mContext: Context,
) : BaseRecyclerAdapter<BaseViewHolder<LiveDanMuMessageInfo>, LiveDanMuMessageInfo>() {
    /**
     * Host tag image shared by all of the room owner's messages. It is built once in init rather
     * than on each bind.
     */
    private var mDrawable: BitmapDrawable? = null
    /**
     * Stays null until setAnchorId is called. Until then the sender comparisons only match when
     * senderId is also null.
     */
    private var mAnchorId: Int? = null

    init {
        // The view is inflated with no parent, so it is never attached to a window and is only
        // measured and drawn offline.
        val hostView =
            LayoutInflater.from(mContext).inflate(R.layout.view_live_message_host_tag, null, false)
        val bitmap = createViewBitmap(hostView)
        // Bounds are set to the bitmap's size because a drawable has empty bounds by default and
        // would otherwise draw at zero size.
        mDrawable = BitmapDrawable(bitmap)
        mDrawable?.setBounds(0, 0, bitmap.width, bitmap.height)
    }

    private fun createViewBitmap(v: View): Bitmap {
        // UNSPECIFIED specs let the view take its natural size. The layout call is needed because
        // width and height stay 0 until the view is laid out, and a 0×0 bitmap cannot be created.
        v.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        val bitmap = Bitmap.createBitmap(
            v.width,
            v.height,
            Bitmap.Config.ARGB_8888
        )
        val c = Canvas(bitmap)
        c.drawColor(Color.TRANSPARENT)
        v.draw(c)
        return bitmap
    }

    private fun getSpannableString(item: LiveDanMuMessageInfo?): SpannableString {
        var result = "${item?.senderName}:${item?.text}"
        // A room-owner message gets a leading space that serves as a slot for the host tag image.
        // For example, sender "Amy" with text "hi" becomes " Amy:hi", and the image later covers
        // index 0 to 1, which is the space.
        if (mAnchorId == item?.senderId) {
            result = " ${item?.senderName}:${item?.text}"
        }
        return TextViewUtils.setSpanColorStr(
            result,
            mutableListOf("${item?.senderName}:"),
            mutableListOf("#FDEF8B")
        )
    }

    private fun showFollowMessage(
        item: LiveDanMuMessageInfo,
        holder: BaseViewHolder<LiveDanMuMessageInfo>
    ) {
        val tvContent = holder.getView<AppCompatTextView>(R.id.live_message_tv_content)
        tvContent.text = item.text
    }

    private fun showGiftMessage(
        item: LiveDanMuMessageInfo,
        holder: BaseViewHolder<LiveDanMuMessageInfo>
    ) {
        val tvContent = holder.getView<AppCompatTextView>(R.id.live_message_tv_content)
        tvContent.text = item.text
    }

    private fun showOrdinaryMessage(
        item: LiveDanMuMessageInfo,
        holder: BaseViewHolder<LiveDanMuMessageInfo>
    ) {
        val tvContent = holder.getView<AppCompatTextView>(R.id.live_message_tv_content)
        val result = getSpannableString(item)
        if (mAnchorId == item.senderId) {
            val spanStr = SpannableString(result)
            mDrawable?.let {
                // The image span covers only the first character, which is the space that
                // getSpannableString inserts for the room owner.
                spanStr.setSpan(
                    HotelListImageSpan(it),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tvContent.text = spanStr
        } else {
            tvContent.text = result
        }
    }

    /**
     * The view type equals msgType, so onCreateViewHolder and onBindViewHolder choose the layout
     * and the binder from the same value. Each of the three layouts must contain
     * live_message_tv_content.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getData()[position]
        return item.msgType
    }

    /**
     * 设置房主id
     */
    fun setAnchorId(mAnchorId: Int) {
        this.mAnchorId = mAnchorId
    }

    override fun onBindViewHolder(holder: BaseViewHolder<LiveDanMuMessageInfo>, position: Int) {
        val item = getItem(position) ?: return
        when (item.msgType) {
            1 -> {
                //关注
                showFollowMessage(item, holder)
            }
            2 -> {
                //送礼物
                showGiftMessage(item, holder)
            }
            else -> {
                //普通消息
                showOrdinaryMessage(item, holder)
            }
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<LiveDanMuMessageInfo> {
        val rootView = when (viewType) {
            1 -> {
                LayoutInflater.from(mContext)
                    .inflate(R.layout.item_live_follow_message, parent, false)
            }
            2 -> {
                LayoutInflater.from(mContext)
                    .inflate(R.layout.item_live_gift_message, parent, false)
            }
            else -> {
                LayoutInflater.from(mContext).inflate(R.layout.item_live_message, parent, false)
            }
        }
        return BaseViewHolder(this, rootView)
    }
}
