package com.zj.browse.proctol

/**
 * please check js call native code to figure out the data structure and carefully to use {? :}
 * @property userId Int
 */
class ParamData {
    /**
     * Zero is the default, so it cannot be told apart from an explicit zero.
     */
    var userId: Int = 0
}
