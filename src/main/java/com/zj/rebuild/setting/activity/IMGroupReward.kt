/*
 * A screen with two sets of three text fields for picture, voice and text red-packet values, one
 * set for public chats and one for private chats. initView binds the fields to the layout, and
 * initData loads nothing.
 */
package com.zj.rebuild.setting.activity

import android.widget.EditText
import com.zj.provider.base.RBaseActivity
import com.zj.rebuild.R

class IMGroupReward : RBaseActivity() {
    // 公聊 红包
    private var mPublicPicture: EditText? = null
    private var mPublicVoice: EditText? = null
    private var mPublicText: EditText? = null
    // 私聊 红包
    private var mPrivatePicture: EditText? = null
    private var mPrivateVoice: EditText? = null
    private var mPrivateText: EditText? = null

    override fun getContentId(): Int {
        return R.layout.setting_reward_lay
    }

    override fun initData() {
    }

    override fun initView() {
        // 公聊绑定红包
        mPublicText = findViewById(R.id.public_text)
        mPublicVoice = findViewById(R.id.public_voice)
        mPublicPicture = findViewById(R.id.public_picture)

        // 私聊绑定红包
        mPrivateText = findViewById(R.id.private_text)
        mPrivateVoice = findViewById(R.id.private_voice)
        mPrivatePicture = findViewById(R.id.private_picture)
    }
}
