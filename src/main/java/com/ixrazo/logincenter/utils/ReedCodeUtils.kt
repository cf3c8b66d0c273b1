/*
 * Returns true only when the clipboard holds text exactly 8 characters long that
 * RedeemUtil.validateRedeemCode accepts when given its first character, 6 and the whole text;
 * otherwise it returns false.
 */
package com.ixrazo.logincenter.utils

import android.content.Context
import com.ixrazo.baselibrary.utils.ClipboardHelper
import com.ixrazo.baselibrary.utils.RedeemUtil

/**
 * 功能： 兑换码
 */
object ReedCodeUtils {

    fun isShowRedeemCode(context: Context): Boolean {
        var flag = false
        ClipboardHelper.getInstance(context).apply{
            if(hasPrimaryClip() && clipText!=null){
               if(clipText.length==8 && RedeemUtil.validateRedeemCode(clipText[0].toString(),6, clipText)){
                   flag = true
               }
            }
        }
        return flag
    }
}
