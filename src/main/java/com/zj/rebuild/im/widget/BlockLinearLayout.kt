/*
 * A LinearLayout that, while isBlock is true, keeps touches from reaching its children and shows
 * the user-blocked hint instead.
 */
package com.zj.rebuild.im.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class BlockLinearLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attributeSet, defStyle) {

    var isBlock: Boolean = false

    fun blockHint():Boolean = if(isBlock){
        BlockHintPop(this,false).show()
        true
    }else{
        false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The hint is triggered only on ACTION_DOWN, so a gesture shows it once and not on every
        // move event.
        if(isBlock && ev != null && ev.action == MotionEvent.ACTION_DOWN){
            blockHint()
        }

       // While blocked, super is skipped and false is returned, so the children get no touch
       // events.
       return !isBlock && super.dispatchTouchEvent(ev)
    }
}
