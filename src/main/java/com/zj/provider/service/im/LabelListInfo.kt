/*
 * Holds a label type and a label, both starting empty.
 */
package com.zj.provider.service.im

class LabelListInfo {
    var labelType: String? = ""
    var label: String? = ""
}
