/*
 * Lets the user rename a group and submit the new name. initView reads the GroupSettingInfo passed
 * in the intent and binds the input and confirm views. initData copies the current name into the
 * input, and initListener wires the buttons plus a watcher that enables confirm only for non-empty
 * text. Confirm sends a fresh GroupSettingInfo holding just the name and group id. On success it
 * broadcasts RefreshGroupNameEvent and closes the screen, otherwise it shows an error toast.
 */
package com.zj.rebuild.im.act.setting

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.event.RefreshGroupNameEvent
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.imsetting.beans.GroupSettingInfo
import com.zj.provider.service.imsetting.services.ImSettingAPi
import com.zj.rebuild.R

class IMUpdateGroupName : RBaseActivity() {

    /**
     * Null when the intent lacks a GroupSettingInfo extra, so every use goes through a safe call.
     */
    private var groupSettingInfo: GroupSettingInfo? = null
    private var mNameEditTxt: EditText? = null
    private var mConfirm: TextView? = null

    override fun getContentId(): Int {
        return R.layout.setting_ground_update_name_lay
    }

    override fun initData() {
        mNameEditTxt?.setText(groupSettingInfo?.groupName)
    }

    override fun initListener() {
        findViewById<View>(R.id.setting_update_name_back).setOnClickListener { finish() }

        findViewById<View>(R.id.setting_name_del).setOnClickListener {
            mNameEditTxt?.setText("")
        }

        mConfirm?.setOnClickListener {
            //调用群更新的接口
            updateName(mNameEditTxt?.text.toString())
        }

        mNameEditTxt?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Runs on every edit, so clearing the field, by typing or with the delete button,
            // disables confirm and hides the delete button, which keeps an empty name from being
            // submitted.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (text.isNullOrEmpty()) {
                    mConfirm?.setBackgroundResource(R.drawable.setting_name_not_confirm_btn)
                    findViewById<View>(R.id.setting_name_del).visibility = View.INVISIBLE
                    mConfirm?.isEnabled = false
                } else {
                    mConfirm?.setBackgroundResource(R.drawable.setting_name_confirm_btn)
                    findViewById<View>(R.id.setting_name_del).visibility = View.VISIBLE
                    mConfirm?.isEnabled = true
                }
            }

        })

    }

    private fun updateName(newName: String) {
        ViewLoading.show(this)
        // The local copy takes the new name before the request and keeps it even if the call
        // fails.
        groupSettingInfo?.groupName = newName
        //调用接口
        val groupSetting = GroupSettingInfo()
        groupSetting.groupName = newName
        groupSetting.groupId = groupSettingInfo?.groupId
        // The request is sent only when group info was supplied.
        groupSettingInfo?.let {
            ImSettingAPi.groupSetting(groupSetting) { b, _, _ ->
                ViewLoading.dismiss(this)
                // A null result counts as failure.
                if (b != null && b) {
                    Bus.send(RefreshGroupNameEvent(newName))
                    finish()
                } else {
                    ToastUtils.showAccountToast(
                        this, R.string.Unknown_Error_Detected
                    )
                }
            }
        }
    }

    override fun initView() {
        groupSettingInfo = intent.getSerializableExtra("key_group_info") as? GroupSettingInfo
        mNameEditTxt = findViewById(R.id.setting_name_input)
        mConfirm = findViewById(R.id.setting_name_confirm)
    }

}
