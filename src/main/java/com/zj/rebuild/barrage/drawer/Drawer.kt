/*
 * Draws scrolling barrage items on a surface, moves them each frame, and handles taps on them.
 * getHolderData and updateDrawers pass the shared paint to BarrageDataStore, which does the
 * layout. updateFrame then draws each holder from that layout: an avatar or liked icon, the text,
 * and an optional praise badge. It then shifts the holder left and releases it once it has fully
 * left the screen. onHolderClick tracks a single curPausedHolder and opens BarrageOperatePop. It
 * also fetches praise info and an avatar in the background, which later frames pick up from the
 * same data object.
 */
package com.zj.rebuild.barrage.drawer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.StringUtils
import com.zj.danmaku.drawer.DrawerSurfaceView
import com.zj.provider.service.barrage.api.BarrageApi
import com.zj.rebuild.R
import com.zj.rebuild.barrage.factory.BarrageDataStore
import com.zj.rebuild.barrage.graphics.UTL
import com.zj.rebuild.barrage.info.BarrageInfo
import com.zj.rebuild.barrage.widget.BarrageOperatePop
import com.zj.rebuild.personal.PersonalInfoActivity

open class Drawer(context: Context) : BarrageDrawer(context) {

    /**
     * One Paint object is reused by every holder. updateFrame resets it in its finally block, so
     * the colour, alpha, shader and text size set for one holder do not leak into the next.
     */
    private val normalPaint = Paint()

    // 是否已经点赞了
    private var laudedIcon: Drawable? = null

    // 是否未点赞
    private var laudIcon: Drawable? = null

    // 默认头像
    private var avatarDefaultIcon: Drawable? = null

    /**
     * Every read reapplies the normal style and the 16dp size to the same normalPaint and returns
     * that same instance. Callers therefore share and mutate one object rather than getting a
     * copy.
     */
    override val barragePaint: Paint get() {
        normalPaint.apply {
            UTL.transformPaintNormal(this)
            textSize = dp(16f)
            return this
        }
    }

    // 获取此 弹幕holder 现有数据
    override fun getHolderData(width: Int, height: Int, holder: BarrageHolder): BarrageInfo? {
        return BarrageDataStore.getInstance().getHolderData(barragePaint, width, height, holder)
    }

    override fun updateDrawers(width: Int, height: Int, holders: MutableList<BarrageHolder>) {
        BarrageDataStore.getInstance().updateDrawers(barragePaint, width, height, holders)
    }

