/*
 * RewardExchangeView is a plain View with the standard constructor overloads and no behavior of
 * its own.
 */
package com.zj.rebuild.reward.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class RewardExchangeView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

}
