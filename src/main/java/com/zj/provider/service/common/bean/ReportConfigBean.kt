/*
 * Report option config: a type plus a nullable list of Report choices.
 */
package com.zj.provider.service.common.bean

class ReportConfigBean {
    /**
     * type : dialog/news/comment
     * items : [{"id":1,"text":"内容错误"},{"id":2,"text":"虚假其他平台"},{"id":3,"text":"内容不准确"}]
     */
    var type: String? = null
    var items: List<Report>? = null

    /**
     * id defaults to 0, text to null.
     */
    class Report {
        /**
         * id : 1
         * text : 内容错误
         */
        var id = 0
        var text: String? = null
    }
}