    /**
     * Per-frame work for one holder: pick the colour and alpha, choose a leading icon, draw when
     * in view, then advance or release the holder. Every early return still runs the finally
     * reset.
     */
    override fun updateFrame(holder: BarrageHolder, canvas: Canvas?, width: Int, height: Int, changedAlpha: Float) {
        try {
            val data = holder.bindData
            val text = data.data?.content ?: return

            val paint = barragePaint
            // 强制如果是用户自己数据 置为 橙色
            if (data.data?.isSelf() == true) {
                paint.color = Color.parseColor("#fea01f")
            }
            // Example: changedAlpha 1 and translateAlpha 1 give 255. If a different holder is the
            // paused one, this becomes 102. Values already below 255 are not dimmed further.
            var paintAlpha = changedAlpha * 255f * translateAlpha(holder)
            if (curPausedHolder != null && paintAlpha >= 255f && curPausedHolder != holder) {
                paintAlpha *= 0.4f
            }
            paint.alpha = paintAlpha.toInt()
            // This return also skips the movement step at the end, so a fully transparent holder
            // neither advances nor gets released on this frame.
            if (paint.alpha <= 0) return
            // 是否绘制 顶层信息
            val isDrawUserAvatar = holder.isDrawInTopLayer
            val headPicDrawable: Drawable?
            // 当前用语头像
            if (isDrawUserAvatar) {
                val avatar = data.data?.userAvatar
                headPicDrawable = if (avatar != null) {
                    avatar
                } else {
                    if (avatarDefaultIcon == null) {
                        avatarDefaultIcon =
                            ContextCompat.getDrawable(context, R.drawable.icon_barrage_default_avatar)
                    }
                    avatarDefaultIcon
                }
            } else {
                // Other holders show a liked icon only when isPraised is true. If it is false or
                // still null (not yet fetched), no leading icon is drawn.
                headPicDrawable =
                    if (data.data?.isPraised == true) {
                        if (laudedIcon == null) {
                            laudedIcon =
                                ContextCompat.getDrawable(context, R.drawable.icon_barrage_laud_in_floating)
                        }
                        laudedIcon
                    } else {
                        null
                    }
            }

            // 弹幕仍在可见范围内时绘制
            if (data.ratio > 0 && data.start > -data.width) {
                headPicDrawable?.let { dm ->
                    dm.alpha = paint.alpha
                    val rect = data.headPicInfo.contentRect
                    dm.bounds = Rect().apply {
                        rect.roundOut(this)
                    }
                    if (canvas != null) dm.draw(canvas)
                }

                // Y轴居中
                val centerYTop = data.textInfo.getCenterYTop()
                // Text is skipped when the computed top is negative.
                if (centerYTop >= 0) {
                    canvas?.drawText(
                        text,
                        data.textInfo.left,
                        centerYTop - data.textInfo.textYOffset,
                        paint
                    )
                }
                // 渲染 赞图标
                if (data?.data?.feature == true) {
                    // Badge text uses 12dp. Its measured width is written back to endPraiseInfo
                    // before the badge positions are read. The icon sits at the left margin and
                    // the count follows after picSize plus textMargin.
                    val startPraiseStr = StringUtils.num2k(data.data?.praiseCount ?: 0)
                    paint.textSize = dp(12f)
                    data.endPraiseInfo.textWidth = paint.measureText(startPraiseStr)
                    val startPraiseLeft = (data.endPraiseInfo.left + data.endPraiseInfo.startMargin).toInt()
                    val startPraiseTopIcon = data.endPraiseInfo.getCenterYTop(data.endPraiseInfo.picSize).toInt()
                    val startPraiseLeftText = startPraiseLeft + data.endPraiseInfo.picSize + data.endPraiseInfo.textMargin
                    val startPraiseTopText = data.endPraiseInfo.getCenterYTop(data.endPraiseInfo.textHeight)
                    val rectText = data.endPraiseInfo.contentRect
                    rectText.offset(0f, data.endPraiseInfo.topMargin)

                    // The gradient runs across the badge rect's diagonal. The shader is cleared
                    // right after the rounded rect is drawn, so the icon and count are not painted
                    // with it.
                    paint.shader = LinearGradient(
                        rectText.left,
                        rectText.top,
                        rectText.right,
                        rectText.bottom,
                        Color.parseColor("#FF5800"),
                        Color.parseColor("#FFD800"), Shader.TileMode.CLAMP
                    )
                    canvas?.drawRoundRect(rectText, dpToPx(8f), dpToPx(8f), paint)
                    paint.shader = null

                    if(laudIcon == null){
                        laudIcon = ContextCompat.getDrawable(context, R.drawable.icon_barrage_laud_normal_floating)
                    }
                    laudIcon?.bounds = Rect(startPraiseLeft, startPraiseTopIcon,
                        (startPraiseLeft + data.endPraiseInfo.picSize).toInt(),
                        (startPraiseTopIcon + data.endPraiseInfo.picSize).toInt()
                    )
                    if (canvas != null) laudIcon?.draw(canvas)

                    // Keeps the current alpha so the white count fades together with the rest of
                    // the item.
                    paint.color = Color.argb(paint.alpha, 255, 255, 255)
                    canvas?.drawText(startPraiseStr, startPraiseLeftText,
                        startPraiseTopText - data.endPraiseInfo.textYOffset, paint)
                }
            }
            // Paused holders stay in place. Otherwise the holder moves left by step times ratio,
            // truncated to an int. For example, step 4 and ratio 1.5 move it 6px. A product below
            // 1 moves it 0px.
            if (!holder.isPausedMove) {
                if (data.start <= -data.width) {
                    holder.destroyAndIdle()
                } else {
                    data.start -= (data.step * data.ratio).toInt() // 每次缩放对应 比例累积偏移像素
                }
            }
        } finally {
            normalPaint.reset()
        }
    }

    /**
     * Hook for subclasses to scale a holder's alpha. The base class returns 1, which leaves alpha
     * unchanged.
     */
    open fun translateAlpha(holder: BarrageHolder) = 1f

    /**
     * Three lanes when the view is wider than it is tall. Five lanes otherwise, including a square
     * view.
     */
    override fun getBallisticNum(width: Int, height: Int): Int {
        if (width > height) {
            return 3
        }
        return 5
    }

