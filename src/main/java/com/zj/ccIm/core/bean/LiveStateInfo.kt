package com.zj.ccIm.core.bean

/**
 * A creator's live state as the chat server reports it: userId (as the server writes it) is
 * streaming when livingStatus is true. Screens that show a creator mark them as living from it.
 */
class LiveStateInfo {
    var userId: String = ""
    var livingStatus: Boolean = false
}
