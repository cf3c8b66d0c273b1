/*
 * Builds a player view on BaseSpeedPlayer with its own layout, where most controls stay hidden.
 * init runs the base setup, then a visibility pass and disabling of the start and thumb images, so
 * tapping them does nothing. setAllControlsVisiblity fixes most visibilities no matter what the
 * base class passes. updateStartImage reads currentState and tells an optional listener whether to
 * show the replay view.
 */
package com.ixrazo.provider.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import cn.jzvd.BaseSpeedPlayer

import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.provider.R

open class CCBaseReViewPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseSpeedPlayer(context, attrs) {


    /**
     * Null until setRePlayerListener is called; before that, updateStartImage still changes the
     * views but the ?. calls skip reporting.
     */
    private var mListener: RePlayerListenerListener? = null

    override fun getLayoutId(): Int {
        return com.ixrazo.provider.R.layout.review_player_layout
    }

    override fun init(context: Context?) {
        super.init(context)
        // All eight arguments are INVISIBLE. The override below uses only loadingPro and thumbImg,
        // so this call hides the loading bar and the thumbnail and sets the fixed visibilities for
        // the rest.
        setAllControlsVisiblity(
            View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
            View.INVISIBLE,View.INVISIBLE
        )
        findViewById<ImageView>(R.id.start).isEnabled = false
        findViewById<ImageView>(R.id.thumb).isEnabled = false
    }

    /**
     * Empty override, so the base class never auto-hides controls and the visibilities set in
     * setAllControlsVisiblity stay in place.
     */
    override fun dissmissControlView() {
    }

    /**
     * topCon, bottomCon, startBtn, bottomPro, retryLayout and speedImage are ignored and those
     * views get fixed values. Only the loading bar and the thumbnail follow the values passed in.
     */
    override fun setAllControlsVisiblity(
        topCon: Int, bottomCon: Int, startBtn: Int, loadingPro: Int,
        thumbImg: Int, bottomPro: Int, retryLayout: Int,speedImage:Int
    ) {
        topContainer.setVisible(true)
        findViewById<AppCompatImageView>(R.id.image_speed_logo).setVisible(false)
        layout_silencing_logo.setVisible(true)
        mDisplayFloatContainer.setVisible(true)
        bottomContainer.setVisible(false)
        startButton.setVisible(false)
        loadingProgressBar.visibility = loadingPro
        mRetryLayout.setVisible(false)
        thumbLayoutContainer.visibility = thumbImg
        mongolianLayerLayout.setVisible(false)
    }

    fun setRePlayerListener(listener: RePlayerListenerListener){
        this.mListener = listener
    }

    /**
     * States 3, 7 and every unlisted state do the same thing: hide the replay text, remove the
     * share layer and report false.
     */
    override fun updateStartImage() {
        when (currentState) {
            3 -> {
                replayTextView.visibility = android.view.View.INVISIBLE
                mReplayShareLayer.visibility = android.view.View.GONE
                mListener?.showRePlayer(false)
            }
            // Only state 6 asks the listener to show the replay view
            6 -> {
                // Unlike the other branches, this one leaves replayTextView visibility unchanged.
                mReplayShareLayer.visibility = android.view.View.GONE
                mListener?.showRePlayer(true)
            }
            7 -> {
                replayTextView.visibility = android.view.View.INVISIBLE
                mReplayShareLayer.visibility = android.view.View.GONE
                mListener?.showRePlayer(false)
            }
            else -> {
                replayTextView.visibility = android.view.View.INVISIBLE
                mReplayShareLayer.visibility = android.view.View.GONE
                mListener?.showRePlayer(false)
            }
        }
    }

    interface RePlayerListenerListener{
        fun showRePlayer(isShow: Boolean)
    }
}
