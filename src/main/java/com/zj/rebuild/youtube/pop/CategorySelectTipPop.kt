/*
 * Shows a CusPop tip popup anchored to a view, with the confirm button's text supplied by the
 * caller. The private constructor builds and shows the popup at once, so callers go through the
 * show helpers and keep the returned object to dismiss or query it. Tapping the later button runs
 * the listener and then closes the popup. Tapping the select button only closes it.
 */
package com.zj.rebuild.youtube.pop

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.zj.rebuild.R
import com.zj.views.pop.CusPop

class CategorySelectTipPop  private constructor(v: View, val listener: () -> Unit,private val okTxt:String,private val focusAble:Boolean) {
    private lateinit var select: TextView
    private lateinit var later: TextView
    
    companion object{
        /**
         * A null focusAble falls back to true.
         */
        fun show(v: View, okText: String,focusAble:Boolean? = true, listener: () -> Unit): CategorySelectTipPop {
            return CategorySelectTipPop(v,listener,okText,focusAble ?: true)
        }
        /**
         * Resolves the string resource through the view's context, then delegates to the String
         * overload.
         */
        fun show(v: View, okText: Int,focusAble:Boolean? = true, listener: () -> Unit): CategorySelectTipPop {
            val string = v.context.getString(okText)
            return show(v,string,focusAble?:true,listener)
        }
    }
    private var cusPop: CusPop? = null
    init {
        initView(v)
    }
    fun dismiss() {
        cusPop?.dismiss()
    }
    fun initView(v: View) {
        // Returns early when the view's Activity is finishing, so cusPop stays null; dismiss then
        // does nothing and isShowing reports false.
        if (((v.context as? Activity)?.isFinishing) == true) return
      cusPop=  CusPop.create(v).
        contentId(R.layout.pop_prefer_category_tips).focusAble(focusAble).instance()?.apply {
          show { view, p ->
              select = view.findViewById(R.id.common_dialog_confirmation_tv_select)
              later = view.findViewById(R.id.common_dialog_confirmation_tv_later)
              select.text=okTxt
              later.setOnClickListener {
                  listener()
                  p.dismiss()
              }
              select.setOnClickListener {
                  p.dismiss()
              }
          }
      }
    }
    /**
     * Reports false when no popup was created.
     */
    fun isShowing(): Boolean {
        return cusPop?.isShowing?:false
    }
}
