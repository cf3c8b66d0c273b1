/*
 * Hosts a UserInfoFragment in mFragmentMeContainer and passes it the result of a photo pick. When
 * the picker returns successfully, the first chosen image's compressed path is sent on the RxBus
 * as a SendPhotoPathEvent rather than handed to the fragment directly.
 */
package com.ixrazo.usercenter.ui.activity

import android.app.Activity
import android.content.Intent

import com.eightbitlab.rxbus.Bus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.ixrazo.provider.event.SendPhotoPathEvent
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.ui.fragment.UserInfoFragment
import com.zj.provider.base.RBaseActivity

import kotlinx.android.synthetic.main.main_user_ac_layout.*

class UserAvtivity : RBaseActivity() {
    // Adds a UserInfoFragment to mFragmentMeContainer unless one is already there. It is only
    // called from initData.
    private fun addVideoFragment() {
        // When the activity is recreated, the fragment manager restores the fragment it already
        // had, so this check stops a second copy from being stacked on top.
        if (supportFragmentManager.findFragmentById(R.id.mFragmentMeContainer) != null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.mFragmentMeContainer, UserInfoFragment())
        transaction.commit()
    }

    override fun getContentId(): Int {
        return R.layout.main_user_ac_layout
    }

    override fun initData() {
        addVideoFragment()
        mGoBack.setOnClickListener {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The super call is kept so the base classes still get the result before it is filtered
        // here.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    if (data != null) {
                        val selects = PictureSelector.obtainMultipleResult(data)
                        // If several images were picked, only the first one's compressed path is
                        // sent. An empty result or null data sends nothing.
                        if (selects.isNotEmpty()) {
                            // 把压缩后的图片路径发送给Fragment
                            Bus.send(SendPhotoPathEvent(selects.first().compressPath))
                        }
                    }
                }
            }
        }
    }
}
