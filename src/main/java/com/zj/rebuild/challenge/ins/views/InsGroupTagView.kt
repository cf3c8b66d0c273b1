/*
 * A tag chip showing a group level as an icon, a label and a tinted "more" arrow. setLevel either
 * hides the chip for NONE or picks the background, icon and text color from the InsType entry. The
 * dark variant overrides the background and text color.
 */
package com.zj.rebuild.challenge.ins.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.zj.rebuild.R
import com.zj.views.ut.DPUtils

class InsGroupTagView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, def:Int = 0
): FrameLayout(context, attr, def) {

    /**
     * Each entry bundles its level with resource ids. NONE's -1 ids are never handed to resources,
     * because setLevel hides the view for NONE before reading them.
     */
    enum class InsType(
        internal val level: Int,
        internal val bgRes: Int,
        internal val drawableRes: Int,
        internal val textColor: Int
    ){
        NONE(-1, -1, -1, -1),
        NORMAL(0, R.drawable.ins_group_bg_tag_normal, R.mipmap.ins_group_icon_normal, R.color.ins_group_normal),
        ORI(1, R.drawable.ins_group_bg_tag_ordinary, R.mipmap.ins_group_icon_ordinary, R.color.ins_group_ordinary),
        SPECIAL(2, R.drawable.ins_group_bg_tag_special, R.mipmap.ins_group_icon_special, R.color.ins_group_special),
        HOT(3, R.drawable.ins_group_bg_tag_hot, R.mipmap.ins_group_icon_hot, R.color.ins_group_hot);
    }

    private val ivTag: ImageView
    private val tvTag: TextView
    private val ivMore: ImageView

    init {
        View.inflate(context, R.layout.view_interest_group_tag, this)
        ivTag = findViewById(R.id.ins_group_tag_iv)
        tvTag = findViewById(R.id.ins_group_tag_tv)
        ivMore = findViewById(R.id.ins_group_tag_iv_more)
    }


    fun setLevel(
        type: InsType,
        text: String,
        isDarkInflate: Boolean = false,
    ){
        // Clears text, images and background so a reused view shows nothing from its previous
        // level.
        if (type == InsType.NONE) {
            background = null
            tvTag.text = ""
            ivMore.setImageDrawable(null)
            ivTag.setImageDrawable(null)
            visibility = GONE
        } else {
            if (isDarkInflate) {
                // The dark variant caps the label at 145dp, converted to pixels for this screen.
                tvTag.maxWidth = DPUtils.dp2px(145F)
            }

            if (this.visibility != VISIBLE) {
                visibility = VISIBLE
            }

            setBackgroundResource(
                if (isDarkInflate) R.drawable.ins_group_bg_tag_dark_normal else type.bgRes
            )
            if (type == InsType.SPECIAL) {
                // Only SPECIAL's icon is loaded through Glide as an animated GIF; the others are
                // static resources set directly.
                Glide.with(context).asGif().load(type.drawableRes).into(ivTag)
            } else {
                ivTag.setImageResource(type.drawableRes)
            }
            // Dark mode forces white text; otherwise the type's color resource is resolved to an
            // ARGB value.
            val textColor = if (isDarkInflate) Color.WHITE else ContextCompat.getColor(context, type.textColor)
            tvTag.text = text
            tvTag.setTextColor(textColor)
            // The arrow takes the same color as the text. DrawableCompat.wrap makes tinting work
            // on older API levels. If the drawable cannot be loaded, the previous arrow image
            // stays.
            val drawable = ContextCompat.getDrawable(context, R.mipmap.ins_group_icon_more)
            if (drawable != null) {
                val wrapDrawable = DrawableCompat.wrap(drawable)
                DrawableCompat.setTintList(wrapDrawable, ColorStateList.valueOf(textColor))
                ivMore.setImageDrawable(wrapDrawable)
            }
        }
    }
}
