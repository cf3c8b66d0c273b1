/*
 * Pull-to-refresh header for the com.ajguan.library refresh layout. It inflates a layout whose
 * image background is a frame animation, starts that animation when the library calls refreshing,
 * and stops it on complete or reset. Pulling and position changes leave the view untouched.
 */
package com.ixrazo.baselibrary.widgets

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.ajguan.library.IRefreshHeader
import com.ajguan.library.State
import com.ixrazo.baselibrary.R

class RefreshHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IRefreshHeader {

   private var mRefreshAnim: AppCompatImageView
   private var mAnimDrawable: AnimationDrawable


    init {
        val view = inflate(context, R.layout.common_refresh_header, this)
        mRefreshAnim = view.findViewById(R.id.mRefreshAnim)
        // The cast requires the mRefreshAnim background in the layout to be an AnimationDrawable;
        // any other background throws at construction.
        mAnimDrawable = mRefreshAnim.background as AnimationDrawable
    }

    override fun complete() {
        mRefreshAnim.clearAnimation()
        // AnimationDrawable.stop halts on the frame currently shown; it does not rewind to the
        // first one.
        mAnimDrawable.stop()
    }

    override fun onPositionChange(
        currentOffsetdistance: Float,
        lastOffsetDistance: Float,
        canRefreshOffsetDistance: Float,
        isTouch: Boolean,
        state: State?
    ) {
    }

    override fun pull() {
    }

    override fun refreshing() {
        mAnimDrawable.start()
    }

    override fun reset() {
        mRefreshAnim.clearAnimation()
        mAnimDrawable.stop()
    }

}
