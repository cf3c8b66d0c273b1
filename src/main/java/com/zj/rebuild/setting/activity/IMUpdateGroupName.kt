/*
 * Edits a group's name and sends it to the server. initView reads the serialized GroupSettingInfo
 * from the intent and binds the input and confirm button, initData pre-fills the current name, and
 * initListener wires the back, clear and confirm buttons plus a watcher that ties the confirm
 * state to whether the input is empty. Confirm passes the text to updateName, which on success
 * posts RefreshGroupNameEvent and closes, or shows a toast on failure.
 */
package com.zj.rebuild.setting.activity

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

    private var mConfirm: TextView? = null
    private var mNameEditTxt: EditText? = null
    private var groupSettingInfo: GroupSettingInfo? = null

    /**
     * The request carries only the group id and new name. The held info is renamed before the
     * server answers, whatever the outcome, and nothing is sent when no group info was passed in.
     */
    private fun updateName(newName: String) {
        ViewLoading.show(this)
        groupSettingInfo?.groupName = newName

        val entity = GroupSettingInfo()
        entity.groupName = newName
        entity.groupId = groupSettingInfo?.groupId

        groupSettingInfo?.let {
            ImSettingAPi.groupSetting(entity) { response, _, _ ->
                ViewLoading.dismiss(this)
                // Only an exact Boolean true counts as success; null or false shows the generic
                // error toast.
                val value = response == true
                if (value) {
                    Bus.send(RefreshGroupNameEvent(newName))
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

    override fun getContentId(): Int = R.layout.setting_ground_update_name_lay

    override fun initData() {
        // A missing info or null name leaves the input empty.
        mNameEditTxt?.setText(groupSettingInfo?.groupName)
    }

    override fun initListener() {
        findViewById<View>(R.id.setting_update_name_back).setOnClickListener { finish() }
        // Clearing fires the watcher below, which then disables confirm and hides this clear
        // button.
        findViewById<View>(R.id.setting_name_del).setOnClickListener { mNameEditTxt?.setText("") }
        mConfirm?.setOnClickListener {
            updateName(mNameEditTxt?.text.toString())
        }
        mNameEditTxt?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty input disables confirm and hides the clear button; a name made only of
                // spaces counts as non-empty and enables both.
                if (s.isNullOrEmpty()) {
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

    override fun initView() {
        groupSettingInfo = intent.getSerializableExtra("key_group_info") as? GroupSettingInfo
        mNameEditTxt = findViewById(R.id.setting_name_input)
        mConfirm = findViewById(R.id.setting_name_confirm)
    }
}
