/*
 * A focusable prompt popup, closed by touching outside, with a title, a message, a confirm button
 * and an optional cancel button. show fills the views each time it is called. Either button runs
 * its optional callback before dismissing.
 */
package com.zj.rebuild.im.widget

import android.view.View
import android.widget.TextView
import com.zj.provider.analytic.CAUtl
import com.zj.rebuild.R
import com.zj.views.pop.CusPop

class BasePromptPop(v:View) {

    private val cusPop = CusPop
        .create(v)
        .contentId( R.layout.im_pop_base)
        .focusAble(true)
        .outsideTouchDismiss(true)
        .instance()

    fun dismiss(){
        cusPop.dismiss()
    }

    fun show(
        title:String,message:String,positive:String,
        positiveClick:(() -> Unit)? = null,
        negative:String?= null,
        negativeClick:(() -> Unit)? = null
    ){
        cusPop.show{v,_ ->
            v.findViewById<TextView>(R.id.im_pop_base_title).text = title
            v.findViewById<TextView>(R.id.im_pop_base_description).text = message
            v.findViewById<TextView>(R.id.im_pop_base_confirm).apply {
                text = positive
                setOnClickListener {
                    positiveClick?.invoke()
                    dismiss()
                }
            }
            v.findViewById<TextView>(R.id.im_pop_base_cancel).apply {
                // A null negative label hides the cancel button completely. A label passed without
                // a callback still dismisses the popup on tap.
                visibility = if(negative != null ) View.VISIBLE else View.GONE
                text = negative
                setOnClickListener {
                    negativeClick?.invoke()
                    dismiss()
                }
            }
        }
    }

    /**
     * Calls CAUtl.showWindow with the component name and returns this, so it can be chained before
     * show.
     */
    fun withAnalyticComponent(pageComponent:String):BasePromptPop{
        CAUtl.showWindow(pageComponent)
        return this
    }

}
