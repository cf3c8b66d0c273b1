/*
 * Two process-wide mutable lastId counters, one per message list, both starting at 0.
 */
package com.ixrazo.messagecenter.common

class MessageConstant {

    companion object {
        /**
         * 团拍（clapteam）消息列表的 lastId
         */
        var mClapTeamLastId = 0

        /**
         * “其他”消息列表的 lastId
         */
        var mOthersLastId = 0
    }
}
