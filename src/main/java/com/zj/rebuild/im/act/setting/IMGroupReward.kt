/*
 * Binds the reward settings layout and looks up six EditText fields, covering text, voice and
 * picture for public and private. initData is empty, so this screen neither loads nor saves any
 * values.
 */
package com.zj.rebuild.im.act.setting

import android.widget.EditText
import com.zj.provider.base.RBaseActivity
import com.zj.rebuild.R

/**
 *     desc   : 群奖励
 */
class IMGroupReward : RBaseActivity() {
    /**
     * Each field stays null until initView assigns it.
     */
    private var mPublicText: EditText? = null
    private var mPublicVoice: EditText? = null
    private var mPublicPicture: EditText? = null
    private var mPrivateText: EditText? = null
    private var mPrivateVoice: EditText? = null
    private var mPrivatePicture: EditText? = null

    override fun getContentId() = R.layout.setting_reward_lay

    override fun initView() {
        mPublicText = findViewById(R.id.public_text)
        mPublicVoice = findViewById(R.id.public_voice)
        mPublicPicture = findViewById(R.id.public_picture)
        mPrivateText = findViewById(R.id.private_text)
        mPrivateVoice = findViewById(R.id.private_voice)
        mPrivatePicture = findViewById(R.id.private_picture)

    }

    override fun initData() {

    }
}
