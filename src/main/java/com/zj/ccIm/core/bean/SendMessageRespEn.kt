package com.zj.ccIm.core.bean

import com.zj.database.entity.MessageInfoEntity

/** The chat server's answer to a sent message: the message as the group got it (its id and time). */
class SendMessageRespEn(val msg: MessageInfoEntity)
