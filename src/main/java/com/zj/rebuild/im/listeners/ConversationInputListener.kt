/*
 * Callbacks from a chat input area: sending text, images or a recorded voice file, each with an
 * optional message being replied to, plus recording status updates and keyboard or voice panel
 * toggles.
 */
package com.zj.rebuild.im.listeners

import com.luck.picture.lib.entity.LocalMedia
import com.zj.database.entity.MessageInfoEntity
import com.zj.rebuild.im.widget.RecordStatus
import java.io.File

interface ConversationInputListener {
    fun sendText(content : String, reply: MessageInfoEntity?)
    fun sendImage(list: List<LocalMedia>, reply: MessageInfoEntity?)
    fun recordStatusChanged(status : RecordStatus)
    fun sendVoice(file: File, duration: Long, reply: MessageInfoEntity?)

    fun showKeyboard(reply: MessageInfoEntity?)

    fun showVoicePanel(reply: MessageInfoEntity?)
    fun hideKeyboard()
    fun hideVoicePanel()
}