    // 写个工具统计 方法
    private fun analytic(event: String, data: BarrageInfo) {
        // Sends the event with the video's group, author, type, source and classification. The
        // sending user's id goes in as an extra pair.
        val videoInfo = data.videoInfo
        SensorUtils.addNullableEvent(
            event, "detail",
            videoInfo?.group?.groupName,
            videoInfo?.authorIdOrUserOpenId,
            videoInfo?.typeName, videoInfo?.sourceId, "",
            videoInfo?.classification,
            "float_user_id" to data.data?.userId.toString()
        )
    }

    // 点击 弹幕 头像
    private fun onHeadPicClick(v: DrawerSurfaceView, barrageHolder: BarrageHolder) {

        // Taps on the user's own barrage never open a profile. The analytics event is sent before
        // the userId check, so it is logged even when the id is missing.
        if (barrageHolder.bindData?.data?.isSelf() == true) {
            return
        }
        analytic("float_user_head", barrageHolder.bindData)
        val userId = barrageHolder.bindData?.data?.userId ?: return
        v.context?.let {
            StartActivityUtils.internalStartActivity(
                it,
                PersonalInfoActivity::class.java,
                "target_user_id" to userId
            )
        }
    }

    // 点击 弹幕 内容
    override fun onHolderClick(
        v: DrawerSurfaceView,
        x: Int,
        y: Int,
        mode: Int,
        barrageHolder: BarrageHolder
    ) {
        // Zero or negative modes are ignored. Changing to a new holder clears the old one's wait,
        // so only one holder stays in the clicked state.
        if (mode <= 0) return
        if (barrageHolder != curPausedHolder) { // 清除上个holder 状态
            curPausedHolder?.isClickWaiting = 0L
        }
        curPausedHolder = barrageHolder
        // Mode 2 opens the profile only while the holder is still waiting after an earlier click.
        // Otherwise a tap either closes an open pop or tries to show a new one.
        if (mode == 2 && barrageHolder.isClickWaiting > 0) {
            onHeadPicClick(v, barrageHolder)
        } else if (optionMenu != null && optionMenu!!.hasPop()) {
            clearPops()
        } else {
            val bindData = barrageHolder.bindData
            // The pop is created on first use and then reused. A missing data id aborts before
            // anything is shown.
            if (optionMenu == null) {
                optionMenu = BarrageOperatePop()
            }
            if (bindData != null) {
                val senderId = bindData.data?.id ?: return
                if (optionMenu?.show(
                        BarrageDataStore.getInstance().isFullMax,
                        senderId, v, x, bindData, onPopEventEnd
                    ) == true
                ) {
                    analytic("float_click", bindData)
                    // 设为等待3秒点击
                    barrageHolder.isClickWaiting = 3000L
                    val data = bindData.data // 有数据不用重复加载
                    if (data != null) {
                        if (data.isPraised != null) {
                            return
                        }
                        //请求点赞数据
                        BarrageApi.getBarragePraiseInfo(data.userId, bindData.getVideoSourceId(), senderId) { success, barragePraiseInfo, _ ->
                            if (success && barragePraiseInfo != null && data.isPraised == null) {
                                data.praiseInfo = barragePraiseInfo
                                data.isPraised = barragePraiseInfo.ifPraise
                                data.isPraised = barragePraiseInfo.ifPraise

                                // 加载头像
                                Glide.with(v).asDrawable()
                                    .load(barragePraiseInfo.avatar)
                                    .override(30)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .transform(CircleCrop())
                                    .into(object: CustomTarget<Drawable>(){
                                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                            data.userAvatar = resource
                                        }
                                        override fun onLoadCleared(placeholder: Drawable?) {}
                                    })
                            }
                        }
                    }
                } else {
                    // If the pop could not be shown, the holder leaves the waiting state and
                    // starts moving again.
                    barrageHolder.isClickWaiting = 0L
                    barrageHolder.isPausedMove = false
                }
            }
        }
    }

    /**
     * Pop callback. stableOnly keeps the current holder paused and sets a large positive wait, so
     * a later mode 2 click still counts as waiting. Otherwise the wait is cleared and the holder
     * moves again.
     */
    private val onPopEventEnd = object : BarrageOperatePop.PopEvent {
        override fun resetBarrageInfo(stableOnly: Boolean) {
            if (stableOnly) {
                curPausedHolder?.isClickWaiting = 100000000L
            } else {
                curPausedHolder?.isClickWaiting = 0L
                curPausedHolder?.isPausedMove = false
            }
        }
    }
}
