package com.zj.browse.proctol

/**
 * please check js call native code to figure out the data structure and carefully to use {? :}
 * @property cid String
 * @property cmd String
 * @property params ParamInfo? the param of cmd
 */
class JsInfo {
    /**
     * Empty defaults keep cid and cmd non-null; params stays null when absent.
     */
    var cid: String = ""
    var cmd: String = ""
    var params: ParamInfo? = null
}
