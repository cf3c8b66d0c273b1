/*
 * Callbacks an input bar raises when it toggles the keyboard or voice panel, changes recording
 * state, asks a question, or sends text, voice or images, each send optionally carrying the
 * message being replied to.
 */
package com.zj.rebuild.im.fragment

import com.luck.picture.lib.entity.LocalMedia
import com.zj.database.entity.MessageInfoEntity
import com.zj.rebuild.im.widget.RecordStatus
import java.io.File

interface ConversationInputListener {

    fun hideKeyboard()

    fun hideVoicePanel()

    fun showKeyboard(reply: MessageInfoEntity?)

    fun showVoicePanel(reply: MessageInfoEntity?)

    fun recordStatusChanged(status: RecordStatus)

    fun askQuestion()

    fun sendText(content: String, reply: MessageInfoEntity?)

    fun sendVoice(file: File, duration: Long, reply: MessageInfoEntity?)

    fun sendImage(list: List<LocalMedia>, reply: MessageInfoEntity?)

}
