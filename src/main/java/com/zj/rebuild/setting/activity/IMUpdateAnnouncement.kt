/*
 * Lets a user view a group's announcement and, when the intent marks them as owner, edit it and
 * send it to the server. initView reads the owner flag and the serialized GroupSettingInfo from
 * the intent and binds the views; initData needs those fields, since null views or info are
 * silently skipped. The release button passes the editor text to updateDes, which on success posts
 * RefreshGroupDesEvent and closes the screen, or shows a toast on failure.
 */
package com.zj.rebuild.setting.activity

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.event.RefreshGroupDesEvent
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.imsetting.beans.GroupSettingInfo
import com.zj.provider.service.imsetting.services.ImSettingAPi
import com.zj.rebuild.R

//更新群公告
class IMUpdateAnnouncement : RBaseActivity() {

    private var mAcEditTxt: EditText? = null
    private var mTxtNum: TextView? = null
    private var mRelease: ImageView? = null
    private var groupSettingInfo: GroupSettingInfo? = null
    /**
     * Set from the intent in initView, defaulting to false when the extra is absent; only true
     * makes the text editable.
     */
    private var mIsOwner: Boolean? = false

    /**
     * The request carries only the group id and new text in a fresh GroupSettingInfo, not the
     * whole held info. The held info's des is changed before the server answers, so it keeps the
     * new text even when the update fails. With no group info passed in, no request is sent.
     */
    private fun updateDes(newDes: String) {
        ViewLoading.show(this)
        groupSettingInfo?.des = newDes

        val entity = GroupSettingInfo()
        entity.des = newDes
        entity.groupId = groupSettingInfo?.groupId

        groupSettingInfo?.let {
            ImSettingAPi.groupSetting(entity) { response, _, _ ->
                ViewLoading.dismiss(this)
                // Anything other than Boolean true, including null, is treated as failure.
                val value = response == true
                if (value) {
                    Bus.send(RefreshGroupDesEvent(newDes))
                    finish()
                } else {
                    ToastUtils.showAccountToast(
                        this,
                        R.string.Unknown_Error_Detected
                    )
                }
            }
        }
    }

    override fun getContentId(): Int = R.layout.setting_ground_announcement_lay

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // With no description passed in, the editor starts empty and the counter reads 0/1000.
        var str = ""
        groupSettingInfo?.des?.let {
            str = it
        }
        mAcEditTxt?.setText(str)
        mTxtNum?.text = "${str.length}/1000"
        mRelease?.setBackgroundResource(R.drawable.setting_is_re_ok_bk)
        mIsOwner?.let {
            if (it) {
                mAcEditTxt?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {

                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Shows the current length over 1000, e.g. 12 characters gives 12/1000;
                        // this only displays the count and limits nothing.
                        mTxtNum?.text = "${s?.length}/1000"
                    }
                })
            } else {
                // Non-owners get a read-only view with the release button and counter hidden.
                mRelease?.visibility = View.INVISIBLE
                mTxtNum?.visibility = View.INVISIBLE
                mAcEditTxt?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                mAcEditTxt?.isEnabled = false
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        findViewById<View>(R.id.setting_ac_back).setOnClickListener { finish() }
        mRelease?.setOnClickListener {
            updateDes(mAcEditTxt?.text.toString())
        }
    }

    override fun initView() {
        mIsOwner = intent.getBooleanExtra("key_group_owner", false)
        groupSettingInfo = intent.getSerializableExtra("key_group_info") as? GroupSettingInfo
        mAcEditTxt = findViewById(R.id.setting_ac_edit)
        mTxtNum = findViewById(R.id.setting_ac_input_num)
        mRelease = findViewById(R.id.setting_ac_release)
    }
}
