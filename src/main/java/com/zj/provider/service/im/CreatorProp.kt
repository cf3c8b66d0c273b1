/*
 * Holds two nullable texts, an intro and a detail, both starting empty.
 */
package com.zj.provider.service.im

class CreatorProp {
    var intro: String? = ""
    var detail: String? = ""
}
