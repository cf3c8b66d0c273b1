package com.ixrazo.baselibrary.utils

object DialogShowUtils {

    /**
     * 弹窗显示
     * @param state String
     * @return Boolean  仅当 state 为 "busy" 时返回 true
     */
    fun isShow(state: String): Boolean {
        // Exact, case-sensitive match; "Busy" or " busy" return false.
        return state == "busy"
    }
}
