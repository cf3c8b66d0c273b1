/*
 * Wraps the step-reward layout in a frame that fills its parent. Each of the three constructors
 * repeats the same steps: it inflates the layout without attaching it, adds it with match-parent
 * size and then passes the frame's current background to ModuleColorManager.applyColor with 0.
 */
package com.alrebex.ow.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.alrebex.open.R
import com.alrebex.ow.core.manager.ModuleColorManager

class CustomStepRewardAndPlayNowView : FrameLayout {

    constructor(context: Context) : super(context) {
        val inflate = LayoutInflater.from(context)
        // Passing false keeps inflate from attaching the layout, so the addView below sets its
        // layout params and adds it only once.
        val view1 = inflate.inflate(R.layout.roulax_item_step_reward, this, false)
        addView(view1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        ModuleColorManager.applyColor(background, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflate = LayoutInflater.from(context)
        val view1 = inflate.inflate(R.layout.roulax_item_step_reward, this, false)
        addView(view1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        ModuleColorManager.applyColor(background, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr) {
        val inflate = LayoutInflater.from(context)
        val view1 = inflate.inflate(R.layout.roulax_item_step_reward, this, false)
        addView(view1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        ModuleColorManager.applyColor(background, 0)
    }
}
