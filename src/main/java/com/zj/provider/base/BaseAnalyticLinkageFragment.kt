/*
 * Starts page analytics whenever the fragment starts or restarts, using pageName; an empty name
 * logs a warning instead, unless autoTrackStartPage is false.
 */
package com.zj.provider.base

import android.util.Log
import com.zj.provider.analytic.CAUtl

abstract class BaseAnalyticLinkageFragment : BaseFragment() {


    open val autoTrackStartPage: Boolean = true
    //页面名称
    open val pageName: String = ""

    private fun checkTrackParams() {
        if (autoTrackStartPage) {
            Log.e(
                "------ ",
                "a page analytic for pageName may be loused! : UNDEFINED_${this.javaClass.simpleName} , if this page has shouldn't track pageProperties ,you can override and set [autoTrackStartPage] false ."
            )
        }
    }

    open fun onOpen() {
        CAUtl.startPage(pageName)
    }

    /**
     * Final so subclasses customise tracking only through onOpen and pageName; the tracking call
     * runs before the parent's restart handling.
     */
    final override fun onReStart() {
        if (pageName.isNotEmpty()) {
            onOpen()
        }else{
            checkTrackParams()
        }
        super.onReStart()

    }


    final override fun onStarted() {
        if(pageName.isNotEmpty()){
            onOpen()
        }else{
            checkTrackParams()
        }
        super.onStarted()
    }

}
