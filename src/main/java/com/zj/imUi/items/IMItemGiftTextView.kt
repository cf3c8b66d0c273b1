/*
 * Shows a gift notice inside a bubble. The init block builds, once, a vertical LinearLayout
 * holding a centred 11sp text view of at most two lines. init(data, chatType) attaches that layout
 * on first use and sets its text from getGift. getGift builds HTML from one of three string
 * resources, chosen by whether the current user is the group owner or the sender, and colours
 * names orange. onDestroy detaches the layout, and the next init call attaches it again because
 * childCount is zero by then.
 */
package com.zj.imUi.items

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zj.imUi.R
import com.zj.imUi.base.BaseBubble
import com.zj.imUi.interfaces.ImMsgIn
import com.zj.views.ut.DPUtils

@SuppressLint("ResourceAsColor")
class IMItemGiftTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    def: Int = 0
) :
    BaseBubble(
        context, attrs, def
    ) {
    private var tvContent: AppCompatTextView
    private var contentLayout: LinearLayout
    /**
     * This is 12dp converted to pixels. It is used both as the layout's side margins and as the
     * text's side padding.
     */
    private var basePadding = DPUtils.dp2px(12f)

    init {
        tvContent = AppCompatTextView(context)
        // The inner layout also gets the bubble's attrs and def.
        contentLayout = LinearLayout(context, attrs, def)
        contentLayout.orientation = LinearLayout.VERTICAL
        val layoutLp = LinearLayout.LayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT
        )
        // Only left and right margins are set; top and bottom stay 0.
        layoutLp.setMargins(basePadding, 0, basePadding, 0)
        contentLayout.layoutParams = layoutLp
        tvContent.textSize = 11f
        // Text longer than the two lines allowed below ends with an ellipsis.
        tvContent.ellipsize = TextUtils.TruncateAt.END
        tvContent.gravity = Gravity.CENTER_HORIZONTAL
        tvContent.maxLines = 2
        tvContent.setPadding(basePadding, 0, basePadding, 0)
        tvContent.setTextColor(
            ContextCompat.getColor(
                context, R.color.im_msg_bg_color_gray
            )
        )
        val contentLp = LinearLayout.LayoutParams(
            WRAP_CONTENT,
            WRAP_CONTENT
        )
        // Centres the wrap-content text within the full-width layout.
        contentLp.gravity = Gravity.CENTER
        contentLayout.addView(tvContent, contentLp)
    }

    /**
     * Escapes user names and the group name before wrapping them in font tags, so markup in those
     * values shows as plain text.
     */
    private fun getGift(data: ImMsgIn): String? {
        val owner = data.ownerId == data.selfUserId
        val senderNameHtml =
            "<font color='#FEA30F'>" + TextUtils.htmlEncode(data.senderName.toString()) + "</font>"
        val giftNameHtml =
            "<font color='#FEA30F'>" + TextUtils.htmlEncode(data.giftName.toString()) + "</font>"
        val groupName = TextUtils.htmlEncode(data.groupName.toString())
        return when {
            // If selfUserId is 5, ownerId is 5 and senderId is 7, the owner resource is used with
            // the sender's name. If only senderId is 5, the me-to-owner resource is used. If
            // neither ID is 5, the other-to-owner resource is used.
            owner || data.senderId == data.selfUserId -> {
                // Inside this branch, owner being false means the current user sent the gift.
                if (!owner && data.senderId == data.selfUserId) {
                    // A "%s" format with one argument returns the resource string unchanged.
                    String.format(
                        "%s",
                        resources.getString(
                            R.string.im_ui_gift_me_to_owner,
                            giftNameHtml,
                            data.giftAmount.toString(),
                            groupName
                        )
                    )
                } else {
                    // 礼物发给群主
                    if (owner) {
                        String.format(
                            "%s",
                            resources.getString(
                                R.string.im_ui_gift_owner,
                                giftNameHtml,
                                data.giftAmount.toString(),
                                senderNameHtml
                            )
                        )
                    } else null
                }
            }
            else -> {
                // Passes sender, gift, amount and group to the resource in that order.
                String.format(
                    "%s",
                    resources.getString(
                        R.string.im_ui_gift_other_to_owner,
                        senderNameHtml,
                        giftNameHtml,
                        data.giftAmount.toString(),
                        groupName
                    )
                )
            }
        }
    }

    override fun init(data: ImMsgIn, chatType: Any) {
        // This check stops the layout from being added twice when init runs again for another
        // message.
        if (childCount == 0)
            addView(contentLayout)
        val gift = getGift(data)
        // Parsing the HTML turns the font tags into coloured spans.
        tvContent.text = Html.fromHtml(gift)
        // Makes any link spans in the parsed text respond to taps.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * There is nothing to pause or resume.
     */
    override fun onResume() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
        // Only detaches the children. tvContent and contentLayout stay in their fields so that
        // init can add them back.
        removeAllViews()
    }
}
