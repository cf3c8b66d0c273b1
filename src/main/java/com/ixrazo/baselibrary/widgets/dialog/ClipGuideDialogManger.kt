/*
 * Builds a fresh ClipGuideDialog on each call and shows it for a scene; left, top and extra
 * default to 0, 0 and empty when omitted.
 */
package com.ixrazo.baselibrary.widgets.dialog

import android.content.Context

object ClipGuideDialogManger {
    //意思是无需插入数据则默认top=0,left=0,extra=""
    fun showClipGuideDialog(context: Context, scene: Int, left: Int = 0, top: Int = 0, extra: String = "") {
        val dialog = ClipGuideDialog(context)
        dialog.showDialogByScene(scene, left, top, extra)
        dialog.show()
    }

    class PopUpScene {
        companion object {
            //首次邀请或者首次充值
            val FIRST_MENTION_AND_EXCHANGE = 9
        }
    }
}
