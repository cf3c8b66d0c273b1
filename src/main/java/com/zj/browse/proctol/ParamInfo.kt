package com.zj.browse.proctol

/**
 * please check js call native code to figure out the data structure and carefully to use {? :}
 * @property message String
 * @property link String
 * @property text String
 * @property props String
 * @property duration Long
 * @property event String
 * @property cents Int
 */
class ParamInfo {
    var placement: String = ""
    var platform: String = ""
    var message: String = ""
    var link: String = ""
    var text: String = ""
    var props: String = ""
    /**
     * duration defaults to 100, unlike the other scalars, which default to empty or zero; data
     * defaults to null.
     */
    var duration: Long = 100
    var event: String = ""
    var cents: Int = 0
    var type: String = ""
    var types: List<String> = listOf()
    var data: ParamData? = null
}
