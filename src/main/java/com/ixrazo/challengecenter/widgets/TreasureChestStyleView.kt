/*
 * Shows one treasure chest tile whose look comes from an XML style attribute. The constructor
 * inflates its layout into itself, reads the style and sets the matching background and reward
 * images. Callers then pass the chest count to setChestNum. It updates the count badge, dimming
 * and status text and, for the invite style, a looping shake animation, then rebinds the click
 * handler. Taps go to a StateClickListener chosen by style and count, and do nothing until
 * setChestNum has run and a listener is set.
 */
package com.ixrazo.challengecenter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.challengecenter.R

/**
 *  @Describe 宝箱样式布局，自定义View
 */
class TreasureChestStyleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Tap callbacks: an openable chest reports its type key, an empty ordinary chest reports its
     * style index, and an empty invite chest asks for an invite.
     */
    interface StateClickListener {
        //空状态
        fun stateEmptyClick(index: Int)
        //打开宝箱
        fun stateOpenClick(type: String)
        fun stateInviteClick()
    }

    /**
     * The index values are compared with the style read from XML, and the strings are the type
     * keys handed to stateOpenClick.
     */
    companion object{
        val COPPER_INDEX = 0
        val SILVER_INDEX =  1
        val GOLD_INDEX =  2
        val INVITE_INDEX =  3 //邀请的钻石宝箱

        val COPPER =  "copper"
        val SILVER =  "silver"
        val GOLD =  "gold"
        val NEWBIE =  "newbie"
        val DIAMOND =  "diamond"
    }

    private var mListener: StateClickListener? = null
    //view
    private val mTreasureChestViewLayout: RelativeLayout by lazy { findViewById(R.id.mTreasureChestViewLayout) }
    private val mTreasureChestBg: AppCompatImageView by lazy { findViewById(R.id.mTreasureChestBg) }
    private val mTreasureChestRewardPic: AppCompatImageView by lazy { findViewById(R.id.mTreasureChestRewardPic) }
    private val mTreasureChestRewardNum: AppCompatTextView by lazy { findViewById(R.id.mTreasureChestRewardNum) }
    private val mTreasureChestState: AppCompatTextView by lazy { findViewById(R.id.mTreasureChestState) }
    private val mTreasureChestLottie: LottieAnimationView by lazy { findViewById(R.id.mTreasureChestLottie) }

    //样式
    private var mChestViewStyle: Int
    /**
     * Set only for the invite style by setChestNum and read at tap time, where true picks newbie
     * over diamond.
     */
    private var mIsHaveNewBie = false

    init {
         val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.challenge_chest_view, 0, 0
        )
        try {
            //宝箱样式
            mChestViewStyle = array.getInt(R.styleable.challenge_chest_view_challenge_chest_style, 0)
            // initView must run before setData, since the lazy view lookups only find children
            // once the layout is inflated into this view.
            initView()
            setData()
        } finally {
            array.recycle()
        }
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.challenge_treasure_chest_style_view_layout, this, true)
    }

    private fun setData() {
        //宝箱类型0：普通
        if (mChestViewStyle == COPPER_INDEX) {
            mTreasureChestBg.setBackgroundResource(R.mipmap.ic_head_treasure_chest_copper_bg)
            mTreasureChestRewardPic.setImageResource(R.mipmap.ic_head_chest_copper_img)
            //宝箱类型1：高级
        } else if (mChestViewStyle == SILVER_INDEX) {
            mTreasureChestBg.setBackgroundResource(R.mipmap.ic_head_treasure_chest_silver_bg)
            mTreasureChestRewardPic.setImageResource(R.mipmap.ic_head_chest_silver_img)
            //宝箱类型2：稀有
        } else if (mChestViewStyle == GOLD_INDEX) {
            mTreasureChestBg.setBackgroundResource(R.mipmap.ic_head_treasure_chest_gold_bg)
            mTreasureChestRewardPic.setImageResource(R.mipmap.ic_head_chest_gold_img)
            //宝箱类型3：传奇
        } else if (mChestViewStyle == INVITE_INDEX) {
            mTreasureChestBg.setBackgroundResource(R.mipmap.ic_head_treasure_chest_cash_bg)
            mTreasureChestRewardPic.setImageResource(R.mipmap.ic_head_chest_legend_img)
        }
    }

    /**
     * Replaces any earlier click handler and captures the latest num and type, while mListener is
     * read at tap time. Example: invite style with num 2 and a newbie chest calls
     * stateOpenClick("newbie"), and num 0 calls stateInviteClick; silver style with num 0 calls
     * stateEmptyClick(1).
     */
    private fun setListener(num: Int, type: String) {
        mTreasureChestViewLayout.setOnClickListener {
            //宝箱类型3：邀请的钻石宝箱
            if (mChestViewStyle == INVITE_INDEX) {
                mListener?.run {
                    if (num > 0) {
                        stateOpenClick(if (mIsHaveNewBie) NEWBIE else DIAMOND)
                    } else {
                        stateInviteClick()
                    }
                }
            } else {
                mListener?.run {
                    if (num > 0) {
                        stateOpenClick(type)
                    } else {
                        stateEmptyClick(mChestViewStyle)
                    }
                }
            }
        }
    }

    /**
     * 根据宝箱数量设置展示
     * @param num 宝箱数量
     * @param isHaveNewBie 是否有新手宝箱
     */
    fun setChestNum(num: Int, type: String, isHaveNewBie: Boolean) {
        //宝箱数量
        if (num <= 0) {
            // An empty chest hides its count, and ordinary styles are also dimmed to 30% opacity
            // while the invite tile stays fully opaque.
            mTreasureChestRewardNum.setVisible(false)
            if (mChestViewStyle != INVITE_INDEX) {
                mTreasureChestViewLayout.alpha = 0.3f
            }
        } else {
            mTreasureChestRewardNum.text = num.toString()
            mTreasureChestRewardNum.setVisible(true)
            // Restores full opacity in case an earlier call with no chests dimmed the tile.
            mTreasureChestViewLayout.alpha = 1f
        }
        if (mChestViewStyle != INVITE_INDEX) {
            mTreasureChestState.text = context.getString(R.string.challenge_treasure_chest_open_text)
        } else {
            //邀请的钻石宝箱
            mIsHaveNewBie = isHaveNewBie
            if (num > 0) {
                //可以打开
                mTreasureChestState.text = context.getString(R.string.challenge_treasure_chest_open_text)
                // An openable invite chest swaps the static reward picture for a Lottie shake
                // animation that loops forever, with its JSON and image folder taken from the app
                // assets.
                mTreasureChestRewardPic.setVisible(false)
                try {
                    mTreasureChestLottie.setVisible(true)
                    mTreasureChestLottie.imageAssetsFolder = "images/rewards_chest_shake"
                    mTreasureChestLottie.setAnimation("rewards_chest_shake/rewards_chest_shake.json")
                    mTreasureChestLottie.repeatCount = LottieDrawable.INFINITE
                    mTreasureChestLottie.playAnimation()
                } catch (e: Exception) {
                }
            } else {
                // With no invite chest to open, the status switches to the free text with its own
                // background shape.
                mTreasureChestState.text = context.getString(R.string.challenge_treasure_chest_free_text)
                mTreasureChestState.setBackgroundResource(R.drawable.common_color_fe780f_radius_6_shape)
            }
        }
        // Bound last so the click handler sees the count and newbie flag just applied.
        setListener(num, type)
    }

    fun setStateClickListener(listener: StateClickListener) {
        this.mListener = listener
    }
}
