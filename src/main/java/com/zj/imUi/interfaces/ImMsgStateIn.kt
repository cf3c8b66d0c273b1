package com.zj.imUi.interfaces

/** The state flags of an [ImMsgIn], which its implementations give as properties. */
interface ImMsgStateIn {
    val isAudioPlaying: Boolean
    val msgIsRecalled: Boolean
    val msgIsReject: Boolean
    val msgIsSensitive: Boolean
    val msgUIIsReject: Boolean
}
